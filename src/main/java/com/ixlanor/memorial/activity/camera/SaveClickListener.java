/*
 * Saves the composed watermark layout as a timestamped JPEG in the editor's save path, then shows
 * a message and closes the editor.
 */
package com.ixlanor.memorial.activity.camera;

import android.graphics.Bitmap;
import android.view.View;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.BitmapUtils;
import com.ixlanor.memorial.common.MyApplication;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener {
  final WaterPhotoActivity activity;
  private ArrayList savedKeys = null;
  SaveClickListener(WaterPhotoActivity activity){
    this.activity = activity;
    savedKeys = new ArrayList(); 
  }
  @Override
  public void onClick(View view) {

      // The key joins rotation and watermark index, e.g. rotation 90 and waterType 2 give "902"; a
      // combination already saved returns early.
      String key = activity.rotation + "" +activity.waterType;
      if(savedKeys.contains(key)){
          return ;
      }
		Bitmap bm = activity.captureLayout(activity.waterLayout);
		String fileName = System.currentTimeMillis() + ".jpg";
		if (BitmapUtils.saveBitmap(bm, activity.savePath + fileName)) {
		    // Recorded only after a successful write, so a failed save can be tried again.
		    savedKeys.add(key);
			MyApplication.showMessage(activity.getResources().getString(
					R.string.msg_save));
			bm.recycle();
			activity.finish();
		}
	}
  }
