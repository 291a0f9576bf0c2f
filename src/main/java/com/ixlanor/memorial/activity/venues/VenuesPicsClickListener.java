/*
 * Opens a full-screen picture view for the venues screen: with an article it shows the article's
 * images in the shared picture viewer, otherwise it opens the venues picture detail screen for the
 * current narration part.
 */
package com.ixlanor.memorial.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PicsDetailActivity;
import com.ixlanor.memorial.model.PicsData;

class VenuesPicsClickListener implements View.OnClickListener {

	final VenuesActivity	activity;

	VenuesPicsClickListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With an article, the gallery is built from its images and opens at the current picture;
		// otherwise the detail screen depends on currentPart.
		if (activity.article != null) {
			// The gallery's current index is passed as "num" so the viewer opens on the picture
			// already showing.
			int position = activity.picsView.getPosition();
			Intent intent = new Intent(activity, PicsDetailActivity.class);
			Bundle bundle = new Bundle();
			// The image URLs travel as a serializable PicsData under "imgs".
			bundle.putSerializable("imgs", new PicsData(activity.article.getImageUrls()));
			intent.putExtra("num", position);
			intent.putExtras(bundle);
			activity.openActivity(intent);
		} else {
			// currentPart is passed unchanged as "PICS": for example, part 2 opens the detail
			// screen with PICS 2. Values other than 0 to 3 and -1 open nothing.
			if (activity.currentPart == 0) {
				Intent intent = new Intent(activity, VenuesPicsDetailActivity.class);
				intent.putExtra("PICS", 0);
				activity.openActivity(intent);
			} else {
				if (activity.currentPart == 1) {
					Intent intent = new Intent(activity, VenuesPicsDetailActivity.class);
					intent.putExtra("PICS", 1);
					activity.openActivity(intent);
				} else {
					if (activity.currentPart == 2) {
						Intent intent = new Intent(activity, VenuesPicsDetailActivity.class);
						intent.putExtra("PICS", 2);
						activity.openActivity(intent);
					} else {
						if (activity.currentPart == 3) {
							Intent intent = new Intent(activity, VenuesPicsDetailActivity.class);
							intent.putExtra("PICS", 3);
							activity.openActivity(intent);
						} else {
							if (activity.currentPart == -1) {
								Intent intent = new Intent(activity, VenuesPicsDetailActivity.class);
								intent.putExtra("PICS", -1);
								activity.openActivity(intent);
							}
						}
					}
				}
			}
		}
	}

}
