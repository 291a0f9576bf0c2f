/*
 * Tap handler, through the app's OnViewTapListener rather than a click listener, that closes the
 * MoreActivity it holds by calling finish.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

/******************************************
 * 点击事件类（返回上一页）
 *******************************************/
class FinishMoreListener implements OnViewTapListener {

    final MoreActivity host;

    FinishMoreListener(MoreActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onViewTap(View view) {
        host.finish();
    }
}
