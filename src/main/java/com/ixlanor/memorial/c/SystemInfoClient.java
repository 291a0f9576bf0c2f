/*
 * Requests the app's version information from the server and maps the reply into a DataLoader
 * holding version code, skip value, description and app URL. Unlike the other clients it makes no
 * network check and shows no message. An empty reply, or one that JsonUtils.parseObject does not
 * turn into an object, yields null.
 */
package com.ixlanor.memorial.c;

import android.text.TextUtils;
import android.util.Log;

import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.model.DataLoader;

import org.json.JSONObject;

public class SystemInfoClient {
    /**
     * An instance field joined into the URL on each call, so changing it on the shared client
     * changes where the next request goes.
     */
    public String path="SystemInfo.ashx?";
    public DataLoader fetchSystemInfo() {
        final String url="http://museum.example:8055/Mobile/"+path+"action=3";
        Log.e("SystemInfoURL--",url);
        DataLoader data = null;
        String resultString=HttpPoster.request(url);
        if (!TextUtils.isEmpty(resultString)){
            JSONObject jsonObject = JsonUtils.parseObject(resultString);
            Log.e("resultString--",resultString);
            if (jsonObject!=null){
                data = new DataLoader();
                // versionCode is the only field read with an explicit fallback argument, -1.
                data.setVersionCode(JsonUtils.optInt(jsonObject,"versionCode",-1));
                data.setVersionSkip(JsonUtils.optInt(jsonObject, "versionSkip"));
                data.setVersionDesc(JsonUtils.optString(jsonObject, "versionDesc"));
                data.setAppUrl(JsonUtils.optString(jsonObject,"appUrl"));
            }
        }
        return data;
    }
}
