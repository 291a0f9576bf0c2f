/*
 * Shows the bitmap handed over through MyApplication under a pager of five watermark pages,
 * preselected to the incoming waterType. The rotate, save and cancel buttons delegate to listener
 * classes that call back into rotatePhoto, captureLayout and recycleAndFinish. Rotation is kept as
 * a total angle and always applied to the original bitmap. Saving captures the whole waterLayout,
 * photo and overlay together.
 */
package com.ixlanor.memorial.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.BitmapUtils;
import com.ixlanor.memorial.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class WaterPhotoActivity extends Activity {
  private Context context;             //保存当前上下文
  private ImageView photoView;              //保存拍摄的照片
  RelativeLayout waterLayout;
  
  private TextView adjustButton;            //旋转Button
  private TextView sureButton;              //确定保存Button
  private TextView cancelButton;            //取消Button

  /**
   * Stays one of 0, 90, 180 or 270, and also forms part of SaveClickListener's key.
   */
  int rotation = 0;                 //保存图片旋转的角度
  /**
   * Ends in a slash so a file name can be appended directly.
   */
  final String savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

  List pages = new ArrayList();
  private ViewPager viewPager;
  private MyApplication app;
  int waterType;
  /**
   * Original unrotated bitmap; each rotation starts from it, so turns do not compound.
   */
  Bitmap photo;

  //--捕捉控件对Bitmap的封装--
  Bitmap captureLayout(RelativeLayout v) {
    v.setDrawingCacheEnabled(true);
    v.buildDrawingCache();
    // Takes a width×height bitmap from the cache before the cache is released.
    Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, v.getWidth(), v.getHeight());
    v.destroyDrawingCache();
    return bmp;
  }

  //--绑定组件--
  private void bindViews() {
    photoView = (ImageView) findViewById(R.id.water_photo);
    adjustButton = (TextView) findViewById(R.id.tiaozheng);
    sureButton = (TextView) findViewById(R.id.sure);
    cancelButton = (TextView) findViewById(R.id.cancle);
    waterLayout = (RelativeLayout) findViewById(R.id.rl_water);
    viewPager = (ViewPager) findViewById(R.id.viewPager);
  }

  //--返回并取消--
  final void recycleAndFinish() {
    // Frees the bitmap and drops the application's reference before closing; reached from the
    // cancel button and from the back key.
    photo.recycle();
    app.setBitmap(null);
    finish();
  }

  //--旋转图片--
  void rotatePhoto(Bitmap photo) {
    // Adds a quarter turn and wraps, so 270 becomes 0 on the next call.
    rotation += 90;
    if (rotation >= 360 ) {
    	rotation = 0;
    }

    Matrix matrix = new Matrix();
    // The matrix holds the total angle and is applied to the parameter, not to the previously
    // displayed result.
    matrix.preRotate(rotation);
    Bitmap bm = BitmapUtils.scaleBitmap(photo, photo.getWidth(), matrix);
    photoView.setImageBitmap(bm);
  }

  //--设置监听器--
  private void setupViews() {
    // Reads the watermark index put by the camera screen.
    waterType = getIntent().getExtras().getInt("waterType");
    photo = app.getBitmap();
    // This first call makes rotation 90, so the photo first appears turned a quarter turn.
    rotatePhoto(photo);
    adjustButton.setOnClickListener(new RotateClickListener(this));
    sureButton.setOnClickListener(new SaveClickListener(this));
    cancelButton.setOnClickListener(new CancelClickListener(this));

    LayoutInflater inflater = LayoutInflater.from(context);
    pages.add(inflater.inflate(R.layout.water_camera_page1_new, null));
    pages.add(inflater.inflate(R.layout.water_camera_page2_new, null));
    pages.add(inflater.inflate(R.layout.water_camera_page3_new, null));
    pages.add(inflater.inflate(R.layout.water_camera_page4_new, null));
    pages.add(inflater.inflate(R.layout.water_camera_page5_new, null));
    PagerAdapter pagerAdapter = new WaterPhotoPagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new WaterPhotoPageListener(this));
    // Preselects the page chosen on the camera screen; the adapter must already be set.
    viewPager.setCurrentItem(waterType);
  }

  //--监听是否按下了返回键
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Handles only the first back-press event, not key repeats, and consumes it.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      recycleAndFinish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.waterphoto_save);
    context = this;
    // Assigned before setupViews, which reads the bitmap from it.
    app = (MyApplication) getApplication();
    bindViews();
    setupViews();
  }


}
