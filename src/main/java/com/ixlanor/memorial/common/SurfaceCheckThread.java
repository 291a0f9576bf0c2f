/*
 * Thread that runs one playback of a SurfaceView and stores whether it reported success in its
 * ready flag.
 */
package com.ixlanor.memorial.common;

import android.view.SurfaceView;

import com.ixlanor.memorial.views.mSurfaceView;
import com.ixlanor.memorial.views.mSurfaceView2;

public class SurfaceCheckThread extends Thread {

    private SurfaceView surfaceView;
    private boolean ready;


    public SurfaceCheckThread(SurfaceView surfaceView){
        this.surfaceView = surfaceView;
    }

    public void setReady(boolean ready){
        this.ready = ready;
    }

    @Override
    public void run() {
        // Only mSurfaceView's playFrames and mSurfaceView2's play are run. A null view or any
        // other type leaves ready as it was.
        if(surfaceView != null){
            if(surfaceView instanceof mSurfaceView){
                ready = ((mSurfaceView)surfaceView).playFrames();
            }
            else if(surfaceView instanceof mSurfaceView2){
                ready = ((mSurfaceView2)surfaceView).play();
            }
        }
    }
}
