/*
 * Shows visit information loaded by ToursIntroLoadTask and plays an audio clip with a play
 * animation. As a VoiceCallback, onDownloadEnd builds a file path from info's voice URL under a
 * fixed folder on external storage, then prepares and starts playback and the animation. Taps on
 * the play image go to ToursPlayToggleListener, which shares mediaPlayer, playAnimation and
 * readyToPlay. onPause pauses the player, and onDestroy stops and releases it.
 */
package com.ixlanor.memorial.activity.more;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.audio.VoiceCallback;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.mButton;

import java.io.IOException;

public class ToursIntroActivity extends BaseActivity implements VoiceCallback {
	private mButton backButton;
	TextView contentView;
	Article info;
	LoadingDialog loadingDialog;
	private ImageView playView;
	AnimationDrawable playAnimation;
	MediaPlayer mediaPlayer;
	boolean readyToPlay = true;

	private void initViews() {
		loadingDialog = LoadingDialog.show(this);
		backButton = (mButton) findViewById(R.id.btn_guide_back);
		contentView = (TextView) findViewById(R.id.tv_guide_content);

		// 音频面板
		mediaPlayer = new MediaPlayer();
		playView = (ImageView) findViewById(R.id.iv_tours_medioplay);
		playView.bringToFront();
		playAnimation = (AnimationDrawable) playView.getDrawable();
		// The animation is stopped at setup, so it runs only once playback starts in
		// onDownloadEnd.
		playAnimation.stop();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishToursIntroListener(this));
		playView.setOnClickListener(new ToursPlayToggleListener(this));
	}

	@Override
	public void onDownloadStart() {
	}

	@Override
	public void onDownloadEnd() {
		// When the player is missing or already playing, the downloading message is shown instead
		// of starting playback.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			try {
				// 取指定片段的音频文件
				String fileName = Environment.getExternalStorageDirectory().getPath()
						+ "/Bayi nanchang uprising memorial hall/Voice" + "/"
						+ AppUtils.getAudioFileName(info.getVoiceUrl());

				mediaPlayer.setDataSource(fileName);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// prepare blocks until the file is ready. Only after start do the animation begin
				// and readyToPlay become false; an IOException leaves readyToPlay true and the
				// animation stopped.
				mediaPlayer.prepare();
				mediaPlayer.start();
				playAnimation.start();
				readyToPlay = false;

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {

			MyApplication.showMessage(getString(R.string.msg_downloading));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_can_guan_xu_zhi);

		initViews();
		bindListeners();
		// 获取内容文字
		new ToursIntroLoadTask(this).execute(new Void[0]);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped, then released, to free its native resources when the screen goes
		// away.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
}
