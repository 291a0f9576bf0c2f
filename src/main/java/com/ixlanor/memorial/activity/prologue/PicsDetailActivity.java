/*
 * Full-screen image viewer. It reads the image list and start position that PicsOpenListener put
 * in the launching intent, shows them in a ScrollImage, and closes itself when that view is
 * clicked.
 */
package com.ixlanor.memorial.activity.prologue;

import android.os.Bundle;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.model.PicsData;

public class PicsDetailActivity extends BaseActivity {
	private ScrollImage picsView;
	private PicsData pics;
	private int index;
	
	private void initView(){
		picsView = (ScrollImage)findViewById(R.id.picsdetail_view);
		pics = (PicsData)this.getIntent().getSerializableExtra("imgs");
		// Defaults to the first image when no position was passed.
		index = this.getIntent().getIntExtra("num", 0);
		
		picsView.setClickListener(new PicsDetailClickListener(this));
		picsView.setImageUrlList(pics.getImageUrls(),index);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pics_detail);
		initView();
	}

}
