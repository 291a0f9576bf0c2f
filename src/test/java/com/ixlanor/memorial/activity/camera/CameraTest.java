/*
 * Checks the watermark camera and the photo screen that follows it. camera() builds
 * WaterCameraActivity and reports a 480 x 640 surface to it. photoScreen puts an 80 x 60 green
 * bitmap in the application, where the shutter also leaves its picture, then opens
 * WaterPhotoActivity with a waterType extra. The tests cover the shutter, the image picker, the
 * preview's rotation, saving to DCIM/Camera and dropping the photo.
 */
package com.ixlanor.memorial.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ixlanor.memorial.CameraDevice;
import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** The watermark camera and the photo screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraDevice.class)
public class CameraTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    private static WaterCameraActivity camera() {
        WaterCameraActivity camera = Robolectric.setupActivity(WaterCameraActivity.class);
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // surfaceCreated comes before surfaceChanged, and a size of 480 wide by 640 high is a
            // portrait surface.
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        return camera;
    }

    private static WaterPhotoActivity photoScreen(int waterType) {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ((MyApplication) RuntimeEnvironment.getApplication()).setBitmap(photo);
        return Robolectric.buildActivity(WaterPhotoActivity.class, new Intent().putExtra("waterType", waterType)).setup().get();
    }

    @Test
    public void shutterTakesAPictureAndOpensThePhotoScreenWithTheChosenPage() throws Exception {
        WaterCameraActivity camera = camera();
        assertNotNull(camera.camera);
        assertEquals(5, camera.pages.size());
        ((android.support.v4.view.ViewPager) camera.findViewById(R.id.viewPager)).setCurrentItem(2);
        camera.findViewById(R.id.btn_camera_take).performClick();
        assertNotNull(((MyApplication) camera.getApplication()).getBitmap());
        WaterPhotoActivity photo = Phone.next(camera, WaterPhotoActivity.class);
        assertEquals(2, photo.waterType);

        camera.findViewById(R.id.btn_camera_back).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aPickedImageOpensThePhotoScreenTheSameWay() throws Exception {
        WaterCameraActivity camera = camera();
        camera.findViewById(R.id.btn_camera_phone).performClick();
        // The picker is started for a result, and its intent is kept so the result can be sent
        // back to it.
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The URI must already give the JPEG when the result arrives, because the bitmap's width
        // is checked right after receiveResult returns.
        shadowOf(camera.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(40, ((MyApplication) camera.getApplication()).getBitmap().getWidth());
        // The pager was never moved, so the page index is 0.
        assertEquals(0, Phone.next(camera, WaterPhotoActivity.class).waterType);
    }

    @Test
    public void previewFollowsTheScreensRotation() throws Exception {
        WaterCameraActivity camera = camera();
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        // Each expected value is (90 - the display's degrees + 360) % 360, so ROTATION_180 gives
        // (90 - 180 + 360) % 360 = 270.
        int[] degrees = {90, 0, 270, 180};
        for (int i = 0; i < 4; i++) {
            shadowOf(((WindowManager) camera.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(rotations[i]);
            assertEquals(degrees[i], WaterCameraActivity.getDisplayRotation(camera));
        }
    }

    @Test
    public void photoTurnsAQuarterAtATimeAndIsSavedOncePerTurnAndPage() throws Exception {
        WaterPhotoActivity photo = photoScreen(1);
        // waterType 1 opens page 1 at 90 degrees. Each tap of tiaozheng adds 90 and wraps at 360,
        // so four taps come back to 90.
        assertEquals(90, photo.rotation);
        assertEquals(1, ((android.support.v4.view.ViewPager) photo.findViewById(R.id.viewPager)).getCurrentItem());
        for (int expected : new int[] {180, 270, 0, 90}) {
            photo.findViewById(R.id.tiaozheng).performClick();
            assertEquals(expected, photo.rotation);
        }

        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // A save writes one .jpg into DCIM/Camera at once. The toast shows after a looper tick,
        // and the screen finishes.
        photo.findViewById(R.id.sure).performClick();
        assertEquals(1, album.list().length);
        assertTrue(album.list()[0].endsWith(".jpg"));
        Phone.wait(10);
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());

        // Saving again with the same turn and page adds no file. Changing the page and letting 5
        // ms of real time pass makes the next save a second file.
        photo.findViewById(R.id.sure).performClick();
        assertEquals(1, album.list().length);
        ((android.support.v4.view.ViewPager) photo.findViewById(R.id.viewPager)).setCurrentItem(3);
        Thread.sleep(5);
        photo.findViewById(R.id.sure).performClick();
        assertEquals(2, album.list().length);
    }

    @Test
    public void cancelAndBackDropThePhoto() throws Exception {
        WaterPhotoActivity photo = photoScreen(0);
        // Both cancle and the back key close the screen and clear the application's bitmap, so no
        // picture is left over for the next screen.
        photo.findViewById(R.id.cancle).performClick();
        assertTrue(photo.isFinishing());
        assertNull(((MyApplication) photo.getApplication()).getBitmap());

        WaterPhotoActivity other = photoScreen(0);
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        assertNull(((MyApplication) other.getApplication()).getBitmap());
    }
}
