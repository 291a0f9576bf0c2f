/*
 * Reports each playback error as not handled by returning false, leaving it to the player's
 * default handling.
 */
package com.ixlanor.memorial.activity.map;

import android.media.MediaPlayer;

class RouteErrorListener implements MediaPlayer.OnErrorListener {
 RouteErrorListener(RouteActivity activity) {
  this.activity = activity;
 }

 @Override
 public boolean onError(MediaPlayer mp, int what, int extra) {
  return false;
 }
 final RouteActivity activity;
}
