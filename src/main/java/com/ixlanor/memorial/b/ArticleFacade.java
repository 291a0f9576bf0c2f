/*
 * Static entry points for article data that pass each call straight to ArticleClient, which makes
 * the network request and parses the JSON.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.ArticleClient;
import com.ixlanor.memorial.model.Article;

import java.util.List;

public class ArticleFacade {

    /**
     * 功能描述：以描述页显示的形式根据文章编号获取图文信息
     *
     * @param id 文章编号
     *
     * @return 图文信息对象
     */
    public static Article getArticle(int id) {
        return ArticleClient.fetchArticle(id);
    }

    /**
     * 功能描述：以列表页显示的形式分页获取图文信息
     *
     * @param pageNumber 页码
     * @param pageSize   每页显示条目
     *
     * @return 图文信息对象集合
     */
    public static List<Article> listArticles(int pageNumber, int pageSize) {
        // Returns the client's list unchanged, so callers get null for a skipped request, a server
        // error or an empty page.
        return ArticleClient.fetchArticles(pageNumber, pageSize);
    }
}
