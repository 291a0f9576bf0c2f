/*
 * Opens PicsDetailActivity when the notice's image strip is clicked. It passes the article's image
 * URLs under "imgs" and the strip's current index under "num", so the viewer can start on the
 * picture being shown. If the activity has no article, the click does nothing.
 */
package com.ixlanor.memorial.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PicsDetailActivity;
import com.ixlanor.memorial.model.PicsData;

class NoticeDetailPicsListener implements View.OnClickListener {
	
	final NoticeDetailActivity activity;

	NoticeDetailPicsListener(
			NoticeDetailActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		if (activity.article != null){
			Bundle bundle = new Bundle();
			Intent intent = new Intent(activity, PicsDetailActivity.class);
			bundle.putSerializable("imgs", new PicsData(activity.article.getImageUrls()));
			bundle.putInt("num", activity.picsChange.getPosition());
			Log.e("scrollImage Position", String.valueOf(activity.picsChange.getPosition()));
			intent.putExtras(bundle);
			activity.openActivity(intent);
		}


	}
}
