/*
 * Click handler that ends the TalkServiceActivity passed to its constructor by calling finish on
 * it.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

class FinishTalkServiceListener implements View.OnClickListener {

    final TalkServiceActivity host;

    FinishTalkServiceListener(TalkServiceActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
