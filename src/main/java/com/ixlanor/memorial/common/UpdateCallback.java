/*
 * Receives the downloading flag from UpdateHandler's message 3, on the handler's thread.
 */
package com.ixlanor.memorial.common;

public interface UpdateCallback {
    public void onUpdateResult(boolean result);
}
