/*
 * Single-method callback that receives a View through onViewSelect.
 */
package com.ixlanor.memorial.views;

import android.view.View;

public interface OnViewSelectListener {
    public void onViewSelect(View view);
}
