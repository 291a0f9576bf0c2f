/*
 * Image view that draws its bitmap through its own matrix and lets the user pan, pinch-zoom and
 * double-tap-zoom it. setViewSize must run first: it captures the bitmap and fits it centered at
 * minScale, and until then onDraw draws nothing. Of its three matrices, matrix is what gets drawn,
 * savedMatrix holds the state at the start of a gesture step, and workMatrix is the scratch copy
 * in which each candidate transform is built. The bound checks read workMatrix, and only an
 * accepted result is copied into matrix. Lifting the last finger runs fixTranslation to re-center
 * or re-align the image.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    // Scale
    private static float maxScale = 3f;
    private float minScale;

    // TouchEvent
    private PointF lastTouch = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Pinch spacing at the moment the second finger went down; move events scale by the current
     * spacing divided by this value.
     */
    private float oldDist = 1F;

    // 当前图片范围的变化
    private Matrix matrix = new Matrix();
    // 设置方案的变化
    private Matrix workMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // State
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    /**
     * True while the double-tap zoom is at maxScale. The next double tap returns to minScale and
     * clears it.
     */
    private boolean fitToScreen = false;
    /**
     * Event time of the previous ACTION_DOWN, compared with the next down to detect a double tap.
     */
    private long lastTapTime = 0;

    // Canvas
    private Bitmap bitmap = null;
    private int imageWidth;
    private int imageHeight;
    private int viewWidth;
    private int viewHeight;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 计算两指之间的距离.
     * 
     * @param event
     * @return 两指之间的距离
     */
    private static float getPinchSpacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, so the event must carry at least two
        // pointers.
        float x = event.getX(0) - event.getX(1);
        x = x < 0 ? -x : x;
        float y = event.getY(0) - event.getY(1);
        y = y < 0 ? -y : y;
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 取得pt得值相对不动点的距离.
     * 
     * @param event
     * @param pt
     * @return 相对不动点的距离
     */
    private static float getDistanceFromPoint(MotionEvent event, PointF pt) {
        float x = pt.x - event.getX();
        x = x < 0 ? -x : x;
        float y = pt.y - event.getY();
        y = y < 0 ? -y : y;
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 当图片大小与尺寸的比较范围
     */
    private void fixTranslation() {
        // Starts from the drawn matrix because computeImageBounds reads workMatrix.
        workMatrix.set(matrix);

        // 得到后的图片范围
        float[] mapX = new float[4];
        float[] mapY = new float[4];
        computeImageBounds(mapX, mapY);

        // If the image is wider than the view, a gap on either side is closed by moving that edge
        // to the view edge; if it is narrower, it is centered. Example: in a 1000-pixel view, an
        // image spanning 100 to 700 moves by (1000 - 600) / 2 - 100 = 100 and lands at 200 to 800.
        if (mapX[1] - mapX[0] > viewWidth) {
            // 比视图窗口大
            if (mapX[0] > 0) {
                // 放大是在围绕BASELINE x轴上的视图
                workMatrix.postTranslate(-mapX[0], 0);
                matrix.set(workMatrix);
                invalidate();
            } else if (mapX[1] < viewWidth) {
                // 放大是在视图的右侧，所以左侧缩小
                workMatrix.postTranslate(viewWidth - mapX[1], 0);
                matrix.set(workMatrix);
                invalidate();
            }
        } else if (mapX[1] - mapX[0] < viewWidth - 1) {
            // 小于视图框
            workMatrix.postTranslate((viewWidth - (mapX[1] - mapX[0])) / 2 - mapX[0], 0);
            matrix.set(workMatrix);
            invalidate();
        }

        // The same rule applies vertically, using the bottom-left corner for the height. An image
        // within one pixel of the view size on an axis is left where it is.
        if (mapY[2] - mapY[0] > viewHeight) {
            // 比视图窗口大
            if (mapY[0] > 0) {
                // 放大是在围绕BASELINE y轴上的视图
                workMatrix.postTranslate(0, -mapY[0]);
                matrix.set(workMatrix);
                invalidate();
            } else if (mapY[2] < viewHeight) {
                // 图片底部在视图内，向下移动
                workMatrix.postTranslate(0, viewHeight - mapY[2]);
                matrix.set(workMatrix);
                invalidate();
            }
        } else if (mapY[2] - mapY[0] < viewHeight - 1) {
            // 小于视图框
            workMatrix.postTranslate(0, (viewHeight - (mapY[2] - mapY[0])) / 2 - mapY[0]);
            matrix.set(workMatrix);
            invalidate();
        }
    }

    /**
     * 转化图片大小及区域
     * 
     * @param focusX
     * @param focusY
     */
    private void toggleZoom(float focusX, float focusY) {
        // workMatrix is rebuilt from scratch rather than scaled from its current state, so any pan
        // is dropped and the image lands centered. Example: a 540-wide image in a 1080-wide view
        // at maxScale 3 is 1620 wide, giving translateX = (1080 - 1620) / 2 = -270.
        float translateX, translateY;

        if (fitToScreen) {
            translateX = (viewWidth - (imageWidth * minScale)) / 2;
            translateY = (viewHeight - (imageHeight * minScale)) / 2;

            workMatrix.reset();
            workMatrix.postScale(minScale, minScale);
            workMatrix.postTranslate(translateX, translateY);

            matrix.set(workMatrix);
            invalidate();

            fitToScreen = false;
        } else {
            translateX = (viewWidth - (imageWidth * maxScale)) / 2;
            translateY = (viewHeight - (imageHeight * maxScale)) / 2;

            workMatrix.reset();
            workMatrix.postScale(maxScale, maxScale);
            workMatrix.postTranslate(translateX, translateY);

            matrix.set(workMatrix);
            invalidate();

            fitToScreen = true;
        }
    }

    /**
     * 两指中点
     * 
     * @param point
     * @param event
     */
    private static void computeMidPoint(PointF point, MotionEvent event) {
        // Averages the two pointer positions; the result is the pivot for pinch scaling.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 得到图片边界
     * 
     * @param x
     * @param y
     */
    private void computeImageBounds(float[] x, float[] y) {
        // Maps the four bitmap corners through workMatrix's affine values: scale-x, skew-x and
        // translate-x at indexes 0 to 2, then skew-y, scale-y and translate-y at 3 to 5. Index 0
        // is the top-left corner, 1 top-right, 2 bottom-left and 3 bottom-right. It reads bitmap,
        // so setViewSize must already have run.
        float[] coordinates = new float[9];
        workMatrix.getValues(coordinates);

        x[0] = coordinates[0] * 0 + coordinates[1] * 0 + coordinates[2];
        y[0] = coordinates[3] * 0 + coordinates[4] * 0 + coordinates[5];

        x[1] = coordinates[0] * bitmap.getWidth() + coordinates[1] * 0 + coordinates[2];
        y[1] = coordinates[3] * bitmap.getWidth() + coordinates[4] * 0 + coordinates[5];

        x[2] = coordinates[0] * 0 + coordinates[1] * bitmap.getHeight() + coordinates[2];
        y[2] = coordinates[3] * 0 + coordinates[4] * bitmap.getHeight() + coordinates[5];

        x[3] = coordinates[0] * bitmap.getWidth() + coordinates[1] * bitmap.getHeight()
                + coordinates[2];
        y[3] = coordinates[3] * bitmap.getWidth() + coordinates[4] * bitmap.getHeight()
                + coordinates[5];
    }

    /**
     * 判断是否允许向指定方向移动
     * 
     * @param direction
     * @return true / false
     */
    private boolean isMoveAllowed(int direction) {
        // Direction 0 is left, 1 right, 2 up and 3 down; any other value returns false. An image
        // that leaves a gap on both axes may not move at all. Otherwise a move is refused once the
        // trailing edge it would pull inward is already inside the view.
        float[] mapX = new float[4];
        float[] mapY = new float[4];
        computeImageBounds(mapX, mapY);

        // check width of map
        if ((mapX[0] > 0 || mapX[2] > 0 || mapX[1] < viewWidth || mapX[3] < viewWidth)
                && (mapY[0] > 0 || mapY[1] > 0 || mapY[2] < viewHeight || mapY[3] < viewHeight)) {
            // no movement possible
            return false;
        } else if (direction == 0) {
            // test if move left is allowed
            if (mapX[1] < viewWidth || mapX[3] < viewWidth) {
                // Example: moving left with the right edge at 900 in a 1000-pixel view is refused.
                return false;
            } else {
                return true;
            }
        } else if (direction == 1) {
            // test if move right is allowed
            if (mapX[0] > 0 || mapX[2] > 0) {
                return false;
            } else {
                return true;
            }

        } else if (direction == 2) {
            // test if move up is allowed
            if (mapY[2] < viewHeight || mapY[3] < viewHeight) {
                return false;
            } else {
                return true;
            }

        } else if (direction == 3) {
            // test if move down is allowed
            if (mapY[0] > 0 || mapY[1] > 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 当图片大时才进行放大操作
     */
    private boolean isZoomAllowed() {
        float[] mapX = new float[4];
        float[] mapY = new float[4];
        computeImageBounds(mapX, mapY);
        // Width and height are edge lengths between corners, so they stay correct even if the
        // matrix carried skew. Sizes outside the bitmap width times minScale to maxScale, with one
        // pixel of slack, are refused.
        double mapWidth = Math.sqrt((mapX[0] - mapX[1]) * (mapX[0] - mapX[1]) + (mapY[0] - mapY[1])
                * (mapY[0] - mapY[1]));
        double mapHeight = Math.sqrt((mapX[0] - mapX[2]) * (mapX[0] - mapX[2]) + (mapY[0] - mapY[2])
                * (mapY[0] - mapY[2]));

        // 如果图片大于最小范围或小于最大范围。
        // 我们的控制绘制图片中的图片
        if (mapWidth < (imageWidth * minScale - 1)) {
            // 如果图片小于控制范围
            return false;
        } else if (mapWidth > (imageWidth * maxScale + 1)) {
            // 如果图片大于控制范围
            return false;
        }

        // An image smaller than the view on both axes is also refused, so a pinch cannot shrink it
        // until it floats inside the view.
        if (mapWidth < viewWidth && mapHeight < viewHeight) {
            return false;
        }

        return true;
    }

    /**
     * 设置视图的尺寸
     * 
     * @param width
     * @param height
     */
    public void setViewSize(int width, int height) {

        viewWidth = width;
        viewHeight = height;

        // The drawable must be a BitmapDrawable. Its bitmap is kept for onDraw and for the bound
        // checks.
        bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        // 确定的中心
        float scaleX = (float) viewWidth / imageWidth;
        float scaleY = (float) viewHeight / imageHeight;
        // The smaller ratio makes the whole image fit. Example: a 1000 by 800 view and a 500 by
        // 200 image give ratios 2 and 4, so minScale is 2, the image becomes 1000 by 400, and
        // translateY = (800 - 400) / 2 = 200.
        minScale = scaleX < scaleY ? scaleX : scaleY;

        float translateX = (viewWidth - (imageWidth * minScale)) / 2;
        float translateY = (viewHeight - (imageHeight * minScale)) / 2;

        setScaleType(ScaleType.MATRIX);

        workMatrix.reset();
        workMatrix.postScale(minScale, minScale);
        workMatrix.postTranslate(translateX, translateY);

        matrix.set(workMatrix);
        invalidate();
    }

    /**
     * 绘制图片矩阵
     * 
     * @param canvas画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the bitmap drawn through matrix is the only thing that
        // appears.
        if (bitmap != null) {
            canvas.save();
            // 绘制图标
            canvas.drawBitmap(bitmap, matrix, null);
            canvas.restore();
        }
    }

    /**
     * 当触摸图像时
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scale;
        // Masking drops the pointer-index bits so that secondary-finger down and up events reach
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 第一个触摸
                mode = DRAG;
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
                savedMatrix.set(matrix);

                // 如果在300毫秒内差两次点击。
                // 放大或缩小的地方，释放。
                if (event.getEventTime() - lastTapTime < 300) {
                    // Two downs less than 300 ms apart switch between the fit scale and maxScale.
                    toggleZoom(event.getX(), event.getY());
                    // A drag that follows starts from the toggled scale.
                    savedMatrix.set(matrix);
                }
                // Updated on every down, so each later down less than 300 ms after the previous
                // one toggles the zoom again.
                lastTapTime = event.getEventTime();

                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 两次触摸拖动
                oldDist = getPinchSpacing(event);
                // A spacing of 10 pixels or less does not start a pinch, which also keeps oldDist
                // from becoming a tiny divisor.
                if (oldDist > 10f) {
                    mode = ZOOM;
                    savedMatrix.set(matrix);
                    computeMidPoint(midPoint, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 再次检查一切
                mode = NONE;
                // Only the final lift re-aligns the image; lifting one of two fingers just ends
                // the gesture.
                fixTranslation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // 放大缩小
                if (mode == ZOOM) {
                    // Scale is relative to the pinch start: fingers 200 apart at the start and 300
                    // apart now give 1.5, applied to savedMatrix about the midpoint. Changes
                    // within 1 percent are ignored.
                    scale = getPinchSpacing(event) / oldDist;

                    if (scale > 1.01 || scale < .99) {
                        workMatrix.set(savedMatrix);
                        workMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        // 检查
                        if (isZoomAllowed()) {
                            // A rejected scale leaves matrix unchanged, so the image keeps its
                            // last allowed size while the fingers keep moving.
                            matrix.set(workMatrix);
                            invalidate();
                        }
                    }
                }
                // 拖动
                else if (mode == DRAG) {
                    // Moves of one pixel or less are ignored.
                    if (getDistanceFromPoint(event, lastTouch) > 1) {
                        workMatrix.set(savedMatrix);
                        // The horizontal and vertical steps are tested separately, so a blocked
                        // axis does not stop movement on the other. A refused step restores
                        // workMatrix from savedMatrix.
                        workMatrix.postTranslate(event.getX() - lastTouch.x, 0);

                        if (event.getX() > lastTouch.x) {
                            if (isMoveAllowed(1)) {
                                savedMatrix.set(workMatrix);
                            } else {
                                workMatrix.set(savedMatrix);
                            }
                        } else {
                            if (isMoveAllowed(0)) {
                                savedMatrix.set(workMatrix);
                            } else {
                                workMatrix.set(savedMatrix);
                            }
                        }

                        workMatrix.postTranslate(0, event.getY() - lastTouch.y);

                        if (event.getY() > lastTouch.y) {
                            if (isMoveAllowed(3)) {
                                savedMatrix.set(workMatrix);
                            } else {
                                workMatrix.set(savedMatrix);
                            }
                        } else {
                            if (isMoveAllowed(2)) {
                                savedMatrix.set(workMatrix);
                            } else {
                                workMatrix.set(savedMatrix);
                            }
                        }

                        matrix.set(workMatrix);
                        invalidate();
                        // lastTouch and savedMatrix are reset to this position, so the next move
                        // applies only the new delta.
                        lastTouch.x = event.getX();
                        lastTouch.y = event.getY();
                        savedMatrix.set(matrix);
                    }
                }
                break;
        }

        // Always consumes the event so the rest of the gesture keeps arriving.
        return true;
    }

}
