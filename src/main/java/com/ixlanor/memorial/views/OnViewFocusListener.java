/*
 * Single-method callback that receives a View through onViewFocus.
 */
package com.ixlanor.memorial.views;

import android.view.View;

public interface OnViewFocusListener {
    public void onViewFocus(View view);
}
