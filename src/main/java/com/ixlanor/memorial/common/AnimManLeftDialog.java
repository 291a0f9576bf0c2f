/*
 * Builds a borderless dialog anchored at the bottom-left that plays a frame animation and
 * dismisses itself about one second after its window gains focus. The static show method creates
 * the dialog, keeps it in the static instance field and returns it without displaying it, so the
 * caller must still call show() on the result. DismissHandler later closes whatever dialog that
 * field holds.
 */
package com.ixlanor.memorial.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixlanor.memorial.R;

public class AnimManLeftDialog extends Dialog {

    private Context context = null;
    /**
     * Holds the most recently built dialog; each call to show replaces it, and both the focus
     * callback and DismissHandler act on this reference rather than on this object.
     */
    static AnimManLeftDialog instance = null;

    public AnimManLeftDialog(Context context, int theme) {
        super(context, theme);
    }

    public static AnimManLeftDialog show(Context context) {
        instance = new AnimManLeftDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.anim_man_left);

        // The setGravity call below writes to these same window attributes afterwards, so
        // bottom-left placement wins over this centre gravity.
        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        Window window = instance.getWindow();

        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    /**
     * Runs on focus loss as well as gain, so each change restarts the animation and queues another
     * dismiss message 1000 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        ImageView imageView = (ImageView) instance
                .findViewById(R.id.img_man_left);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();

        // 定时去掉小人动画
        Handler mHandler = new DismissHandler(this);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
