/*
 * Plays a frame-by-frame character animation on a translucent SurfaceView that sits on top of
 * other views. startAnimation stores a StatusCallback and an animation type, then starts a
 * SurfaceCheckThread that is given this view. play() picks a frame array by type and calls
 * onBegin. For each frame it locks the canvas, clears it, draws the decoded bitmap and sleeps 85
 * ms. It then calls onFinish and clears the surface. surfaceCreated and surfaceDestroyed keep a
 * flag current, so the final clear only runs while the surface exists.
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

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.StatusCallback;
import com.ixlanor.memorial.common.SurfaceCheckThread;

//人物动画的surfaceview
public class mSurfaceView2 extends SurfaceView implements SurfaceHolder.Callback {


    /**
     * Set only by startAnimation. play() calls onBegin and onFinish on it with no null check, so
     * startAnimation must run before play or a NullPointerException is thrown.
     */
    private StatusCallback callback;

    private SurfaceHolder holder;
    private SurfaceCheckThread drawThread;
    /**
     * Starts true and becomes false only in surfaceCreated, so play() skips the closing clear
     * until the surface has been created at least once.
     */
    private boolean surfaceDestroyed = true;
    /**
     * play() only ever sets this to true, once it reaches the last frame of an array.
     */
    private boolean finished = false;


    private int screenWidth, screenHeight;


    /**
     * All three per-type arrays joined in order, 18 + 22 + 15 = 55 resource ids. It is used for
     * type 0 and for any type outside 1 to 3.
     */
    private int mResIds[] = {R.drawable.man_random01_ani_001_1, R.drawable.man_random01_ani_001_3, R.drawable.man_random01_ani_001_5
            , R.drawable.man_random01_ani_001_7, R.drawable.man_random01_ani_001_9, R.drawable.man_random01_ani_001_11
            , R.drawable.man_random01_ani_001_13, R.drawable.man_random01_ani_001_15, R.drawable.man_random01_ani_001_17
            , R.drawable.man_random01_ani_001_19, R.drawable.man_random01_ani_001_21, R.drawable.man_random01_ani_001_23
            , R.drawable.man_random01_ani_001_25, R.drawable.man_random01_ani_001_27, R.drawable.man_random01_ani_001_29
            , R.drawable.man_random01_ani_001_31, R.drawable.man_random01_ani_001_33, R.drawable.man_random01_ani_001_35
            , R.drawable.man_random02_ani_001_1, R.drawable.man_random02_ani_001_3, R.drawable.man_random02_ani_001_5
            , R.drawable.man_random02_ani_001_7, R.drawable.man_random02_ani_001_9, R.drawable.man_random02_ani_001_11
            , R.drawable.man_random02_ani_001_13, R.drawable.man_random02_ani_001_15, R.drawable.man_random02_ani_001_17
            , R.drawable.man_random02_ani_001_19, R.drawable.man_random02_ani_001_21, R.drawable.man_random02_ani_001_23
            , R.drawable.man_random02_ani_001_25, R.drawable.man_random02_ani_001_27, R.drawable.man_random02_ani_001_29
            , R.drawable.man_random02_ani_001_31, R.drawable.man_random02_ani_001_33, R.drawable.man_random02_ani_001_35
            , R.drawable.man_random02_ani_001_37, R.drawable.man_random02_ani_001_39, R.drawable.man_random02_ani_001_41
            , R.drawable.man_random02_ani_001_43
            , R.drawable.man_random03_ani_001_1, R.drawable.man_random03_ani_001_3, R.drawable.man_random03_ani_001_5
            , R.drawable.man_random03_ani_001_7, R.drawable.man_random03_ani_001_9, R.drawable.man_random03_ani_001_11
            , R.drawable.man_random03_ani_001_13, R.drawable.man_random03_ani_001_15, R.drawable.man_random03_ani_001_17
            , R.drawable.man_random03_ani_001_19, R.drawable.man_random03_ani_001_21, R.drawable.man_random03_ani_001_23
            , R.drawable.man_random03_ani_001_25, R.drawable.man_random03_ani_001_27, R.drawable.man_random03_ani_001_29
    };

    //第一种行为幅数
    private int mResIds1[] = {
            R.drawable.man_random01_ani_001_1, R.drawable.man_random01_ani_001_3, R.drawable.man_random01_ani_001_5
            , R.drawable.man_random01_ani_001_7, R.drawable.man_random01_ani_001_9, R.drawable.man_random01_ani_001_11
            , R.drawable.man_random01_ani_001_13, R.drawable.man_random01_ani_001_15, R.drawable.man_random01_ani_001_17
            , R.drawable.man_random01_ani_001_19, R.drawable.man_random01_ani_001_21, R.drawable.man_random01_ani_001_23
            , R.drawable.man_random01_ani_001_25, R.drawable.man_random01_ani_001_27, R.drawable.man_random01_ani_001_29
            , R.drawable.man_random01_ani_001_31, R.drawable.man_random01_ani_001_33, R.drawable.man_random01_ani_001_35
    };

    //第二种行为动画的帧数
    private int mResIds2[] = {
            R.drawable.man_random02_ani_001_1, R.drawable.man_random02_ani_001_3, R.drawable.man_random02_ani_001_5
            , R.drawable.man_random02_ani_001_7, R.drawable.man_random02_ani_001_9, R.drawable.man_random02_ani_001_11
            , R.drawable.man_random02_ani_001_13, R.drawable.man_random02_ani_001_15, R.drawable.man_random02_ani_001_17
            , R.drawable.man_random02_ani_001_19, R.drawable.man_random02_ani_001_21, R.drawable.man_random02_ani_001_23
            , R.drawable.man_random02_ani_001_25, R.drawable.man_random02_ani_001_27, R.drawable.man_random02_ani_001_29
            , R.drawable.man_random02_ani_001_31, R.drawable.man_random02_ani_001_33, R.drawable.man_random02_ani_001_35
            , R.drawable.man_random02_ani_001_37, R.drawable.man_random02_ani_001_39, R.drawable.man_random02_ani_001_41
            , R.drawable.man_random02_ani_001_43
    };

    //第三种行为动画的帧数。
    private int mResIds3[] = {
            R.drawable.man_random03_ani_001_1, R.drawable.man_random03_ani_001_3, R.drawable.man_random03_ani_001_5
            , R.drawable.man_random03_ani_001_7, R.drawable.man_random03_ani_001_9, R.drawable.man_random03_ani_001_11
            , R.drawable.man_random03_ani_001_13, R.drawable.man_random03_ani_001_15, R.drawable.man_random03_ani_001_17
            , R.drawable.man_random03_ani_001_19, R.drawable.man_random03_ani_001_21, R.drawable.man_random03_ani_001_23
            , R.drawable.man_random03_ani_001_25, R.drawable.man_random03_ani_001_27, R.drawable.man_random03_ani_001_29
    };


    /**
     * A value outside 0 to 3 matches no switch case, so play() keeps the default mResIds.
     */
    private int animType;//动画的类型 0 不按随机方式，1,2,3 表示哪种随机方式。


    public mSurfaceView2(Context context) {

        super(context);
        this.init();
    }

    public mSurfaceView2(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.init();
    }

    public mSurfaceView2(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.init();
    }


    /**
     * Shared by all three constructors. It registers this view as its own SurfaceHolder callback,
     * so the surface flag is tracked from construction on.
     */
    private void init() {


        screenWidth = DensityUtil.getScreenWidth(getContext());
        screenHeight = DensityUtil.getScreenHeight(getContext());


        this.holder = this.getHolder();
        this.holder.addCallback(this);

        // A translucent format lets the pixels cleared in play() show the views behind the
        // surface.
        this.holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);//防止在其他可视控件上显示不了


    }


    //启动动画线程
    public void startAnimation(StatusCallback callback, int type) {

        // The callback and type are stored in fields that play() reads, so a running thread uses
        // the latest values.
        this.callback = callback;
        this.animType = type;
        // A Java thread cannot be restarted, so a TERMINATED thread is replaced with a new one. A
        // thread that is still alive is kept as it is.
        if (drawThread == null) {
            drawThread = new SurfaceCheckThread(this);
        } else if (drawThread.getState() == Thread.State.TERMINATED) {
            drawThread.setReady(false);
            drawThread = new SurfaceCheckThread(this);
        }
        // Starting only a NEW thread means a second call while the animation runs does not call
        // start() twice, which would throw IllegalThreadStateException.
        if (drawThread.getState() == Thread.State.NEW) {
            drawThread.start();
        }


    }


    //逐帧播放动画，返回是否播放到了最后一帧
    public boolean play() {


        callback.onBegin();
        int beginIndex = 0;
        int endIndex = 0;
        // Defaults to the combined array, which also covers types that match no case below.
        int[] allRes = mResIds;
        switch (this.animType) {
            case 0:
                allRes = mResIds;
                break;
            case 1:
                allRes = mResIds1;
                break;
            case 2:
                allRes = mResIds2;
                break;
            case 3:
                allRes = mResIds3;
                break;
        }
        beginIndex = 0;
        endIndex = allRes.length;
        // frame runs from 1 to length - 1, so allRes[0] is never drawn. mResIds1 shows 17 of its 18
        // frames, about 1.4 s at 85 ms each plus decode time.
        for (int i = beginIndex; i < endIndex - 1; i++) {
            Canvas c = null;
            Bitmap bmp = null;

            // frame is i + 1, so frame indices run from 1 to length - 1. For mResIds3 (length 15)
            // they run from 1 to 14.
            final int frame = i + 1;

            // lockCanvas returns null when the surface is not available. That frame is then not
            // drawn and the 85 ms sleep is skipped.
            c = holder.lockCanvas();
            bmp = BitmapFactory.decodeResource(getResources(), allRes[frame]);

            if (c != null) {
                try {
                    // CLEAR wipes the previous frame to fully transparent. SRC then copies the
                    // bitmap's pixels, alpha included, instead of blending them over what was
                    // there.
                    Paint p = new Paint();
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    c.drawPaint(p);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                    // setScale replaces the whole matrix, so the earlier translate is dropped and
                    // the net transform is the identity. The bitmap is drawn at the top-left at
                    // its decoded pixel size.
                    Matrix m = new Matrix();
                    m.postTranslate(0, 0);//偏移
                    m.setScale(1, 1);
                    c.drawBitmap(bmp, m, p);

                    // The sleep runs while the canvas is still locked and sets the pace of about
                    // one frame per 85 ms. Any exception in drawing or sleeping is swallowed.
                    Thread.sleep(85);
                } catch (Exception e) {
                } finally {
                    // Runs even if drawing throws, so the locked canvas is always posted and the
                    // frame bitmap is always recycled before the next decode.
                    holder.unlockCanvasAndPost(c);
                    bmp.recycle();
                }

            }
            // The last pass has frame == endIndex - 1, so finished becomes true whenever the loop
            // runs at least once. For an array of length 1 the loop never runs.
            if (frame >= endIndex - 1) {
                //最后一帧，要通知结束
                finished = true;

            }
        }

        // Runs after every frame pass, before the final clear.
        callback.onFinish();

        // Clears the surface to transparent so the last frame does not stay on screen. It is
        // skipped when the surface is gone, because lockCanvas would return null there.
        if (!surfaceDestroyed) {
            Canvas c = holder.lockCanvas();
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            holder.unlockCanvasAndPost(c);
        }
        return finished;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Makes play() do its closing clear again.
        surfaceDestroyed = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        surfaceDestroyed = true;

    }


}
