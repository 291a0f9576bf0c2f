/*
 * Loads the story list off the main thread for AudioTourActivity while its loading dialog shows,
 * then stores the result in marks and draws the floor named by isFloor1.
 */
package com.ixlanor.memorial.activity.map;

import android.os.AsyncTask;

import com.ixlanor.memorial.b.StoryFacade;

import java.util.List;

class LoadMarksTask extends AsyncTask<Void, Void, List> {

 LoadMarksTask(AudioTourActivity activity) {
  this.activity = activity;
 }

 protected List doInBackground(Void... params) {
  return StoryFacade.listStories();
 }
 @Override
 protected void onPreExecute() {
  super.onPreExecute();
  activity.loadingDialog.show();
 }

 protected void onPostExecute(List result) {
  super.onPostExecute(result);
  // Stored before showFloor runs, so marker taps can read it.
  activity.marks = result;
  if(activity.isFloor1) {
   activity.showFloor(1);
  }else{
   activity.showFloor(2);
  }
  activity.loadingDialog.dismiss();
 }

 final AudioTourActivity activity;
}
