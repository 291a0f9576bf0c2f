/*
 * Handler that dismisses AnimManLeftDialog's current static instance on message code 1, ignoring
 * its own dialog field.
 */
package com.ixlanor.memorial.common;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final AnimManLeftDialog dialog;

    DismissHandler(AnimManLeftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            AnimManLeftDialog.instance.dismiss();
    }
}
