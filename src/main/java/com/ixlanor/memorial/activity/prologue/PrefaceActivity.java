/*
 * Preface screen. It loads the story records in the background through PrefaceLoadTask, shows the
 * preface text, lets the user play, pause and resume the preface audio with an animated speaker
 * image, and opens the prologue list. PrefaceLoadTask writes prologueList, preface, contentText
 * and progressDialog directly, so those fields are package-visible and must exist before the task
 * runs.
 */
package com.ixlanor.memorial.activity.prologue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.audio.MediaPlayerHelper;
import com.ixlanor.memorial.common.audio.VoiceCallback;
import com.ixlanor.memorial.model.Mark;
import com.ixlanor.memorial.views.TitleView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrefaceActivity extends BaseActivity implements OnClickListener,VoiceCallback {

	private TitleView titleView;
	private AnimManLeftDialog loadingDialog;
	private Button proListButton;
	/**
	 * Filled by PrefaceLoadTask with every loaded record whose order is not 1, then passed on to
	 * PrologueActivity.
	 */
	List prologueList;
	Mark preface;
	TextView contentText;
	private ImageView soundImage;
	private MediaPlayer player;
	private AnimationDrawable soundAnimation;
	/**
	 * True until audio has started once; it decides whether a tap hands playback to
	 * MediaPlayerHelper or just toggles the player.
	 */
	private boolean firstPlay=true;
	LoadingDialog progressDialog;
	private void initView() {
		loadingDialog = AnimManLeftDialog.show(this);
		loadingDialog.show();
		player = new MediaPlayer();
		prologueList=new ArrayList();
		preface=new Mark();
		progressDialog=LoadingDialog.show(this);
		proListButton = (Button) this.findViewById(R.id.btn_preface_pro_list);
		contentText = (TextView) this.findViewById(R.id.tv_preface_content);
		soundImage=(ImageView) this.findViewById(R.id.perface_soundman);
		// The frame animation resource becomes the image's drawable, which is why the cast to
		// AnimationDrawable below works; stopping it keeps the speaker still until audio plays.
		soundImage.setImageResource(R.anim.framebygmj_old);
		soundImage.bringToFront();
		proListButton.setOnClickListener(this);
		soundImage.setOnClickListener(this);
		soundAnimation=(AnimationDrawable) soundImage.getDrawable();
		soundAnimation.stop();
		// Runs after the list, the preface and the progress dialog are created, because the task's
		// callbacks use all three.
		new PrefaceLoadTask(this).execute(new Void[0]);
		titleView=(TitleView) this.findViewById(R.id.title_preface);
		titleView.setTitle(R.string.txt_preface_title);
		titleView.setLeftButton(new PrefaceBackListener(this));
	}
		
		@Override
		public void onDownloadEnd() {
			// Called through VoiceCallback by the helper this activity is handed to. When nothing
			// is playing, it plays the file named from the voice URL in the Voice folder on
			// external storage; otherwise it only shows the downloading message.
			if(player!=null &&!player.isPlaying()){
				try {
					String path = Environment.getExternalStorageDirectory().getPath()+"/Bayi nanchang uprising memorial hall/Voice/"+AppUtils.getAudioFileName(preface.getVoiceUrl());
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
			switch (v.getId()){
				case R.id.btn_preface_pro_list:
					// Needs at least two records; with only one, the no-data message is shown
					// instead.
					if(prologueList!=null&&prologueList.size()>1){
						if (soundAnimation.isRunning()) {
							soundAnimation.stop();
						}
						Intent intent=new Intent(this,PrologueActivity.class);
						intent.putExtra("prologueList", (Serializable)prologueList);
						startActivity(intent);
					}else{
						MyApplication.showMessage(getString(R.string.msg_hasData));
					}
					break;
				case R.id.perface_soundman:
					if(preface==null||preface.getVoiceUrl()==null){
						MyApplication.showMessage(getString(R.string.msg_no_video));
						return;
					}
					if(firstPlay){
						new MediaPlayerHelper(player,firstPlay,this);
						// The helper's boolean result becomes the new flag, so a true result sends
						// the next tap through the helper again.
						firstPlay=MediaPlayerHelper.play(preface.getVoiceUrl(),soundAnimation);
					}else{
						if(player!=null&&player.isPlaying()){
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
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_preface);
			initView();
		}
		@Override
		protected void onPause() {
			super.onPause();
			if(player!=null&&player.isPlaying()){
				player.pause();
			}
		}
		
		
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(player!=null){
				// Stopping and releasing frees the player, and the null assignment makes the null
				// checks in the other handlers skip it.
				player.stop();
				player.release();
				player=null;
			}
		}
}
