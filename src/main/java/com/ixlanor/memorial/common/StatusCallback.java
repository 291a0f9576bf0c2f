/*
 * Callback interface for the start and the end of a frame animation.
 */
package com.ixlanor.memorial.common;

/**
 * Told when a frame animation begins and when it has finished. Both calls come from the drawing
 * thread.
 */
public interface StatusCallback {
    public void onBegin();

    public void onFinish();
}
