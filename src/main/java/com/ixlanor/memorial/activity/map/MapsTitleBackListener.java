/*
 * Finishes MapsActivity when the title bar's left button is tapped, through the OnViewTapListener
 * callback that TitleView takes.
 */
package com.ixlanor.memorial.activity.map;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class MapsTitleBackListener implements OnViewTapListener {
 MapsTitleBackListener(MapsActivity activity) {
  this.activity = activity;
 }
 @Override
 public void onViewTap(View view) {
  activity.finish();
 }
 final MapsActivity activity;
}
