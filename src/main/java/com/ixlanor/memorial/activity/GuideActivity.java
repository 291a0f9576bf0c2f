/*
 * Runs a nine-page first-run guide in which narration drives the page changes. Each page plays its
 * own clip, and when a clip ends GuideCompletionListener moves the ViewPager on.
 * GuideTouchListener swallows touches, so users cannot swipe. onPageSelected funnels into
 * onPageChanged, which moves the highlighted dot, stops the old clip, starts the new one and moves
 * an animated figure drawn in a separate overlay window. The pass button, or the end of the last
 * clip, stores isFirstIn=false in the "count" preferences and closes the activity.
 */
package com.ixlanor.memorial.activity;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.adapter.ViewPagerAdapter;
import com.ixlanor.memorial.common.DensityUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	/**
	 * Page backgrounds in display order; the length of this array sets the number of pages and
	 * dots, and the bounds checked in selectPage and onPageChanged.
	 */
	private static final int[] GUIDE_IMAGES = { R.drawable.new_bg_guide_hello, 
												R.drawable.new_bg_guide_changguan,
												R.drawable.new_bg_guide_voice, 
												R.drawable.new_bg_guide_map, 
												R.drawable.new_bg_guide_wenwu,
												R.drawable.new_bg_guide_wenchuang,
												R.drawable.new_bg_guide_notice,
												R.drawable.new_bg_guide_more,
												R.drawable.new_bg_guide_photo
			
		 };
	
	/**
	 * One narration clip per page, looked up with the same index as GUIDE_IMAGES, so both arrays
	 * must keep the same length and order; GuideCompletionListener also treats index 8 as the last
	 * clip.
	 */
	private static final int[] GUIDE_AUDIO = { 
			R.raw.guide_dajiahao,
			R.raw.guide_changguan,
			R.raw.guide_yuyin,
			R.raw.guide_ditu,
			R.raw.guide_wenwu,
			R.raw.guide_wenchuang,
			R.raw.guide_gonggao,
			R.raw.guide_gengduo,
			R.raw.guide_xiangji
	};
	
	private ViewPagerAdapter pagerAdapter;

	/**
	 * Created in initViews and given to ViewPagerAdapter before initPages adds the page ImageViews
	 * to it.
	 */
	private ArrayList pageViews;

	ViewPager viewPager;

	private ImageView[] pointViews;

	/**
	 * Index of the page whose clip and dot are active; onPageChanged compares against it to ignore
	 * repeated selections.
	 */
	private int currentPage;

	/**
	 * Clip for the current page, or null after stopAudio; a new player is created for each page.
	 */
	private MediaPlayer player;
	
	private Button passButton;
	
	WindowManager windowManager;
	LinearLayout floatingView;
	ImageView manImage;
	WindowManager.LayoutParams layoutParams;

	/*
	 * 移动漂浮人物
	 * 
	 * */
	private void moveFloatingView(int x,int y){
		// Writes absolute offsets into the shared layoutParams, so this works only after
		// showFloatingMan has added the view.
		layoutParams.x = x;
		layoutParams.y = y;
		windowManager.updateViewLayout(floatingView, layoutParams);
	}
	
	/*
	 * 显示漂浮人物
	 * 
	 * */
	private void showFloatingMan() {
		floatingView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.anim_guide_main, null);
		
		manImage = (ImageView) floatingView
				.findViewById(R.id.img_guide_main);
		
		layoutParams = new WindowManager.LayoutParams();
		windowManager = getWindowManager();
		// TYPE_PHONE puts the figure in its own window above the activity, apart from the
		// ViewPager layout.
		layoutParams
		.type = WindowManager.LayoutParams.TYPE_PHONE; 
		layoutParams.format = PixelFormat.RGBA_8888;
		// 不需要获取焦点
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Initial offset for the first page: 35 dp to the left and 150 dp down.
		layoutParams.x = -DensityUtil.dp2px(this, 35);
		layoutParams.y = DensityUtil.dp2px(this, 150);
		manImage.setImageResource(R.anim.guide_man);
		AnimationDrawable manAnim = (AnimationDrawable) manImage.getDrawable();
		manAnim.start();
		// The view is added here and removed in onDestroy, which relies on this having run.
		windowManager.addView(floatingView, layoutParams);
	}

	/**
	 * 初始化我们程序得值
	 */
	private void initViews() {
		pageViews = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		
		passButton = (Button) findViewById(R.id.btn_guide_pass);
		
		passButton.setOnClickListener(this);
	}

	/**
	 * 切换ViewPager的页面
	 * 
	 * @param selectPostion
	 *            点击居住的位置
	 */
	private void selectPage(int selectPostion) {
		if (selectPostion < 0 || selectPostion >= GUIDE_IMAGES.length) {
			return;
		}
		viewPager.setCurrentItem(selectPostion);
	}

	/**
	 * 初始化viewPager
	 */
	private void initPages() {

		LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			ImageView pageIV = new ImageView(this);
			pageIV.setScaleType(ImageView.ScaleType.FIT_XY);
			pageIV.setLayoutParams(mparams);
			pageIV.setImageResource(GUIDE_IMAGES[i]);
			pageViews.add(pageIV);
		}

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Every touch is consumed, so pages change only through setCurrentItem calls.
		viewPager.setOnTouchListener(new GuideTouchListener(this));
		
		// The dots must exist before any page change, and page 0's clip is started here directly.
		initPoints();
		playGuideAudio(0);
		showFloatingMan();
	}
	
	/**
	 * 页面监听
	 * @param newPositon
	 */
	private void onPageChanged(int newPositon){
		
		// Same bounds as selectPage; with nine pages the valid values are 0 to 8.
		if(newPositon < 0 || newPositon > GUIDE_IMAGES.length - 1){
			return;
		}
		// A repeat call for the page already shown returns here, so a second notification for the
		// same page does not restart its clip.
		if(currentPage == newPositon){
			return;
		}else{
			// Moves the highlight: disables the new dot and re-enables the old one.
			pointViews[newPositon].setEnabled(false);
			pointViews[currentPage].setEnabled(true);
			// When GuideCompletionListener caused this change, it has already stopped and nulled
			// the player, so this check skips a second stop.
			if(player!=null){
				stopAudio();
			}
		}
		playGuideAudio(newPositon);
		
		/*
		 * 移动Floatting Man到当前帧对应的位置
		 * 
		 * */
		switch (newPositon) {
		case 0:
			//大家好
			moveFloatingView(DensityUtil.dp2px(this, 0),
					DensityUtil.dp2px(this, 200));
			break;
		case 1:
			//这里是***这里是***
			moveFloatingView(DensityUtil.dp2px(this, 80),
					DensityUtil.dp2px(this, 40));
			break;
		case 2:
			//这里是***
			moveFloatingView(-DensityUtil.dp2px(this, 80),
					-DensityUtil.dp2px(this, 150));
			break;
		case 3:
			//地图导航
			moveFloatingView(DensityUtil.dp2px(this, 80),
					DensityUtil.dp2px(this, 40));
			break;
		case 4:
			//文物分类
			moveFloatingView(DensityUtil.dp2px(this, 30),
					DensityUtil.dp2px(this, 200));
			break;
		case 5:
			//文化产品
			moveFloatingView(-DensityUtil.dp2px(this, 30),
					DensityUtil.dp2px(this, 200));
			break;
		case 6:
			//公告资讯
			moveFloatingView(-DensityUtil.dp2px(this, 30),
					DensityUtil.dp2px(this, 20));
			break;
		case 7:
			//更多
			moveFloatingView(DensityUtil.dp2px(this, 0),
					DensityUtil.dp2px(this, 230));
			break;
		case 8:
			//随时拍
			moveFloatingView(DensityUtil.dp2px(this, 0),
					DensityUtil.dp2px(this, 230));
			break;
		default:
			break;
		}
		currentPage = newPositon;
	}

	/**
	 * 初始化小点点得方法
	 */
	private void initPoints() {

		LinearLayout pointLayout = (LinearLayout) findViewById(R.id.lyt_guide_point);
		pointViews = new ImageView[GUIDE_IMAGES.length];
		int padding = DensityUtil.dp2px(this, 10);
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			pointViews[i] = new ImageView(this);
			// The bottom padding is doubled, e.g. 10 dp on three sides and 20 dp below.
			pointViews[i].setPadding(padding, padding, padding, padding *2);
			pointViews[i].setImageResource(R.drawable.point);
			pointViews[i].setEnabled(true);
			pointViews[i].setTag(i);
			pointLayout.addView(pointViews[i]);
		}
		
		currentPage = 0;
		pointViews[currentPage].setEnabled(false);
	}

	/**
	 * 播放语音
	 * @param page
	 */
	private void playGuideAudio(int page){
		// Creates a fresh player for the page's clip; stopAudio must already have released the
		// previous one.
		player = MediaPlayer.create(getBaseContext(), GUIDE_AUDIO[page]);
		player.start();
		// The listener captures this page number so it knows which page comes next when the clip
		// ends.
		player.setOnCompletionListener(new GuideCompletionListener(this, page));
	}
	
	final void stopAudio(){
		player.stop();
		player.release();
		player = null;
	}
	
	/**
	 * 当新的页面被选中是调用
	 */
	@Override
	public void onPageSelected(int index) {
		onPageChanged(index);
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_guide_pass){
			// Skipping ends the narration and records that the guide was seen, which HomeActivity
			// reads to leave out the intro later, then closes.
			stopAudio();
			SharedPreferences count = getSharedPreferences("count", MODE_PRIVATE);
			SharedPreferences.Editor countEditor = count.edit();
			countEditor.putBoolean("isFirstIn", false);
			countEditor.commit();
			closeActivity();
		}else{
			// Any other clicked view is treated as a dot whose tag holds its page index.
			int tag = (Integer) v.getTag();
			selectPage(tag);
			// If selectPage already led to onPageSelected for this page, this call stops at the
			// currentPage check.
			onPageChanged(tag);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initPages();
	}

	@Override
	protected void onDestroy() {
		// Releases the current clip only if one is loaded; the overlay window must be removed
		// explicitly because it is not part of the activity's own view tree.
		if (player != null) {
			stopAudio();
		}
		windowManager.removeView(floatingView);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(player != null && player.isPlaying()){
			player.pause();
		}
	}

	@Override
	protected void onResume() {
		if(player != null && !player.isPlaying()){
			player.start();
		}
		super.onResume();
	}

	/**
	 * 调用重写的OnKeyDown方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 这里屏蔽掉线程键返回震动
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back bypasses the superclass handler, so this method does not take the default Back
			// action.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
