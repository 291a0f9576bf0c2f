/*
 * Venue introduction screen that types out a five-part text one character at a time while
 * narration plays and a two-picture carousel is shown. onCreate reads the saved language, then
 * builds the views and the Chinese or English text. It then loads the first picture pair, starts
 * the typing thread and the audio, and binds listeners for back, movie list, pictures, next and
 * pause. Typing progress lives in the shared fields currentPart, charIndex and the typingN flags,
 * which the helper classes read and change through this activity. languageIndex picks the texts,
 * fonts, button art, audio and typing speed.
 */
package com.ixlanor.memorial.activity.venues;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.common.audio.VoiceCallback;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.TitleView;
import com.ixlanor.memorial.views.mButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VenuesActivity extends BaseActivity implements VoiceCallback{
	
	private SharedPreferences preferences;
	MediaPlayer mediaPlayer;
	private ImageView playIcon;
	AnimationDrawable playAnimation;
	private ScrollView detailScroll;
	private mButton backButton;
	private mButton movieButton;
	Article article;
	private LoadingDialog progressDialog;
	private boolean voiceAllowed = true;
	/**
	 * Lets startPlayback launch the typing thread only on its first call.
	 */
	private boolean autoPlayPending = true;
	TextView detailContent;
	/**
	 * 0 means Chinese and 1 means English, as set by readLanguage. The first value, 99, matches
	 * neither, so any other stored value leaves the texts, fonts, audio choice and typing delay
	 * unset.
	 */
	int languageIndex = 99;
	String introPart1 = "";
	String introPart2 = "";
	String introPart3 = "";
	String introPart4 = "";
	String introPart5 = "";
	/**
	 * Number of characters of the current part shown so far. It starts at 1 and typeNextChar
	 * raises it until it equals that part's length.
	 */
	int charIndex = 1;
	/**
	 * Each typingN flag stays true while part N is still being typed, and typeNextChar clears it
	 * once that part is complete.
	 */
	boolean typing1 = true;
	boolean typing2 = true;
	boolean typing3 = true;
	boolean typing4 = true;
	boolean typing5 = true;
	List bitmaps = new ArrayList<>();
	/**
	 * One drawable pair per text part; picsSet5 belongs to part five, which currentPart marks as
	 * -1.
	 */
	int[] picsSet1 = {R.drawable.venues1_1, R.drawable.venues1_2};
	int[] picsSet2 = {R.drawable.venues2_1, R.drawable.venues2_2};
	int[] picsSet3 = {R.drawable.venues3_1, R.drawable.venues3_2};
	int[] picsSet4 = {R.drawable.venues4_1, R.drawable.venues4_2};
	int[] picsSet5 = {R.drawable.venues5_1, R.drawable.venues5_2};
	/**
	 * Part being typed: 0 to 3 select introPart1 to introPart4 and -1 selects introPart5. Any
	 * other value makes typeNextChar only send the message and sleep.
	 */
	int currentPart = 0;
	ScrollImage picsView;
	ImageButton nextButton;
	private TitleView titleView;
	private LoadingDialog waitDialog;
	private AnimManLeftDialog loadingDialog;
	
	private Handler typeHandler = new VenuesTextHandler(this);
	
	// Shows the next character of the current part, waits, then advances or marks the part as finished
	void typeNextChar(int typingPart) {
		// The update message goes out before the pause, so each step is shown and then held for
		// 200 ms in Chinese or 80 ms in English. With languageIndex at 99 there is no pause.
		typeHandler.sendEmptyMessage(typingPart);
        try {
        	if (languageIndex == 0) {
        		Thread.sleep(200);
    		} else if (languageIndex == 1) {
    			Thread.sleep(80);
    		}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        // Example: with introPart1 three characters long and charIndex at 1, two calls raise it to
        // 2 and then 3, and the third call finds 3 < 3 false and clears typing1. charIndex is not
        // reset here when a part ends.
        if (currentPart == 0) {
        	if (charIndex < introPart1.length()) {
        		charIndex++;
        		scrollToBottom(detailScroll, detailContent);
			} else {
				typing1 = false;
			}
		} else if (currentPart == 1) {
			if (charIndex < introPart2.length()) {
        		charIndex++;
        		scrollToBottom(detailScroll, detailContent);
			} else {
				typing2 = false;
			}
		} else if (currentPart == 2) {
			if (charIndex < introPart3.length()) {
        		charIndex++;
        		scrollToBottom(detailScroll, detailContent);
			} else {
				typing3 = false;
			}
		} else if (currentPart == 3) {
			if (charIndex < introPart4.length()) {
        		charIndex++;
        		scrollToBottom(detailScroll, detailContent);
			} else {
				typing4 = false;
			}
		} else if (currentPart == -1) {
			if (charIndex < introPart5.length()) {
        		charIndex++;
        		scrollToBottom(detailScroll, detailContent);
			} else {
				typing5 = false;
			}
		}
	}
	
	/**
	 * Decodes both drawables, appends them to the bitmaps field and hands the whole list to
	 * picsView. This method does not clear the list, so each call makes it two entries longer.
	 */
	void loadPics(int pics1, int pics2) {
	    Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(),  pics1);  
	    Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(),  pics2);  
	    bitmaps.add(bitmap1);
	    bitmaps.add(bitmap2);
	    picsView.setBitmapList(bitmaps ,1);
	}

	/**
	 * Scrolls to the bottom of textView: the offset is its measured height minus the scroll view's
	 * height, with 0 as the floor. Example: 1200 px of text in an 800 px view scrolls to 400, and
	 * 500 px of text stays at 0. Null views are ignored.
	 */
	private static void scrollToBottom(final View scrollView, final View textView) {  
        if (scrollView == null || textView == null){  
                return;  
    }  
        int offset = textView.getMeasuredHeight() - scrollView.getHeight();  
    if (offset < 0) {  
                offset = 0;  
    }  
    scrollView.scrollTo(0, offset);  
    }

	/**
	 * Maps the "language" preference: "CN" gives 0 and "EN" gives 1. Any other value, including
	 * the empty default for a missing key, leaves languageIndex as it was. It must run before
	 * initViews, which branches on that value.
	 */
	private void readLanguage() {
		if (preferences.getString("language", "") != null) {
			if (preferences.getString("language", "").equals("CN")) {
				languageIndex = 0;		
			} else if (preferences.getString("language", "").equals("EN")) {
				languageIndex = 1;
			}
		} else {
			MyApplication.showMessage("空");
		}				
	}

	/**
	 * Both fonts are loaded from assets, but only the one that matches languageIndex is applied to
	 * detailContent.
	 */
	private void initViews() {	
		backButton = (mButton) findViewById(R.id.btn_venues_back);
		movieButton = (mButton) findViewById(R.id.btn_venues_movie);
		Typeface typefaceEng = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
		Typeface typefaceCn = Typeface.createFromAsset(getAssets(), "fonts/fzktFont.ttf");
		progressDialog = LoadingDialog.show(this);
		detailScroll = (ScrollView) findViewById(R.id.venues_scrollview);
		detailContent = (TextView) findViewById(R.id.tv_venues_detail_content);
		loadingDialog = AnimManLeftDialog.show(this);
		loadingDialog.show();
		if (languageIndex == 0) {
			detailContent.setTypeface(typefaceCn);
			introPart1 = "南昌八一起义纪念馆是为纪念南昌起义而设立的专题纪念馆。1956年开始筹建，1959年正式对外开放。1961年，南昌八一起义纪念馆被国务院公布为全国重点文物保护单位。所辖五处革命旧址——总指挥部旧址、叶挺指挥部旧址、朱德旧居、朱德军官教育团旧址、贺龙指挥部旧址均为全国重点文物保护单位。";
			introPart2 = "作为“中国军史第一馆”，周恩来、朱德、陈毅等老一辈无产阶级革命家以及江泽民、胡锦涛、习近平等党和国家领导人先后莅临我馆参观指导。1958年，陈毅同志亲笔为我馆题写馆名。1997年江泽民同志为我馆题词“军旗升起的地方”。";
			introPart3 = "2007年，在中央、省、市领导亲切关怀指导下，南昌八一起义纪念馆改扩建工程在建军80周年前夕全面竣工和开放。基本陈列《南昌起义》获第八届“全国博物馆十大陈列展览精品奖”，实现了江西省在此奖项上零的突破。";
			introPart4 = "2008年1月，南昌八一起义纪念馆率先向公众免费开放，并提出“免费不免票、服务不打折”的服务理念，当年接待量突破了200万人次。建馆以来，累计接待海内外游客3000余万人次，实现了“以史育人、以物感人、以景诱人”的目标。";
			introPart5 = "经过50多年的建设与发展，凭借创新的管理理念、扎实的工作作风、多样的服务方式、先进的陈展手段，南昌八一起义纪念馆跻身全国文博事业发展前列，陆续被授予 “国家一级博物馆”、“国家AAAA级旅游景区”、 首批“全国爱国主义教育示范基地”、首批“国家国防教育示范基地”、“中国十大红色经典景区（点）”、“全国文化工作先进集体”、“全国红色旅游先进集体”、“全国三八红旗集体”、“江西省文明单位”、“南昌市文明单位”、“江西省五一劳动奖章”、“江西省五一巾帼标兵岗”等称号，是开展爱国主义教育、传播红色文化的重要基地，是英雄城南昌的一种象征，一张名片，一本教科书，一颗庄严而灿烂的明珠瑰宝。";
		} else if (languageIndex == 1) {
			detailContent.setTypeface(typefaceEng);
			introPart1 = "August 1 Nanchang Uprising Memorial is a special museum built to commemorate the Nanchang Uprising. After its preparatory construction started in 1956, it was officially opened in 1959. In 1961, August 1 Nanchang Uprising Memorial was awarded as the national key cultural relic protection unit by the State Council. There are five revolutionary sites within its jurisdiction including the former site of general headquarter, the former site of Ye Ting’s headquarter, the former residence of Zhu De, the former site of the military education regiment organized by Zhu De and the former site of He Long’s headquarter.";
			introPart2 = "As the First Museum of the Chinese Military History, it is honored to have been visited by the older generation of proletarian revolutionaries like Zhou Enlai, Zhu De, Chen Yi and the Party and state leaders, such as Jiang Zemin, Hu Jintao. In 1958, Chen Yi handwrote the name of the memorial. In 1997, Jiang Zemin wrote the inscription ‘the place where the army flag was raised’ for our memorial.";
			introPart3 = "In 2007, on the eve of the 80th Founding Anniversary of the Chinese People’s Liberation Army (PLA), under the care and guidance of central, provincial and municipal leaders, August 1 Nanchang Uprising Memorial was reopened after the completion of its reconstruction and extension. The basic exhibition Nanchang Uprising won the Excellent Prize of 8th National Museum Top Ten Exhibitions, which made Jiangxi Province achieve the zero breakthrough on this award.";
			introPart4 = "In January 2008, August 1 Nanchang Uprising Memorial first opened to the public for free, and put forward the service concept of “ Free ticket, Quality experience”, its reception of that year exceeded two million people. Since the Museum was established, there are up to 30 million tourists from China and abroad coming for visit, achieving the goal of “educating with history, impressing with exhibits, and attracting with scenery”.";
			introPart5 = "Through over 50 years of construction and development, August 1 Nanchang Uprising Memorial ranks among the forefront of nationwide museum undertaking, with the innovative concept of management, solid style of working , diversified service mode and advanced display method,  has been granted “The First-class National Museum”, “National AAAA Level Tourist Attraction”, the first of “National Demonstration Base of Patriotism Education” and “National Demonstration Base of Defense Education”, “National Civilization Unit”, “National Advanced Group of Cultural Work”, “China’s Top Ten Classic Revolutionary Scenic Spots”, “National Advanced Group of Red Tourism”, “National March 8th Red-Banner Group”, “Jiangxi Civilized Unit”, “Jiangxi May 1 Labor Medal”, “Jiangxi May 1 Women Pacesetter Station” and other titles. August 1 Nanchang Uprising Memorial is not only a major base to carry out patriotism education and promote red culture, but a symbol, a name card, a textbook and a solemn and glorious pearl of the Hero City Nanchang.";
		}
		titleView = (TitleView) findViewById(R.id.title_venues);
		titleView.setTitle(R.string.title_activity);
		nextButton = (ImageButton) findViewById(R.id.ibtn_venues_next);
		// Stays hidden until startPlayback shows it.
		nextButton.setVisibility(View.GONE);
		if (languageIndex == 0) {
			nextButton.setImageResource(R.drawable.bg_next_cn);
		} else if (languageIndex == 1) {
			nextButton.setImageResource(R.drawable.bg_next_en);
		}
		waitDialog = LoadingDialog.show(this);
		picsView = (ScrollImage) findViewById(R.id.si_venues);
		mediaPlayer = new MediaPlayer();
		playIcon = (ImageView) findViewById(R.id.iv_venues_medioplay);
		playIcon.bringToFront();
		// The icon's drawable has to be an AnimationDrawable or this cast fails. It is stopped so
		// the icon stays still until audio starts.
		playAnimation = (AnimationDrawable) playIcon.getDrawable();
		playAnimation.stop();
	}
	
	/**
	 * Shows the next button and starts the typing thread on the first call only. When the current
	 * player is idle, it swaps in the narration for the language and starts it together with the
	 * icon animation.
	 */
	private void startPlayback() {
		nextButton.setVisibility(View.VISIBLE);
		if (autoPlayPending) {
			VenuesTypingThreadOne typingThreadOne = new VenuesTypingThreadOne(this);
			typingThreadOne.start();
			autoPlayPending = false;
		}
		// Audio is replaced only when nothing is playing, and the old player is released first.
		// MediaPlayer.create returns an already prepared player, so start() can follow at once.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.release();
			if (languageIndex == 0) {
				mediaPlayer = MediaPlayer.create(this, R.raw.venues_1);
			}
			else if (languageIndex == 1) {
				mediaPlayer = MediaPlayer.create(this, R.raw.venues_en_1);
			}
			playAnimation.start();
			mediaPlayer.start();
			// The listener goes on the newly created player, since a listener set on the released
			// player does not carry over.
			mediaPlayer.setOnCompletionListener(new VenuesStopOnCompleteListener(this));
		}
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new VenuesBackClickListener(this));
		movieButton.setOnClickListener(new VenuesToMovieListClickListener(this));
		picsView.setClickListener(new VenuesPicsClickListener(this));
		nextButton.setOnClickListener(new VenuesPlayClickListener(this));
		playIcon.setOnClickListener(new VenuesPauseClickListener(this));
	}
	
	@Override
	public void onDownloadEnd() {
		// Plays only when a player exists and is not playing, after resetting it; otherwise shows
		// the downloading message.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			try {
				// The file is looked up in a fixed folder on external storage, named by
				// AppUtils.getAudioFileName from the article's voice URL, so article must be set
				// before this callback runs.
				String path = Environment.getExternalStorageDirectory().getPath()
						+ "/Bayi nanchang uprising memorial hall/Voice/"
						+ AppUtils.getAudioFileName(article.getVoiceUrl());
				// reset puts the player back to idle, which setDataSource needs. prepare blocks
				// until the file is ready, and an IOException skips the start, the animation and
				// the flag change.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
				mediaPlayer.start();
				playAnimation.start();
				voiceAllowed = false;
			} catch (IOException e) {
				e.printStackTrace();
			}	
		} else {
			MyApplication.showMessage(getString(R.string.msg_downloading));
		}
	}
	
	@Override
	public void onDownloadStart() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues);
		// Preferences come from the "count" file. readLanguage needs them, initViews needs
		// languageIndex, and the later steps need the views, which fixes this order.
		preferences = getSharedPreferences("count", MODE_PRIVATE);
		readLanguage();
		initViews();
		loadPics(picsSet1[0], picsSet1[1]);
		startPlayback();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases whichever player is current: the one created in startPlayback or the
		// one reset in onDownloadEnd.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		playAnimation.stop();
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so at launch the animation and player get a
		// second start call after startPlayback. On return from onPause, both resume together.
		playAnimation.start();
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}
}
