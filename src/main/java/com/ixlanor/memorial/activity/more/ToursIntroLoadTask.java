/*
 * Loads article 6 off the main thread for ToursIntroActivity. onPreExecute shows the loading
 * dialog, doInBackground fetches the article through ArticleFacade, and onPostExecute hands the
 * result to showContent.
 */
package com.ixlanor.memorial.activity.more;

import android.os.AsyncTask;

import com.ixlanor.memorial.b.ArticleFacade;
import com.ixlanor.memorial.model.Article;

/********************************
 * 参观教馆简介Task
 ********************************/
public class ToursIntroLoadTask extends AsyncTask<Void, Void, Article> {

    final ToursIntroActivity host;

    public ToursIntroLoadTask(ToursIntroActivity host) {
        this.host = host;
    }

    protected Article fetchContent(Void... params) {
        return ArticleFacade.getArticle(6);// 获取数据
    }

    /**
     * A null result or an id of zero or less keeps the old text; the loading dialog is dismissed
     * either way.
     */
    protected void showContent(Article articleInfo) {
        super.onPostExecute(articleInfo);

        if (articleInfo != null && articleInfo.getId() > 0) {
            // Storing the article in host.info also gives ToursPlayToggleListener the voice URL it
            // needs; until then a tap there shows the no-media message.
            host.info = articleInfo;
            host.contentView.setText(host.info.getContent());
        }

        host.loadingDialog.dismiss();
    }

    @Override
    protected Article doInBackground(Void... params) {
        return fetchContent(params);
    }

    @Override
    protected void onPostExecute(Article result) {
        showContent(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.loadingDialog.show();
    }

}
