/*
 * Forwards to StoryClient to load all historical stories at once, returning its list, or null,
 * unchanged.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.StoryClient;
import com.ixlanor.memorial.model.Mark;

import java.util.List;

/**
 * 功能描述：历史故事
 */

public class StoryFacade {
    public static List<Mark> listStories() {
        return StoryClient.fetchStories();
    }
}
