/*
 * Single-method callback that receives a View through onViewTap.
 */
package com.ixlanor.memorial.views;

import android.view.View;

public interface OnViewTapListener {
    public void onViewTap(View view);
}
