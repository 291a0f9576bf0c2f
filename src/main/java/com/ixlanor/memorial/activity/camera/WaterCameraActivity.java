/*
 * Hosts the capture screen. A SurfaceView's SurfaceCallback manages the camera, a ViewPager shows
 * five watermark pages whose selected index becomes waterType, and buttons go back, pick a gallery
 * image or take a picture. Both image sources store the bitmap in MyApplication and start
 * WaterPhotoActivity with waterType, and onActivityResult restarts the preview on return. The
 * package-private fields are shared with helper classes: camera and parameters with
 * SurfaceCallback, pages with CameraPagerAdapter, and waterType with the page listener and
 * PictureTakenCallback.
 */
package com.ixlanor.memorial.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.MyApplication;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class WaterCameraActivity extends Activity implements View.OnClickListener {

	private SurfaceView surfaceView;
	Camera camera;
	Camera.Parameters parameters = null;
	private Button backButton, phoneButton;
	private Button takeButton;
	Context context;
	List pages = new ArrayList();
	private ViewPager viewPager;
	/**
	 * Request code for the gallery pick; the editor is started with 0, so the two results are told
	 * apart.
	 */
	private static int REQUEST_PICK_IMAGE = 1;
	/**
	 * Index of the selected pager page, 0 to 4, starting on the first.
	 */
	int waterType = 0;

	// set camera display orientation
	public static int getDisplayRotation(Activity activity) {
		// Any rotation value not matched below keeps this default of 0.
		int rotation = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_0:
			rotation = 90;
			break;
		case Surface.ROTATION_90:
			rotation = 0;
			break;
		case Surface.ROTATION_180:
			rotation = 270;
			break;
		case Surface.ROTATION_270:
			rotation = 180;
			break;
		}
		return rotation;
	}

	private AnimManLeftDialog loadingDialog;
	
	private void bindViews() {
		backButton = (Button) findViewById(R.id.btn_camera_back);
		phoneButton = (Button) findViewById(R.id.btn_camera_phone);
		takeButton = (Button) findViewById(R.id.btn_camera_take);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

	}

	private void setupViews() {
		loadingDialog = AnimManLeftDialog.show(this);
		loadingDialog.show();
		takeButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		// SurfaceCallback opens the camera only once this surface exists, so camera is null until
		// then.
		surfaceView.getHolder().addCallback(new SurfaceCallback(this));

		LayoutInflater inflater = LayoutInflater.from(context);
		// Page order fixes the index stored in waterType, the first page being 0.
		pages.add(inflater.inflate(R.layout.water_camera_page1_new, null));
		pages.add(inflater.inflate(R.layout.water_camera_page2_new, null));
		pages.add(inflater.inflate(R.layout.water_camera_page3_new, null));
		pages.add(inflater.inflate(R.layout.water_camera_page4_new, null));
		pages.add(inflater.inflate(R.layout.water_camera_page5_new, null));

		// Pages are filled first, so the adapter reports five pages on its first layout.
		viewPager.setAdapter(new CameraPagerAdapter(this));
		viewPager.setOnPageChangeListener(new WaterCameraPageListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Restarts the preview on every return, since taking a picture stops it.
		if (this.camera != null) {
			this.camera.startPreview();
		}
		// A cancelled pick returns null data and is skipped; a picture taken on this screen comes
		// back with request code 0 and also skips this branch.
		if (requestCode == REQUEST_PICK_IMAGE && data != null) {
			try {
				Uri originalUri = data.getData();
				Bitmap photo = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(originalUri));
				MyApplication myApp = (MyApplication) getApplication();
				myApp.setBitmap(photo);

				Intent intent = new Intent(context, WaterPhotoActivity.class);
				intent.putExtra("waterType", waterType);
				startActivityForResult(intent, 0);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_camera_back:
			finish();
			break;
		case R.id.btn_camera_phone:
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Below KitKat the GET_CONTENT picker is used; from KitKat on, the document picker.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			} else {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			}
			startActivityForResult(intent, REQUEST_PICK_IMAGE);
			break;
		case R.id.btn_camera_take:
			if (camera != null) {
				camera.takePicture(null, null, new PictureTakenCallback(this));
				// Disabled until onResume, so a second takePicture is not issued while one is in
				// progress.
				takeButton.setEnabled(false);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waterphoto_camera);
		// Set before setupViews, which uses context for its inflater.
		context = this;
		bindViews();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the camera only if surfaceDestroyed has not already done so.
		if (this.camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables capture when the screen returns, e.g. from the editor.
		takeButton.setEnabled(true);
	}

}
