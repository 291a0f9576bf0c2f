/*
 * Callback that MoreVersionHandler gives to AppUpdater. A false result shows the update-failed
 * message, read from MoreActivity through host.host; a true result does nothing.
 */
package com.ixlanor.memorial.activity.more;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.UpdateCallback;

class UpdateResultListener implements UpdateCallback {

    final MoreVersionHandler host;

    UpdateResultListener(MoreVersionHandler host) {
        this.host = host;
    }

    @Override
    public void onUpdateResult(boolean result) {
        if (!result) {
            MyApplication.showMessage(host.host.getString(R.string.text_updatefailed));
        }
    }

}
