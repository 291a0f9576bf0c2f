/*
 * Finishes the version check on this Handler's thread after VersionFetchThread has filled
 * host.updateInfo and sent message 2. It first dismisses the progress dialog. If the server's
 * version code is higher than the installed one, it starts AppUpdater with an UpdateResultListener
 * callback. Otherwise it shows a message that the app is current, or that the check failed.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.AppUpdater;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.MyApplication;

class MoreVersionHandler extends Handler {

    final MoreActivity host;

    MoreVersionHandler(MoreActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes skip all of this and only reach the base class.
        if (msg.what == 2) {
            host.progressDialog.dismiss();

            if (host.updateInfo != null) {
                Log.e("ty", Integer.toString(host.updateInfo.getVersionCode()));

                if (host.updateInfo.getVersionCode() > AppUtils.getVersionCode(host.getApplicationContext())) {
                    AppUpdater appUpdater = new AppUpdater(host);
                    appUpdater.setCallback(new UpdateResultListener(this));
                    appUpdater.setUpdateInfo(host.updateInfo);
                } else {

                    MyApplication.showMessage(host.getString(R.string.text_isnew));
                }
            } else {
                MyApplication.showMessage(host.getString(R.string.text_getfailed));
            }
        }

        super.handleMessage(msg);
    }
}
