/*
 * Play and pause control for the tour audio. When a voice URL is present and readyToPlay is set, a
 * tap hands playback to MediaPlayerHelper, whose return value becomes the new readyToPlay.
 * Otherwise a tap pauses or resumes host.mediaPlayer and the play animation together.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.audio.MediaPlayerHelper;

class ToursPlayToggleListener implements View.OnClickListener {

    final ToursIntroActivity host;

    ToursPlayToggleListener(ToursIntroActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {

        if (host.info != null && host.info.getVoiceUrl() != null) {

            if (host.readyToPlay) {
                host.readyToPlay = new MediaPlayerHelper(host.mediaPlayer, host.readyToPlay, host).play(host.info.getVoiceUrl(), host.playAnimation);
            } else {
                if (host.mediaPlayer.isPlaying()) {
                    host.mediaPlayer.pause();
                    host.playAnimation.stop();
                } else {
                    host.mediaPlayer.start();
                    host.playAnimation.start();
                }

            }
        } else {

            // Reached when the article has not loaded yet or has no voice URL.
            MyApplication.showMessage(host.getString(R.string.msg_no_video));

        }

    }
}
