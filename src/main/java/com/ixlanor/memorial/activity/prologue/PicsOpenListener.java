/*
 * Opens the full-screen viewer for the detail page's images, passing the image URLs under "imgs"
 * and the currently shown position under "num", the keys PicsDetailActivity reads.
 */
package com.ixlanor.memorial.activity.prologue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixlanor.memorial.model.PicsData;

class PicsOpenListener implements OnClickListener {

	final PrologueDetailActivity activity;
	
	PicsOpenListener(PrologueDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing opens when the detail page received no record.
		if(this.activity.prologue!=null){
			int position=this.activity.picsView.getPosition();
			Intent intent=new Intent(this.activity,PicsDetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("imgs", new PicsData(this.activity.prologue.getImageUrls()));
			intent.putExtra("num", position);
			intent.putExtras(bundle);
			this.activity.openActivity(intent);
		}
		
	}

}
