/*
 * Builds a centred loading dialog whose frame animation starts when its window gets focus. Both
 * static factories create a new dialog, store it in the static instance field and return it
 * without displaying it, so the caller must still call show(). showWithTask also attaches a
 * TaskCancelListener, so cancelling the dialog cancels the given AsyncTask.
 */
package com.ixlanor.memorial.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.ImageView;

import com.ixlanor.memorial.R;

public class LoadingDialog extends Dialog{
    private Context context = null;
    /**
     * Most recent dialog from either factory; the focus callback reads this field rather than
     * this.
     */
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog show(Context context) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.customprogressdialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    /**
     * Only a cancel, such as a back press, reaches the listener. A plain dismiss() leaves the task
     * running.
     */
    public static LoadingDialog showWithTask(AsyncTask task, Context context) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.customprogressdialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        // 设置Loading的监听事件，当取消Dialog的时候，取消线程
        instance.setOnCancelListener(new TaskCancelListener(task));
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Does nothing until a factory has built a dialog. It also runs on focus loss, so start is
        // called again each time.
        if (instance == null) return;

        ImageView imageView = (ImageView) instance
                .findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }
}
