/*
 * Click handler that closes the ConnectUsActivity it was built with by calling finish.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

class FinishConnectUsListener implements View.OnClickListener {

    final ConnectUsActivity host;

    FinishConnectUsListener(ConnectUsActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
