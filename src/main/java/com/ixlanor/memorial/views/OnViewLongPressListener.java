/*
 * Single-method callback that receives a View through onViewLongPress.
 */
package com.ixlanor.memorial.views;

import android.view.View;

public interface OnViewLongPressListener {
    public void onViewLongPress(View view);
}
