/*
 * Click handler that closes the ClearCacheActivity it holds by calling finish on it.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

/******************************************
 * 点击事件类（返回上一页）
 *******************************************/
class FinishClearCacheListener implements View.OnClickListener {

    final ClearCacheActivity host;

    FinishClearCacheListener(ClearCacheActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
