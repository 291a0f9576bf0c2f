/*
 * Callback interface with one method that receives two int values named year and month.
 */
package com.ixlanor.memorial.views;

public interface SizeListener {
    public void onSizeChanged(int year, int month);
}
