/*
 * Loads article 9 in the background. If a valid article comes back, its HTML content is rendered
 * into BuyingGuideActivity. The loading dialog is shown before the fetch and dismissed afterwards
 * whether the load succeeded or not.
 */
package com.ixlanor.memorial.activity.product;

import android.os.AsyncTask;
import android.text.Html;

import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.b.ArticleFacade;

public class BuyingGuideLoadTask extends AsyncTask{

	final BuyingGuideActivity activity;

	public BuyingGuideLoadTask(BuyingGuideActivity activity) {
		super();
		this.activity = activity;
	}
	
	protected Article fetchGuide(Void... args){
		return ArticleFacade.getArticle(9);
	}
	
	protected void showGuide(Article article){
		super.onPostExecute(article);
		// Only a non-null article with a positive id is accepted. Otherwise guide stays null and
		// contentText is left unchanged.
		if(article != null && article.getId()>0){
    		activity.guide = article;
    		
    		activity.contentText.setText(Html.fromHtml(activity.guide.getContent()));
    		
    	}
		activity.loadingDialog.dismiss();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchGuide((Void[])params);
	}


	@Override
	protected void onPostExecute(Object result) {
		showGuide((Article)result);
	}
	

	
    @Override
    protected void onPreExecute() {
            super.onPreExecute();
            activity.loadingDialog.show();
    }
}
