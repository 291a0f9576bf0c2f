/*
 * Plays a sequence of drawable frames onto a translucent SurfaceView kept above the window,
 * synchronously on the calling thread. The surface callbacks record in released whether the
 * surface exists, and playFrames checks that before its final clear. callback brackets the run
 * with onBegin and onFinish.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.StatusCallback;

public class mSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

	private SurfaceHolder holder;
	/**
	 * released starts true and flips with surface creation and destruction; finished becomes true
	 * only once the last frame index is reached.
	 */
	private boolean released=true,finished=false;
	private StatusCallback callback;
	private int frameHeight, frameWidth;
	

	/**
	 * Holds drawable resource ids; with this default empty array, playFrames draws nothing and
	 * returns false.
	 */
	private int[] frameIds=new int[0];

	public mSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public mSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		
	}

	public mSurfaceView(Context context) {
		super(context);
		initView();
	
	}


	private void initView() {
		
		frameWidth = DensityUtil.getScreenWidth(getContext());
		frameHeight=DensityUtil.getScreenHeight(getContext());
		holder = this.getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.TRANSLUCENT);
		// Places the surface above the window, and the translucent format lets cleared areas show
		// what lies beneath.
		setZOrderOnTop(true);
		
	}
	
    /**
     * Blocks until the loop ends, calling onBegin before and onFinish after; callback must
     * be set first.
     */
    public boolean playFrames() {
    	
    
		int i = 0;

		callback.onBegin();
		// Because of the post-increment, the body runs with i from 1 to length-1; with 5 ids it
		// draws indices 1 to 4.
		while(i++ < (frameIds.length-1)){

			// lockCanvas can return null when there is no surface, and then this frame is not
			// drawn.
			Canvas canvas = holder.lockCanvas();
			Bitmap bmp=BitmapFactory.decodeResource(this.getResources(), frameIds[i]);
			
			if (canvas != null) {
				try {
					Paint p = new Paint();
					// CLEAR wipes the previous frame to transparent, then SRC copies the bitmap's
					// pixels unchanged at the top-left corner.
					p.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
					canvas.drawPaint(p);
					p.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
					Matrix m = new Matrix();
	
					m.postTranslate(0, 0);
					
					canvas.drawBitmap(bmp, m, p);
					
					Thread.sleep(0);
				} catch (Exception e) {
					
				}

				finally {
					// Posting and recycling sit in finally, so the canvas is released even if
					// drawing throws.
					holder.unlockCanvasAndPost(canvas);
					bmp.recycle();
				}
			}
			if (i >= (frameIds.length-1)) {
				finished = true;
			}	
		}
		callback.onFinish();
		
		// Clears the last frame only while the surface still exists, since lockCanvas would have
		// nothing to draw on otherwise.
		if(!released){
		Canvas canvas = holder.lockCanvas();
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		holder.unlockCanvasAndPost(canvas);
		}
		
		return finished;
	}

  

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	  
		released=false;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	  
		released=true;
	}
}
