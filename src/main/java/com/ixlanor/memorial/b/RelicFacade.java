/*
 * Static pass-throughs to RelicClient: one looks up a single Artifact by string ID, the other
 * fetches a page of them, both returned unchanged.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.RelicClient;
import com.ixlanor.memorial.model.Artifact;

import java.util.List;

/**
 * 文物BLL
 */

public class RelicFacade {

    /**获取单个文物方法*/
    public static Artifact getRelic(String id){
        return RelicClient.fetchRelic(id);
    }
    /**分页获取文物的方法*/
    public static List<Artifact> listRelics(int pageNumber,int pageSize){
        return RelicClient.fetchRelics(pageNumber, pageSize);
    }

}
