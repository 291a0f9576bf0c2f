/*
 * Handler that shows a short Toast with the application context for messages whose what is 100; it
 * ignores all other messages.
 */
package com.ixlanor.memorial.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the text MyApplication.showMessage sends: what 100, text under "msg".
 */
class ToastHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            // The text is read from the message's data bundle under the key "msg".
            Toast.makeText(MyApplication.appContext, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
