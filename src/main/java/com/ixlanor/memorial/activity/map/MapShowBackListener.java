/*
 * Closes MapShowActivity when its back button is clicked.
 */
package com.ixlanor.memorial.activity.map;

import android.view.View;

class MapShowBackListener implements View.OnClickListener {
 MapShowBackListener(MapShowActivity activity) {
  this.activity = activity;
 }
 @Override
 public void onClick(View v) {
  activity.finish();
 }
 final MapShowActivity activity;
}
