/*
 * When the route video ends, opens the audio tour on the same floor and finishes RouteActivity, so
 * going back does not return to the finished video.
 */
package com.ixlanor.memorial.activity.map;

import android.content.Intent;
import android.media.MediaPlayer;

class RouteCompletionListener implements MediaPlayer.OnCompletionListener {
 RouteCompletionListener(RouteActivity activity) {
  this.activity = activity;
 }

 public void onCompletion(MediaPlayer mp) {
  Intent intent = new Intent(activity, AudioTourActivity.class);
  intent.putExtra("isFloorl", activity.isFloor1);
  activity.openActivity(intent);
  activity.finish();
 }
 final RouteActivity activity;
}
