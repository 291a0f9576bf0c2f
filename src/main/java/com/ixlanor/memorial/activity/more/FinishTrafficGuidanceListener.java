/*
 * Click handler that ends the TrafficGuidanceActivity passed to its constructor by calling finish
 * on it.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

class FinishTrafficGuidanceListener implements View.OnClickListener {

    final TrafficGuidanceActivity host;

    FinishTrafficGuidanceListener(TrafficGuidanceActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
