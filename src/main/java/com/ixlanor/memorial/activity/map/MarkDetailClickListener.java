/*
 * Opens the prologue detail screen when the mark's title is tapped, passing the Mark as the
 * "prologue" extra with a "mark" flag set to true, then dismisses the popup held by the activity.
 */
package com.ixlanor.memorial.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PrologueDetailActivity;
import com.ixlanor.memorial.model.Mark;

class MarkDetailClickListener implements View.OnClickListener {
 MarkDetailClickListener(MarkClickListener owner, Mark mark) {
  this.owner = owner;
  this.mark = mark;
 }
 @Override
 public void onClick(View v) {
  Intent intent = new Intent(owner.activity, PrologueDetailActivity.class);
  Bundle bundle = new Bundle();
  bundle.putSerializable("prologue", mark);
  bundle.putBoolean("mark", true);
  intent.putExtras(bundle);
  owner.activity.openActivity(intent);
  owner.activity.detailPopup.dismiss();
 }
 final MarkClickListener owner;
 final Mark mark;
}
