/*
 * Single-method callback that receives a View through onViewDismiss.
 */
package com.ixlanor.memorial.views;

import android.view.View;

public interface OnViewDismissListener {
    public void onViewDismiss(View view);
}
