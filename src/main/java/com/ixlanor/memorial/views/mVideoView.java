/*
 * A VideoView whose size comes only from its measure specs, not from the video. getDefaultSize
 * with 0 gives the spec size for EXACTLY and AT_MOST.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class mVideoView extends VideoView {
    public mVideoView(Context context) {
        super(context);
    }

    public mVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec the size falls to 0, because the default passed is 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
