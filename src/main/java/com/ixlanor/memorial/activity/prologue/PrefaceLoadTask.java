/*
 * Loads the story records off the UI thread, splits them into the preface and the prologue list of
 * PrefaceActivity, and shows its progress dialog while loading.
 */
package com.ixlanor.memorial.activity.prologue;

import android.os.AsyncTask;

import com.ixlanor.memorial.b.StoryFacade;
import com.ixlanor.memorial.model.Mark;

import java.util.List;

public class PrefaceLoadTask extends AsyncTask {

	final PrefaceActivity activity;
	
	public PrefaceLoadTask(PrefaceActivity activity){
		this.activity = activity;
	}
	
	protected List loadPreface(Void... params) {
		return StoryFacade.listStories();
	}

	/**
	 * Runs on the UI thread through onPostExecute. With records ordered 1, 2 and 3, the first
	 * becomes the preface and two go to the list. A null or empty result changes nothing, but the
	 * dialog is still dismissed.
	 */
	protected void showPreface(List result) {
		 super.onPostExecute(result);
		 if(result!=null&&result.size()>0){
			for (Mark mark : (List<Mark>)result) {
				// type 1 is the preface itself, the rest belong to the prologue list
				if(mark.getOrder()==1){
					activity.preface=mark;
				}else{
					activity.prologueList.add(mark);
				}
			}
			 activity.contentText.setText(activity.preface.getContent());
		 }
		 activity.progressDialog.dismiss();
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadPreface((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {		
		this.showPreface((List)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}
	
	

}
