/*
 * Full-screen view of one venue picture pair. The launching intent's "PICS" integer chooses which
 * pair of drawables is decoded into the ScrollImage, and tapping the pictures closes the activity
 * through PicsDetailClickListener.
 */
package com.ixlanor.memorial.activity.venues;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;

import java.util.ArrayList;
import java.util.List;

public class VenuesPicsDetailActivity extends BaseActivity {
	
	private ScrollImage picsView;
	private int picsType;
	private List bitmaps = new ArrayList<>();
	private int[] picsSet1 = {R.drawable.venues1_1, R.drawable.venues1_2};
	private int[] picsSet2 = {R.drawable.venues2_1, R.drawable.venues2_2};
	private int[] picsSet3 = {R.drawable.venues3_1, R.drawable.venues3_2};
	private int[] picsSet4 = {R.drawable.venues4_1, R.drawable.venues4_2};
	private int[] picsSet5 = {R.drawable.venues5_1, R.drawable.venues5_2};
	
	/**
	 * Appends both decoded bitmaps to the list and hands it to picsView. initViews calls it at
	 * most once, so the list holds exactly two bitmaps or none.
	 */
	private void loadPics(int pics1, int pics2) {
	    Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(),  pics1);  
	    Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(),  pics2);  
	    bitmaps.add(bitmap1);
	    bitmaps.add(bitmap2);
	    picsView.setBitmapList(bitmaps ,1);
	}

	// 点击图片关闭查看页
	void handleViewClick() {
		closeActivity();
	}

	private void initViews() {
		picsView = (ScrollImage) findViewById(R.id.venues_pics);
		picsView.setClickListener(new PicsDetailClickListener(this));
		// Extras must be present, because getExtras returns null without them. A missing "PICS"
		// key reads as 0 and shows the first pair.
		picsType = getIntent().getExtras().getInt("PICS");
		// The codes follow the main screen's part numbers: -1 is the fifth pair and 0 to 3 are the
		// first four. Any other value loads no pictures.
		switch (picsType) {
		case -1:
			loadPics(picsSet5[0], picsSet5[1]);
			break;
		case 0:
			loadPics(picsSet1[0], picsSet1[1]);
			break;
		case 1:
			loadPics(picsSet2[0], picsSet2[1]);
			break;
		case 2:
			loadPics(picsSet3[0], picsSet3[1]);
			break;
		case 3:
			loadPics(picsSet4[0], picsSet4[1]);
			break;
		default:
			break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venuespics_detail);
		initViews();
	}
}
