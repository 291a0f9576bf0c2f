/*
 * Button that applies optional XML attributes at construction, with every constructor passing into
 * initAttributes. These attributes can hide the background, load a typeface from an asset font,
 * and turn on fake bold when the app language is CN. Apart from any attributes, the text is shrunk
 * to 80% whenever the language is EN.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;

public class mButton extends Button {
    public mButton(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public mButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public mButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Attributes are read by index in R.styleable.mButton: 5 clears the background, 2 names a font
     * file under fonts/, and 6 turns on fake bold only for CN.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.mButton, defStyle, 0);

        try {
            // With no AttributeSet, as with the code-only constructor, no attribute is applied.
            // The array is still recycled, and the EN scaling below still runs.
            if (attrs != null) {

                // 消除背景
                if (a.hasValue(R.styleable.mButton_noBackground)) {
                    // mutate() gives this button its own drawable state, so zero alpha does not
                    // also hide other views sharing that background drawable.
                    getBackground().mutate().setAlpha(0);
                }

                // 设置字体
                if (a.hasValue(R.styleable.mButton_font)) {
                    String fontName = a.getString(R.styleable.mButton_font);
                    if (fontName != null) {
                        // A font value of title loads fonts/title.ttf from the app's assets.
                        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), String.format("fonts/%s.ttf", fontName));
                        setTypeface(myTypeface);
                    }
                }

                // 在中文情况下是否粗体
                if (a.hasValue(R.styleable.mButton_boldInChinese) && MyApplication.getLanguage().equals("CN")) {
                    // The attribute's boolean is applied as given, so false explicitly turns fake
                    // bold off; in any other language this line is skipped.
                    getPaint().setFakeBoldText(a.getBoolean(R.styleable.mButton_boldInChinese, false));
                }
            }
        } finally {
            a.recycle();
        }

        if (MyApplication.getLanguage().equals("EN")) {
            // getTextSize returns pixels, so the size is set back in px. For example, 40 px
            // becomes 32, and the int cast drops any fraction.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.getTextSize() * 0.8));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
