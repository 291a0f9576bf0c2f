/*
 * Robolectric shadow for android.hardware.Camera in tests. open records the camera it returns, so
 * tests can push preview frames into it through preview, and throws as a busy camera does while
 * busy is set. takePicture answers at once with a real JPEG of a small solid-colour bitmap.
 */
package com.ixlanor.memorial;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The phone's camera: Robolectric's, which also keeps the camera the app opened so a test can
 * feed it preview frames, and which takes a real JPEG picture.
 */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    /**
     * Last camera opened; preview sends frames to it, so open must run before preview.
     */
    public static Camera opened;
    /** Set by a test whose camera is in use by another app. */
    public static boolean busy;

    @Implementation
    protected static Camera open() {
        if (busy) {
            // A RuntimeException, the same kind CaptureActivity catches when opening the camera.
            throw new RuntimeException("Fail to connect to camera service");
        }
        opened = ShadowCamera.open();
        return opened;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // A 64x48 bitmap filled blue, compressed as JPEG at quality 90, gives real image bytes
        // that the app can decode.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // Only the jpeg callback is called, and synchronously; shutter and raw are never called.
        jpeg.onPictureTaken(bytes.toByteArray(), opened);
    }

    /** Hands one preview frame to whoever asked the camera for one. */
    public static void preview(byte[] frame) {
        ((ShadowCamera) org.robolectric.shadow.api.Shadow.extract(opened)).invokePreviewCallback(frame);
    }
}
