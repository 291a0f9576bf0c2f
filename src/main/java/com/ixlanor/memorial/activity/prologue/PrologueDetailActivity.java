/*
 * Detail page for one prologue record passed in the launching intent. It renders the record's HTML
 * title and content, shows its images in a strip that opens the full-screen viewer on click, and
 * plays, pauses or resumes its audio with an animated speaker image. Audio follows the same path
 * as the preface screen: the first tap hands the player to MediaPlayerHelper, and onDownloadEnd
 * starts the downloaded file.
 */
package com.ixlanor.memorial.activity.prologue;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.common.audio.MediaPlayerHelper;
import com.ixlanor.memorial.common.audio.VoiceCallback;
import com.ixlanor.memorial.model.Mark;
import com.ixlanor.memorial.views.TitleView;

import java.io.IOException;

public class PrologueDetailActivity extends BaseActivity implements OnClickListener,VoiceCallback {

	private TitleView titleView;
	/**
	 * Read by PicsOpenListener together with prologue to open the viewer at the current image.
	 */
	ScrollImage picsView;
	Mark prologue;
	private TextView titleText;
	private TextView contentText;
	private AnimManLeftDialog loadingDialog;
	private LoadingDialog progressDialog;
	private ImageView soundImage;
	private MediaPlayer player;
	private AnimationDrawable soundAnimation;
	private boolean firstPlay=true;
	private void initView() {
		player = new MediaPlayer();
		titleView=(TitleView) this.findViewById(R.id.title_prologue_detail);
		titleView.setTitle(R.string.txt_proDetail_title);
		titleView.setLeftButton(new PrologueDetailBackListener(this));
	    prologue=(Mark) this.getIntent().getSerializableExtra("prologue");
		// The loading animation dialog is shown only when the "mark" flag is absent or false.
		if(!this.getIntent().getBooleanExtra("mark", false)){
			loadingDialog = AnimManLeftDialog.show(this);
			loadingDialog.show();
		}
		progressDialog=LoadingDialog.show(this);
		soundImage=(ImageView) this.findViewById(R.id.perfacedetail_soundman);
		soundImage.setImageResource(R.anim.framebygmj_old);
		soundImage.bringToFront();
		soundImage.setOnClickListener(this);
		picsView=(ScrollImage) this.findViewById(R.id.prologue_picschange);
		picsView.setClickListener(new PicsOpenListener(this));
		titleText=(TextView) this.findViewById(R.id.tv_prodetail_content_title);
		contentText=(TextView) this.findViewById(R.id.tv_prodetail_content);
		// The frame animation is set as the image above; stopping it keeps the speaker still until
		// playback begins.
		soundAnimation=(AnimationDrawable) soundImage.getDrawable();
		soundAnimation.stop();
	}

	/**
	 * Requires initView to have run, since it uses the record and the views found there; the title
	 * and content are parsed as HTML.
	 */
	private void loadContent(){
		titleText.setText(Html.fromHtml(prologue.getTitle()));
		contentText.setText(Html.fromHtml(prologue.getContent()));
		picsView.setBitmapListByUrl(prologue.getImageUrls());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prologue_detail);
		initView();
		loadContent();
	}
	
	
	@Override
	public void onDownloadEnd() {
		// Plays the file named from the record's voice URL in the Voice folder on external
		// storage, but only if nothing is playing; firstPlay then turns false, so later taps just
		// toggle the player.
		if(player!=null &&!player.isPlaying()){
			try {
				String path = Environment.getExternalStorageDirectory().getPath()+"/Bayi nanchang uprising memorial hall/Voice/"+AppUtils.getAudioFileName(prologue.getVoiceUrl());
				player.setDataSource(path);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.prepare();
				player.start();
				soundAnimation.start();
				firstPlay=false;
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}else{
			MyApplication.showMessage(this.getString(R.string.msg_downloading));
		}
	}

	@Override
	public void onDownloadStart() {
		
	}


	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.perfacedetail_soundman:
			if(prologue==null||prologue.getVoiceUrl()==null){
				MyApplication.showMessage(getString(R.string.msg_no_video));
				return;
			}
			if(firstPlay){
				new MediaPlayerHelper(player,firstPlay,this);
				// A true result from the helper keeps the next tap on this branch.
				firstPlay=MediaPlayerHelper.play(prologue.getVoiceUrl(),soundAnimation);
			}else{
				if(player.isPlaying()){
					player.pause();
					soundAnimation.stop();
				}else{
					player.start();
					soundAnimation.start();
				}
				
			}
			break;
		}
	}



	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses the audio and freezes the speaker animation.
		if(player!=null){
			player.pause();
			soundAnimation.stop();
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(player!=null){
			player.stop();
			player.release();
		}
	}
		
}
