/*
 * Loads article 8 off the main thread for TalkServiceActivity and shows it under a schedule
 * heading in the host's language. onPreExecute shows the loading dialog, doInBackground fetches
 * the article through ArticleFacade, and onPostExecute passes the result to showContent.
 */
package com.ixlanor.memorial.activity.more;

import android.os.AsyncTask;

import com.ixlanor.memorial.b.ArticleFacade;
import com.ixlanor.memorial.model.Article;

/********************************
 * 讲解服务内容Task
 ********************************/
public class TalkServiceLoadTask extends AsyncTask<Void, Void, Article> {

    final TalkServiceActivity host;

    public TalkServiceLoadTask(TalkServiceActivity host) {
        this.host = host;
    }

    protected Article fetchContent(Void... params) {
        return ArticleFacade.getArticle(8);
    }

    /**
     * A null result or an id of zero or less keeps the old text; the loading dialog is dismissed
     * in every case.
     */
    protected void showContent(Article articleInfo) {
        super.onPostExecute(articleInfo);

        if (articleInfo != null && articleInfo.getId() > 0) {
            host.info = articleInfo;
            // language is compared only with CN and EN; any other value sets info but leaves the
            // text unchanged. CN puts a Chinese heading before the article body and EN an English
            // one, each laid out with tabs and line breaks.
            if (host.language.equals("CN")) {
                host.contentView.setText("\t\t\t\t\t\t讲解及设备播放时间安排\n\t\t\t\t\t\t\t\t\t\t(周二至周日)\n" + host.info.getContent());
            } else if (host.language.equals("EN")) {
                host.contentView.setText("\tExplain and equipment broadcast schedule\n\t\t\t\t\t\t\t\t\t(Tuesday - Sunday)\n" + host.info.getContent());
            }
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
