/*
 * Fetches article data from the server and turns the JSON replies into Article objects, either one
 * article by number or a page at a time. Both public methods follow the same path: build the URL
 * from ApiUrls, skip the request entirely when MyApplication.checkNetwork fails, read ErrCount and
 * ErrMsg from the reply, and on a zero count pass the record JSON to parseArticle. A nonzero count
 * shows ErrMsg to the user through MyApplication.showMessage. parseArticle is shared by both and
 * discards any record whose Article_ID is not positive, so a page can hold fewer articles than
 * pageSize.
 */
package com.ixlanor.memorial.c;

import android.util.Log;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleClient {

    /**
     * 功能描述：以描述页显示的形式根据文章编号获取图文信息
     */
    public static Article fetchArticle(int id) {
        // Starts as an empty Article, so a skipped request, a server error or a JSON failure still
        // returns an object. Only a record with a non-positive Article_ID turns the result into
        // null.
        Article article = new Article();
        JSONObject jsonObject = null;
        String path = ApiUrls.getArticleUrl(id);
        Log.e("URL", path);
        if (MyApplication.checkNetwork()) {
            try {
                String content = HttpPoster.request(path);
                jsonObject = new JSONObject(content);
                Log.e("json", jsonObject.toString());
                if (jsonObject != null) {
                    // ErrCount is read as text and converted here, while fetchArticles reads it
                    // with optInt. Zero is the only value treated as success.
                    int ErrorCode = Integer.parseInt(JsonUtils.optString(jsonObject, "ErrCount"));
                    String ErrorMessage = JsonUtils.optString(jsonObject, "ErrMsg");
                    if (ErrorCode == 0) {
                        // The newInfo field is taken as a string and parsed again into its own
                        // JSONObject. If that fails, the catch below leaves the empty Article in
                        // place, because the assignment has not yet happened.
                        JSONObject data3 = new JSONObject(JsonUtils.optString(jsonObject, "newInfo"));
                        article = parseArticle(data3);
                    } else {
                        // On a nonzero ErrCount the server's ErrMsg is shown and the empty Article
                        // is returned.
                        MyApplication.showMessage(ErrorMessage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return article;
    }

    /**
     * 解析Json
     */
    private static Article parseArticle(JSONObject json) {
        // Returns null for null input. Otherwise every field is copied through JsonUtils, and the
        // record is then checked for a positive Article_ID.
        Article article = null;
        if (json != null) {
            article = new Article();
            article.setId(JsonUtils.optInt(json, "Article_ID"));
            article.setImg(JsonUtils.optString(json, "Article_Img"));
            article.setTitle(JsonUtils.optString(json, "Article_Title"));
            article.setNavInfo(JsonUtils.optString(json, "Article_NavInfo"));
            article.setAddTime(JsonUtils.optString(json, "AddTime"));
            article.setInfo(JsonUtils.optString(json, "Article_Info"));
            article.setFiles(JsonUtils.optString(json, "Article_Files"));
            // Article_Imgs is an array of objects, each holding a FilePath, and the paths are
            // collected in array order. An element that is not an object is skipped with its stack
            // trace printed, and the rest still load. When the array is missing or empty,
            // setImages is not called.
            JSONArray fileArray = JsonUtils.optJSONArray(json, "Article_Imgs");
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
                article.setImages(picList);
            }
            // Example: Article_ID 0 or -3 gives null, while 7 keeps the article.
            if (article.getId() <= 0) {
                article = null;//ID无效时返回null
            }
        } else {
            Log.e("判断jsonobject是否为空？", "为空！");
        }
        return article;
    }

    /**
     * 功能描述：以列表页显示的形式分页获取图文信息
     */
    public static List<Article> fetchArticles(int pageNumber, int pageSize) {
        // Stays null unless ErrCount is zero and the Articles array has at least one element, so
        // null stands both for failures and for an empty page.
        List<Article> articleList = null;
        JSONObject jsonObject = null;
        String path = ApiUrls.getArticlePageUrl(pageNumber, pageSize);
        if (MyApplication.checkNetwork()) {
            try {
                String data = HttpPoster.request(path);
                jsonObject = new JSONObject(data);
                if (jsonObject != null) {
                    int ErrorCode = JsonUtils.optInt(jsonObject, "ErrCount");
                    String ErrorMessage = JsonUtils.optString(jsonObject, "ErrMsg");
                    if (ErrorCode == 0) {
                        JSONArray data2 = JsonUtils.optJSONArray(jsonObject, "Articles");
                        if (data2 != null && data2.length() > 0) {
                            articleList = new ArrayList<Article>();
                            for (int i = 0; i < data2.length(); i++) {
                                try {
                                    // Records rejected by parseArticle are dropped, so ten records
                                    // with two non-positive IDs give a list of eight. An element
                                    // that is not an object is skipped by the inner catch.
                                    Article temp = parseArticle(data2.getJSONObject(i));
                                    Log.e("data", "" + data2.getJSONObject(i));
                                    if (temp != null) {
                                        articleList.add(temp);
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
                // A reply that cannot be parsed as a JSON object shows a fixed timeout message to
                // the user, and null is returned.
                MyApplication.showMessage("请求服务器超时,请检查网络状态并稍后再试");
                e.printStackTrace();
            }
        }
        return articleList;
    }

}
