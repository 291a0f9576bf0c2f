/*
 * A TextView that takes a font, bold, shadow and dashed-line setting from its XML attributes and
 * draws extra layers on top of the normal text. onDraw first draws the text as usual. It then
 * draws it again once for each stored shadow with the compound drawables removed, and finally
 * draws dashed lines across the text area. Between beginDrawing and endDrawing a flag suppresses
 * every invalidate, postInvalidate and requestLayout call. This matters because the setters used
 * inside onDraw would otherwise schedule another draw or layout. In the EN language setting, the
 * text size is cut to 80%.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.MyApplication;

import java.util.ArrayList;

public class mTextView extends TextView {
    /**
     * True only while onDraw runs, and it gates every invalidate and layout override below.
     */
    private boolean drawing = false;
    /**
     * Shadow entries, each of which gives one extra text pass in onDraw.
     */
    private ArrayList shadows;
    private int[] compoundPadding;
    private MyApplication app;
    private boolean dashedLines = false;
    private int dashSpacing = 0;

    public mTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public mTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public mTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Records the four compound paddings and raises the drawing flag.
     */
    public void beginDrawing() {
        compoundPadding = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(), getCompoundPaddingBottom()};
        drawing = true;
    }

    /**
     * 添加一个阴影
     */
    public void addShadow(float radius, float dx, float dy, int color) {
        // setShadowLayer treats a radius of 0 as removing the shadow, so a tiny positive radius
        // keeps an unblurred offset shadow.
        if (radius == 0) {
            // radius can not be 0
            radius = 0.0001f;
        }
        shadows.add(new Shadow(radius, dx, dy, color));
    }

    /**
     * Every constructor calls this, and it creates the shadow list that addShadow needs. Calling
     * it again discards earlier shadows.
     */
    public void readAttributes(AttributeSet attrs) {
        shadows = new ArrayList();
        // The application context must be a MyApplication, or this cast throws ClassCastException.
        app = (MyApplication) getContext().getApplicationContext();
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.mTextView);
            try {
                if (t.hasValue(R.styleable.mTextView_font)) {
                    String fontname = t.getString(R.styleable.mTextView_font);
                    if (fontname != null) {
                        // The attribute value becomes an asset path: a font value "title" loads
                        // "fonts/title.ttf".
                        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), String.format("fonts/%s.ttf", fontname));
                        setTypeface(tf);
                    }
                }
                if (t.hasValue(R.styleable.mTextView_bold)) {
                    // Fake bold is applied only when the language is "CN". In any other language
                    // the attribute is read but ignored.
                    if (MyApplication.getLanguage().equals("CN")) {
                        TextPaint textPaint = getPaint();
                        textPaint.setFakeBoldText(t.getBoolean(R.styleable.mTextView_bold, false));
                    }
                }
                if (t.hasValue(R.styleable.mTextView_shadowColor)) {
                    // Only one shadow comes from XML. The radius is rounded with
                    // getDimensionPixelSize, and the offsets are truncated with
                    // getDimensionPixelOffset. Missing values default to 0, and the color defaults
                    // to black.
                    addShadow(t.getDimensionPixelSize(R.styleable.mTextView_shadowRadius, 0),
                            t.getDimensionPixelOffset(R.styleable.mTextView_shadowDx, 0),
                            t.getDimensionPixelOffset(R.styleable.mTextView_shadowDy, 0),
                            t.getColor(R.styleable.mTextView_shadowColor, Color.BLACK));
                }

                if (t.hasValue(R.styleable.mTextView_dashed)) {
                    dashedLines = t.getBoolean(R.styleable.mTextView_dashed, false);

                    if (t.hasValue(R.styleable.mTextView_dashSpacing)) {
                        // Read only when the dashed attribute is present, with 10 as the default.
                        dashSpacing = t.getInt(R.styleable.mTextView_dashSpacing, 10);
                    }


                }

            } finally {
                // The TypedArray is recycled even if a font or attribute lookup throws.
                t.recycle();
            }
        }

        // 英文环境下字号缩小
        if (MyApplication.getLanguage().equals("EN")) {
            // The size is truncated to whole pixels: 30 px becomes 24 and 25 px becomes 20.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (getTextSize() * 0.8));
        }
    }

    public void endDrawing() {
        drawing = false;
    }

    @Override
    public void invalidate() {
        // This and the other overrides drop requests made while onDraw runs, which blocks the
        // redraw loop.
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!drawing) {
            super.invalidate(l, t, r, b);
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!drawing) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This first pass draws the text and its compound drawables normally, before the drawing
        // flag is raised.
        super.onDraw(canvas);
        this.beginDrawing();

        // Saved so the color can be set back after the shadow passes.
        int srcColor = this.getCurrentTextColor();                  //存掉本色

        // Clears compound drawables so the extra super.onDraw passes do not paint them again. They
        // are put back after those passes.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(null, null, null, null);               //去掉四周的图片

        // Each pass draws the whole text again with one shadow layer, on top of the earlier
        // passes.
        for (Shadow shadow : (ArrayList<Shadow>) shadows) {

            setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);

        }

        // Restoring the drawables and clearing the shadow happen under the drawing flag, so they
        // cause no new layout or draw.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        setShadowLayer(0, 0, 0, 0);   //恢复为没有阴影
        setTextColor(srcColor);     //原颜色


        if (dashedLines) {
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);

            p.setStrokeCap(Paint.Cap.ROUND);


            p.setColor(getResources().getColor(R.color.dashed));

            float strokeWidth = 1f;
            // The stroke is 0.8 dp wide in pixels.
            p.setStrokeWidth(strokeWidth * DensityUtil.dp2px(getContext(), 0.8f));

            // Dashes are 18 px on and 8 px off, with the pattern shifted by a phase of 5 px.
            p.setPathEffect(new DashPathEffect(new float[]{18, 8}, 5));


            //两点确实一根线段
            int lineStartX = 0;
            int lineEndX = this.getWidth();
            int paddingTop = getPaddingTop();

            int footHeight = this.getPaddingBottom();
            int viewHeight = this.getHeight();
            int lineHeight = this.getLineHeight();
            int lineSpace = 5;

            // getLineSpacingExtra exists only from API 16, so older devices keep the fixed 5 px.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lineSpace = (int) this.getLineSpacingExtra();
            }


            //每行文字下面画一条虚线
            int lineCount = (viewHeight - paddingTop - footHeight) / lineHeight;
            for (int i = 0; i < lineCount; i++) {
                // Each line sits at the bottom of its text line, raised by half the extra spacing.
                int lineY = paddingTop + (i + 1) * lineHeight - lineSpace / 2;
                Path path = new Path();

                path.moveTo(lineStartX, lineY);
                path.lineTo(lineEndX, lineY);


                canvas.drawPath(path, p);
            }


        }


        // Clears the flag so outside invalidate and layout requests work again.
        this.endDrawing();


    }


    @Override
    public void postInvalidate() {
        if (!drawing) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int l, int t, int r, int b) {
        if (!drawing) {
            super.postInvalidate(l, t, r, b);
        }
    }

    @Override
    public void requestLayout() {
        if (!drawing) {
            super.requestLayout();
        }
    }


}
