/*
 * Handles a tap on one audio-tour marker by showing a popup with the matching mark's title;
 * tapping that title opens the mark's detail screen. The popup is stored in the activity's
 * detailPopup so MarkDetailClickListener can dismiss it.
 */
package com.ixlanor.memorial.activity.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.model.Mark;

class MarkClickListener implements View.OnClickListener {
 MarkClickListener(AudioTourActivity activity, int index, View imageView, int height) {
  this.activity = activity;
  this.index = index;
  this.imageView = imageView;
  this.height = height;
 }
 @Override
 public void onClick(View v) {
  // If marks has not loaded yet, or is shorter than index + 1 (for example 6 entries and a floor 2
  // index of 6), a message is shown instead.
  if (activity.marks == null || activity.marks.size() <= index) {
   MyApplication.showMessage(activity.getString(R.string.msg_hasData));
   return;
  }
  Mark mark = (Mark) activity.marks.get(index);

  LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.mark_detail, null, true);
  // Each tap creates a new focusable popup, which replaces the previous reference in detailPopup.
  activity.detailPopup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
  // With a background set and outside touches enabled, a tap outside the popup dismisses it.
  activity.detailPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  activity.detailPopup.setOutsideTouchable(true);
  // Show the popup above the marker.
  activity.detailPopup.showAsDropDown(imageView, 0, -height);
  // The y offset of minus the marker height in the call above moves the popup up from the marker's
  // bottom edge to its top edge, a 50 dp shift here.
  activity.detailPopup.update();
  TextView title = (TextView) viewGroup.findViewById(R.id.tv_mark_title);
  title.setText(mark.getTitle());
  title.setOnClickListener(new MarkDetailClickListener(this, mark));
 }

 final AudioTourActivity activity;
 final int index;
 final View imageView;
 final int height;
}
