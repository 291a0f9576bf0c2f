/*
 * Fetches cultural relic records from the server, either one by string ID or a page at a time, and
 * maps each JSON record into an Artifact with name, thumbnail, thumbnail size, description and
 * image paths. Both public methods skip the request when MyApplication.checkNetwork fails and show
 * ErrMsg on a nonzero ErrCount. parseRelic does the field mapping for both. Unlike the other
 * clients, parseRelic keeps records whatever their Relic_ID, so a relic with ID 0 still reaches
 * callers.
 */
package com.ixlanor.memorial.c;

import android.util.Log;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.Artifact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得系统政治文物的Client
 */

public class RelicClient {
    /**
     * 根据编号获取文物
     */
    public static Artifact fetchRelic(String id) {
        // Begins as an empty Artifact, and because parseRelic always returns an object, fetchRelic
        // never returns null.
        Artifact theRelic = new Artifact();
        JSONObject responseJson = null;
        String httpURL = ApiUrls.getCulturalRelicUrl(id);
            Log.e("URL", httpURL);
        if (MyApplication.checkNetwork()) {
            try {
                String str = HttpPoster.request(httpURL);
                responseJson = new JSONObject(str);
                if ((!responseJson.toString().equals(""))) {
                    // ErrCount is read as text and converted, and only zero counts as success.
                    int ErrorCode = Integer.parseInt(JsonUtils.optString(responseJson, "ErrCount"));
                    String ErrorMessage = JsonUtils.optString(responseJson, "ErrMsg");
                    if (ErrorCode == 0) {
                        // CulturalRelic is taken as a string and parsed into its own object. If
                        // that fails, the catch is reached and the empty Artifact is returned.
                        JSONObject data3 = new JSONObject(JsonUtils.optString(responseJson, "CulturalRelic"));
                        theRelic = parseRelic(data3);
                    } else {
                        MyApplication.showMessage(ErrorMessage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return theRelic;
    }

    private static Artifact parseRelic(JSONObject json) {
        // Created before the null check, so null input gives an empty Artifact. With no ID check,
        // every call yields an object.
        Artifact artfacts = new Artifact();
        if (json != null) {
            Log.e("data3", json.toString());
            artfacts.setId(JsonUtils.optInt(json, "Relic_ID"));
            artfacts.setName(JsonUtils.optString(json, "Relic_Name"));
            artfacts.setSmallImg(JsonUtils.optString(json, "Relic_Small_Img"));
            artfacts.setInfo(JsonUtils.optString(json, "Relic_Info"));

            artfacts.setSmallWidth(JsonUtils.optInt(json, "Relic_Small_Width"));
            artfacts.setSmallHeight(JsonUtils.optInt(json, "Relic_Small_Height"));

            // Image paths come from the FilePath of each object in Relic_Imgs, in order. Elements
            // that are not objects are skipped, and with a missing or empty array setImages is not
            // called.
            JSONArray fileArray = JsonUtils.optJSONArray(json, "Relic_Imgs");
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
                artfacts.setImages(picList);
            }
        }
        return artfacts;
    }

    /**
     * 分页获取文物
     */
    public static List<Artifact> fetchRelics(int pageNumber, int pageSize) {
        List<Artifact> artfactsList = null;
        JSONObject responseJson = null;
        //获取文物的URL
        String httpURL = ApiUrls.getCulturalRelicPageUrl(pageNumber, pageSize);
        // The page URL comes straight from pageNumber and pageSize, and it is logged before the
        // network check.
        Log.e("URL", httpURL);
        if (MyApplication.checkNetwork()) {
            try {
                String str = HttpPoster.request(httpURL);
                responseJson = new JSONObject(str);
                Log.e("data", "" + responseJson);
                if (responseJson != null) {
                    int ErrorCode = JsonUtils.optInt(responseJson, "ErrCount");
                    String ErrorMessage = JsonUtils.optString(responseJson, "ErrMsg");
                    if (ErrorCode == 0) {
                        JSONArray data2 = JsonUtils.optJSONArray(responseJson, "CulturalRelics");
                        if (data2 != null && data2.length() > 0) {
                            // The list exists only when CulturalRelics has at least one element,
                            // so null stands for no network, a server error, a JSON failure or an
                            // empty page.
                            artfactsList = new ArrayList<Artifact>();
                            for (int i = 0; i < data2.length(); i++) {
                                try {
                                    JSONObject temp_data3 = data2.getJSONObject(i);
                                    // Every element that is a JSON object adds one Artifact, so a
                                    // page of five objects gives five items. Only non-object
                                    // elements are skipped, by the inner catch.
                                    Artifact artFact = parseRelic(temp_data3);
                                    if (artFact != null) {
                                        artfactsList.add(artFact);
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
        return artfactsList;
    }
}
