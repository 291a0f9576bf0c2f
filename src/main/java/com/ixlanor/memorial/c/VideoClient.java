/*
 * Fetches every video in one request, with no paging, and maps each JSON record into a MovieItem
 * with add time, ID, thumbnail, description, link and title. fetchVideos makes the request only
 * when MyApplication.checkNetwork passes and shows ErrMsg on a nonzero ErrCount. Otherwise it
 * passes each element of Videos to parseVideo.
 */
package com.ixlanor.memorial.c;

import android.util.Log;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.MovieItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：视频方法类
 */

public class VideoClient {

    private static MovieItem parseVideo(JSONObject json){
        // Returns null only for null input. There is no ID check, so records with any Video_ID are
        // kept.
        MovieItem movie = null;
        if(json != null){
            movie = new MovieItem();

            movie.setAddTime(JsonUtils.optString(json,"AddTime")); //添加的时间
            movie.setId(JsonUtils.optInt(json, "Video_ID"));
            movie.setImg(JsonUtils.optString(json,"Video_Img")); //视频的图片
            movie.setInfo(JsonUtils.optString(json,"Video_Info"));//视频的描述
            movie.setLink(JsonUtils.optString(json,"Video_Link")); //视频的链接
            movie.setTitle(JsonUtils.optString(json,"Video_Title")); //视频的标题
        }
        return  movie;
    }


    //获取视频列表（注：不分页，一次性获取所有的视频资源）
    public static List<MovieItem> fetchVideos(){
        //初始化影片
        List<MovieItem> videoList = null;
        JSONObject json = null;
        String path = ApiUrls.getVideoListUrl();
        Log.d("获取视频列表url~~~~~~~~~~~~~~", path);
        if (MyApplication.checkNetwork()) {
            try {
                String str = HttpPoster.request(path);
                json = new JSONObject(str);
                Log.d("获取视频列表url", "" + json.toString());
                if (json != null) {
                    int errCount = JsonUtils.optInt(json, "ErrCount");
                    String errMsg = JsonUtils.optString(json, "ErrMsg");
                    if (errCount == 0) {
                        JSONArray videoArr = JsonUtils.optJSONArray(json, "Videos");
                        // The list is created only when Videos has at least one element, so an
                        // empty reply returns null just as failures do.
                        if(videoArr != null && videoArr.length() >0){
                            videoList = new ArrayList<MovieItem>();
                            for (int i = 0; i < videoArr.length(); i++){
                                MovieItem temp = null;
                                // There is no per-element catch here: an element that is not a
                                // JSON object throws to the outer catch and ends the loop. The
                                // list built so far is still returned, because it was assigned
                                // before the loop. Example: with five elements where the third is
                                // not an object, two videos come back.
                                JSONObject temp_json = videoArr.getJSONObject(i);
                                temp = parseVideo(temp_json);
                                if (temp != null){
                                    videoList.add(temp);
                                }
                            }
                        }
                    } else {
                        // Concatenating with an empty string means a null ErrMsg is shown as the
                        // text null.
                        MyApplication.showMessage("" + errMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  videoList;
    }

}
