/*
 * Hosts the home screen and, on a first run while MyApplication reports ready, an intro video
 * before it. On the video path VideoCompletionListener fades to white and TransitionEndListener
 * opens GuideActivity, while a video error jumps straight there. Otherwise each onResume posts
 * message 0 to HomeHandler, which rebuilds the layout, starts looping music unless voice is off
 * and plays a figure animation. playManAnimation hands this activity, as a StatusCallback, to the
 * animation view, and onFinish posts 34 or 17. The listener classes read and write many of these
 * package-private fields directly.
 */
package com.ixlanor.memorial.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.StatusCallback;
import com.ixlanor.memorial.views.WidgetByTxtBottom;
import com.ixlanor.memorial.views.WidgetByTxtLeft;
import com.ixlanor.memorial.views.WidgetByTxtRight;
import com.ixlanor.memorial.views.mSurfaceView2;

public class HomeActivity extends BaseActivity implements StatusCallback {

	MyApplication app;
	
	private RelativeLayout homeLayout;

	private VideoView videoView;// 展示引导视频

	AudioManager audioManager;

	Intent intent;

	/**
	 * Whether background music is currently on, as toggled by VoiceToggleListener; starts true.
	 */
	boolean voiceOn;

	/**
	 * Music choice as read by HomeHandler and initHome: 99 means never toggled and counts as on, 0
	 * means on, 1 means off.
	 */
	int voiceState;

	/**
	 * Stays 99 until loadLanguage finds CN (0) or EN (1).
	 */
	private int languageState;

	private boolean isFirstIn;

	private SharedPreferences prefs;

	MediaPlayer bgMusicPlayer;

	ImageButton voiceButton;

	/**
	 * False until HomeHandler has played animation 0 once; later rebuilds pick a random animation
	 * instead.
	 */
	boolean introShown;

	/**
	 * Read from MyApplication.isReady() at construction and kept in onCreate only while isFirstIn
	 * is true. TransitionEndListener and VideoErrorListener clear it.
	 */
	boolean showIntro;

	Class nextActivity;
	
	/**
	 * Chooses what onFinish posts: 0 posts 34, 1 posts 17.
	 */
	private int step;

	public HomeActivity() {
		super();
		app = (MyApplication) getApplication();
		voiceOn = true;
		voiceState = 99;
		introShown = false;
		languageState = 99;
		// Captures the ready flag at construction; onCreate narrows it further with isFirstIn.
		showIntro = MyApplication.isReady();
		nextActivity = null;
	}

	/**
	 * 获取语言
	 */
	private void loadLanguage() {
		if (prefs.getString("language", "") != null) {

			// Each read passes "" as the default; any value other than CN or EN leaves
			// languageState unchanged.
			if (prefs.getString("language", "").equals("CN")) {
				languageState = 0;
			} else if (prefs.getString("language", "").equals("EN")) {
				languageState = 1;
			}

		} else {
			MyApplication.showMessage("空");
		}
	}

	/*
	 * 显示人物
	 */
	
	mSurfaceView2 manAnimView;

	private WidgetByTxtBottom prologueWidget;// 语音讲解

	private WidgetByTxtBottom noticeWidget;// 公告资讯

	private WidgetByTxtBottom mapWidget;// 地图导航

	private WidgetByTxtBottom productWidget;// 文化产品

	private WidgetByTxtBottom artifactsWidget;// 文物故事

	private WidgetByTxtBottom venuesWidget;// 场馆介绍

	private WidgetByTxtLeft moreWidget;// 更多
	
	private WidgetByTxtRight cameraWidget;// 相机

	View excessView;

	/**
	 * The same listener instance is used for every focus request and for abandonAudioFocus in
	 * onDestroy.
	 */
	AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

	/**
	 * 播放视频
	 */
	protected void playVideo() {
		// Builds an android.resource URI from this package name and a fixed numeric resource id.
		String uri = "android.resource://" + getPackageName() + "/2131034125";
		videoView.setVideoURI(Uri.parse(uri));
		// Focus is requested before playback starts.
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		videoView.start();
		// Completion leads to the white fade and then GuideActivity; an error goes straight to
		// GuideActivity.
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
	}

	/**
	 * 退出提示
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.msg_exsit));
		builder.setTitle(getString(R.string.msg_prompt));
		builder.setPositiveButton(R.string.sure,
				new ExitDialogListener(this));
		builder.setNegativeButton(R.string.cancle,
				new DismissDialogListener(this));
		builder.create().show();

	}

	@Override
	public void onBegin() {
	}
	
	/**
	 * 动画播放完成后要做的事
	 */
	@Override
	public void onFinish() {
		// step stays 0 after playManAnimation, so a normal finish posts 34; 17 is posted only when
		// step is 1.
		if(step == 0){
			handler.sendEmptyMessage(34);
		}
		if(step == 1){
			handler.sendEmptyMessage(17);
		}
		
	}

	public void startBgMusic() {
		// Reuses a player that was only paused, e.g. by onPause or a focus loss, and creates one
		// only when none exists, such as after stopBgMusic nulled it.
		if (bgMusicPlayer == null) {
			bgMusicPlayer = MediaPlayer.create(getBaseContext(),
					R.raw.bg_music);
		}
		bgMusicPlayer.setLooping(true);
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		bgMusicPlayer.start();
	}

	/**
	 * Callers must check for null first, as onDestroy does; after this, startBgMusic creates a new
	 * player.
	 */
	public void stopBgMusic() {
		bgMusicPlayer.stop();
		bgMusicPlayer.release();
		bgMusicPlayer = null;
	}
	
	/**
	 * Field initializers run at construction, so the handler exists before onCreate and is bound
	 * to the looper of the thread that constructs the activity.
	 */
	private Handler handler = new HomeHandler(this);

	void playManAnimation(int index){
		// The widgets stay unclickable while the figure animates; HomeHandler re-enables them on
		// message 34 or 17.
		setWidgetsClickable(false);
		manAnimView = (mSurfaceView2) findViewById(R.id.anim_man2);
		manAnimView.startAnimation(this, index);
		step = 0;
	}
	
	/**
	 * All eight widgets must have been found by initHome before this is called.
	 */
	void setWidgetsClickable(boolean clickable) {
		prologueWidget.setClickable(clickable);
		artifactsWidget.setClickable(clickable);
		cameraWidget.setClickable(clickable);
		mapWidget.setClickable(clickable);
		moreWidget.setClickable(clickable);
		noticeWidget.setClickable(clickable);
		productWidget.setClickable(clickable);
		venuesWidget.setClickable(clickable);
	}

	final void initHome() {
		homeLayout = (RelativeLayout) findViewById(R.id.ryt_home);
		
		// While the intro flag is still set, the current layout is kept and its AnimationView
		// fades from white to transparent, after which ViewHideListener hides it.
		if(showIntro){
			View aniView = findViewById(R.id.AnimationView);
			aniView.setVisibility(View.VISIBLE);//要设置这句话不然看不到weix图片
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.white_to_transparent);
			aniView.startAnimation(anim);
			anim.setAnimationListener(new ViewHideListener(this, aniView));
		}else{
			// Without the intro, the home layout is set here before any of the view lookups below.
			setContentView(R.layout.activity_home);
		}
		
		voiceButton = (ImageButton) findViewById(R.id.ibtn_home_voice);

		if (voiceState == 0) {
			voiceButton.setImageResource(R.drawable.bg_voiceon);
		} else if (voiceState == 1) {
			voiceButton.setImageResource(R.drawable.bg_voiceoff);
		} else if (voiceState == 99) {
			voiceButton.setImageResource(R.drawable.bg_voiceon);
		}

		voiceButton.setOnClickListener(new VoiceToggleListener(this));

		prologueWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_prologue);
		prologueWidget.setTitle(R.string.txt_home_prologue);
		prologueWidget.setIcons(R.drawable.bg_home_yuyinjiangjie,
				R.drawable.bg_home_buttonband, new PrologueClickListener(
						this));

		venuesWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_venues);
		venuesWidget.setTitle(R.string.txt_home_venues);
		venuesWidget.setIcons(R.drawable.bg_home_changguanjieshao,
				R.drawable.bg_home_buttonband, new VenuesClickListener(this));

		noticeWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_notice);
		noticeWidget.setTitle(R.string.txt_home_notice);
		noticeWidget.setIcons(R.drawable.bg_home_gonggaozixun,
				R.drawable.bg_home_buttonband, new NoticeClickListener(this));

		mapWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_map);
		mapWidget.setTitle(R.string.txt_home_map);
		mapWidget.setIcons(R.drawable.bg_home_ditudaolan,
				R.drawable.bg_home_buttonband, new MapClickListener(this));

		productWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_product);
		productWidget.setTitle(R.string.txt_home_product);
		productWidget.setIcons(R.drawable.bg_home_wenhuachanping,
				R.drawable.bg_home_buttonband, new ProductClickListener(this));

		artifactsWidget = (WidgetByTxtBottom) findViewById(R.id.wdt_home_artifacts);
		artifactsWidget.setTitle(R.string.txt_home_artifacts);
		artifactsWidget.setIcons(R.drawable.bg_home_wenwugushi,
				R.drawable.bg_home_buttonband, new ArtifactsClickListener(this));

		cameraWidget = (WidgetByTxtRight) findViewById(R.id.wdt_home_camera);
		cameraWidget.setTitle(R.string.txt_home_camera);
		cameraWidget.setIcons(R.drawable.bg_home_xiangji,
				R.drawable.bg_home_xiangji_pao, new CameraClickListener(this));
		
		moreWidget = (WidgetByTxtLeft) findViewById(R.id.wdt_home_more);
		moreWidget.setTitle(R.string.txt_home_more);
		moreWidget.setIcons(R.drawable.bg_home_gengduo,
				R.drawable.bg_home_gengduo_pao, new MoreClickListener(this));
		
	}

	private void initVideo() {
		setContentView(R.layout.activity_video_view);
		videoView = (VideoView) findViewById(R.id.video_view);
		excessView = findViewById(R.id.excessView);
		// Hidden until the video completes, when VideoCompletionListener shows it for the white
		// fade.
		excessView.setVisibility(View.GONE);

		// 播放引导视频
		playVideo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		prefs = getSharedPreferences("count", MODE_PRIVATE);
		loadLanguage();
		isFirstIn = prefs.getBoolean("isFirstIn", true);
		// The intro plays only when the app reported ready and isFirstIn is still true, its
		// default when never written; GuideActivity sets it false.
		showIntro = showIntro && isFirstIn;
		if(showIntro){
			initVideo();
		}else{
			initHome();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgMusicPlayer != null) {
			stopBgMusic();
		}
		audioManager.abandonAudioFocus(focusListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event, not auto-repeats, opens the exit prompt; other keys return
		// false without calling the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			showExitDialog();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps the player, so startBgMusic can resume it on the next rebuild.
		if(bgMusicPlayer != null && bgMusicPlayer.isPlaying()){
			bgMusicPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		if(!showIntro){
			// Every resume outside the intro rebuilds the home screen after 500 ms through
			// HomeHandler's default branch.
			handler.sendEmptyMessageDelayed(0,500);
		}
		if(ApiUrls.languageChanged){
			// The flag is cleared before onCreate(null) runs again, so a language change causes
			// only one rebuild.
			ApiUrls.languageChanged = false;
			onCreate(null);
		}
		super.onResume();
	}
	
	
	
}
