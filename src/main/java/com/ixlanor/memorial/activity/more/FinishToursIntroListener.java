/*
 * Click handler that closes the ToursIntroActivity it was built with by calling finish.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

class FinishToursIntroListener implements View.OnClickListener {

    final ToursIntroActivity host;

    FinishToursIntroListener(ToursIntroActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
