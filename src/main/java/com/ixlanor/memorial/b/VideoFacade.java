/*
 * Forwards to VideoClient to load every video in one call, passing its list, or null, back
 * unchanged.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.VideoClient;
import com.ixlanor.memorial.model.MovieItem;

import java.util.List;

public class VideoFacade {
    /**
     * 功能描述：一次性获取全部视频信息
     *
     * @return 视频信息对象集合
     */
    public static List<MovieItem> listVideos() {
        return VideoClient.fetchVideos();
    }
}
