/*
 * Builds the server request URLs by appending a handler name, an action number and query
 * parameters to one base URL. Numeric arguments are concatenated as decimal text. Only the relic
 * id, a string, is encoded. The static languageChanged flag is shared state that the screens read
 * on resume.
 */
package com.ixlanor.memorial.common;

import android.net.Uri;

/**
 * 功能描述：服务器接口地址
 */
public class ApiUrls {
    /**
     * Set when the language changes; the screens that see it on resume rebuild themselves.
     */
    public static boolean languageChanged = false;

    private static final String BASE_URL = "http://museum.example:8055/Mobile/";

    /** 根据编号获取图文信息 */
    public static String getArticleUrl(int id) {
        return BASE_URL + "Article.ashx?action=1&id=" + id;
    }

    /** 分页获取图文信息 */
    public static String getArticlePageUrl(int pageNumber, int pageSize) {
        // Example: pageNumber 2 and pageSize 10 give
        // Article.ashx?action=2&pageNumber=2&pageSize=10 after the base URL.
        return BASE_URL + "Article.ashx?action=2&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
    }

    /** 获取全部视频 */
    public static String getVideoListUrl() {
        return BASE_URL + "Video.ashx?action=1";
    }

    /** 获取历史故事列表 */
    public static String getHistoricalStoryUrl() {
        return BASE_URL + "HistoricalStory.ashx?action=1";
    }

    /** 分页获取周边商品 */
    public static String getProductInfoUrl(int pageNumber, int pageSize) {
        // Pages of products use the same action=2 query shape as the article and relic pages.
        return BASE_URL + "ProductInfo.ashx?action=2&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
    }

    /** 根据编号获取文物 */
    public static String getCulturalRelicUrl(String id) {
        // Uri.encode escapes reserved characters in the id, which may be any scanned text, so it
        // cannot break the query.
        return BASE_URL + "CulturalRelic.ashx?action=1&id=" + Uri.encode(id);
    }

    /** 分页获取文物 */
    public static String getCulturalRelicPageUrl(int pageNumber, int pageSize) {
        return BASE_URL + "CulturalRelic.ashx?action=2&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
    }

    /** 按月获取开放日历 */
    public static String getMonthlySystemInfoUrl(int year, int month) {
        // year and month are appended exactly as given, with no range check or padding; month 3
        // gives month=3.
        return BASE_URL + "SystemInfo.ashx?action=2&year=" + year + "&month=" + month;
    }

    /** 用户反馈提交地址 */
    public static String getSystemInfoUrl() {
        // The query takes action=1.
        return BASE_URL + "SystemInfo.ashx?action=1";
    }
}
