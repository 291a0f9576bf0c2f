/*
 * Turns a tap on a row of the notice list into a NoticeDetailActivity launch, with the tapped
 * Article passed as the "notice" extra.
 */
package com.ixlanor.memorial.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	

	final NoticeListActivity activity;

	NoticeItemClickListener(
			NoticeListActivity activity) {
			this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		Intent intent = new Intent(activity,NoticeDetailActivity.class);
		// Because of the header, the first notice row arrives as position 1 and reads
		// notices.get(0).
		Bundle bundle = new Bundle();
		// the pull-to-refresh header occupies position 0
		bundle.putSerializable("notice", (Serializable) activity.notices.get(position-1));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	
}
