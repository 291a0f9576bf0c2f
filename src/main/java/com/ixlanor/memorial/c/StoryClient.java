/*
 * Loads the full list of historical stories from the server, with no paging, and maps each JSON
 * record into a Mark holding title, start and end times, thumbnail, text, voice file, order and
 * image paths. fetchStories makes the request only when MyApplication.checkNetwork passes and
 * shows ErrMsg on a nonzero ErrCount. Otherwise it passes each element of HistoricalStorys to
 * parseStory and keeps the non-null results.
 */
package com.ixlanor.memorial.c;

import android.util.Log;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.Mark;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：历史故事
 */

public class StoryClient {

    private static Mark parseStory(JSONObject json) {
        // Created before the null check, so null input gives an empty Mark rather than null. Only
        // a Story_ID of zero or less yields null.
        Mark theStory = new Mark();
        if (json != null) {
            theStory.setId(JsonUtils.optInt(json, "Story_ID"));
            theStory.setTitle(JsonUtils.optString(json, "Story_Title"));
            theStory.setStartTime(JsonUtils.optString(json, "Story_StartTime"));
            theStory.setEndTime(JsonUtils.optString(json, "Story_EndTime"));
            theStory.setSmallImg(JsonUtils.optString(json, "Story_Small_Img"));
            theStory.setInfo(JsonUtils.optString(json, "Story_Info"));
            theStory.setVoicesFile(JsonUtils.optString(json, "Story_VoicesFile"));
            // Story_Order is stored as given. The list keeps the server's array order and is not
            // sorted by it here.
            theStory.setOrder(JsonUtils.optInt(json, "Story_Order"));
            // Image paths come from the FilePath of each object in Story_Imgs, in order. Elements
            // that are not objects are skipped, and with a missing or empty array setImages is not
            // called.
            JSONArray fileArray = JsonUtils.optJSONArray(json, "Story_Imgs");
            if (fileArray != null && fileArray.length() > 0) {
                List<String> picList = new ArrayList<String>();
                for (int i = 0; i < fileArray.length(); i++) {
                    try {
                        JSONObject temp = fileArray.getJSONObject(i);
                        String picUrl = JsonUtils.optString(temp, "FilePath");
                        if (picUrl != null) {
                            picList.add(picUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                theStory.setImages(picList);
            }
            // Example: a story with Story_ID 0 becomes null and is left out of the list, while ID
            // 4 keeps it.
            if (theStory.getId() <= 0) {
                theStory = null;
            }
        } else {
            Log.e("判断jsonobject是否为空？", "为空！");
        }
        Log.d("@@@@@@@@@@", String.valueOf(theStory));
        return theStory;
    }


    /**
     * 获取历史故事列表
     */
    public static List<Mark> fetchStories() {
        String path = ApiUrls.getHistoricalStoryUrl();
        JSONObject jsonObject = null;
        List<Mark> storyList = null;
        if (MyApplication.checkNetwork()) {
            try {
                String str = HttpPoster.request(path);
                jsonObject = new JSONObject(str);
                Log.e("data", "" + jsonObject);

                if (jsonObject != null) {
                    int ErrorCode = JsonUtils.optInt(jsonObject, "ErrCount");
                    String ErrorMessage = JsonUtils.optString(jsonObject, "ErrMsg");
                    if (ErrorCode == 0) {
                        JSONArray data2 = JsonUtils.optJSONArray(jsonObject, "HistoricalStorys");
                        // The list is created only for a non-empty HistoricalStorys array, so an
                        // empty reply returns null just as failures do.
                        if (data2 != null && data2.length() > 0) {
                            storyList = new ArrayList<Mark>();
                            for (int i = 0; i < data2.length(); i++) {
                                try {
                                    JSONObject storyJSONObject = data2.getJSONObject(i);
                                    // A story dropped by parseStory or a non-object element
                                    // shortens the list without stopping the loop.
                                    Mark mark = parseStory(storyJSONObject);
                                    if (mark != null) {
                                        storyList.add(mark);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    } else {
                        MyApplication.showMessage(ErrorMessage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storyList;
    }
}
