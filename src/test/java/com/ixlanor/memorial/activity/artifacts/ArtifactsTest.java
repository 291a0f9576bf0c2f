/*
 * Checks the relic waterfall, a relic's detail and the code scanner under Robolectric, with
 * CameraDevice as the camera shadow. The waterfall test waits for the first page of cards, checks
 * their placement with Waterfall, then scrolls to the end and pulls up for the next page. Scan
 * tests open CaptureActivity from the waterfall's right button and report its preview surface as
 * created. They then pass 640 x 480 frames drawn with ZXing to CameraDevice.preview and wait for
 * the scanner to finish or show a toast.
 */
package com.ixlanor.memorial.activity.artifacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.ixlanor.memorial.CameraDevice;
import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.Waterfall;
import com.ixlanor.memorial.views.ScrollViewByArtifacts;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The relic waterfall, a relic's detail and scanning a relic's code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraDevice.class)
public class ArtifactsTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    private static int cards(ScrollViewByArtifacts relics) {
        // The count adds both columns, whichever column each card went into.
        return ((ViewGroup) relics.findViewById(R.id.left_column)).getChildCount()
                + ((ViewGroup) relics.findViewById(R.id.right_column)).getChildCount();
    }

    @Test
    public void waterfallShowsTwoColumnsOfRelicsAndLoadsTheNextPage() throws Exception {
        ArtifactsActivity artifacts = Robolectric.setupActivity(ArtifactsActivity.class);
        // The first page holds 20 cards, and the next pull adds 5 more.
        Phone.waitUntil(() -> cards(artifacts.artifactsView) == 20);
        LinearLayout left = artifacts.artifactsView.findViewById(R.id.left_column);
        LinearLayout right = artifacts.artifactsView.findViewById(R.id.right_column);
        assertEquals("Flag (No. 1)", ((TextView) ((ViewGroup) left.getChildAt(0)).getChildAt(1)).getText().toString());
        Waterfall.assertPlacedInTheShorterColumn(left, right);

        ScrollView scroll = artifacts.artifactsView.getRefreshableView();
        // Scrolling by the content's full height puts the list at its bottom, where an upward pull
        // asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Phone.pull(artifacts.artifactsView, false);
        Phone.waitUntil(() -> cards(artifacts.artifactsView) == 25);

        // The first card went left and the second into the then shorter right column, so the right
        // column's first card is relic No. 2.
        right.getChildAt(0).performClick();
        ArtifactsDetailActivity detail = Phone.next(artifacts, ArtifactsDetailActivity.class);
        assertEquals("Letter (No. 2)", ((TextView) detail.findViewById(R.id.tv_artifacts_name)).getText().toString());
        assertEquals("Letter kept in hall 3.", ((TextView) detail.findViewById(R.id.tv_artifacts_info)).getText().toString().trim());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.myImageScrollView)).getChildCount());
    }

    private static CaptureActivity scanning() throws Exception {
        ArtifactsActivity artifacts = Robolectric.setupActivity(ArtifactsActivity.class);
        // The waterfall's btn_common_right starts the scanner.
        artifacts.findViewById(R.id.btn_common_right).performClick();
        CaptureActivity capture = Phone.next(artifacts, CaptureActivity.class);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric does not create the surface by itself, so each registered callback is told
        // it now exists. After that the camera is opened or its failure is reported.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return capture;
    }

    /** A 640 x 480 preview frame (luminance, then chroma) with the code drawn in its middle. */
    private static byte[] frame(BarcodeFormat format, String text, int width, int height) throws Exception {
        // 640 x 480 luminance bytes plus half as many again for chroma: 307200 + 153600 = 460800.
        // Filling with 255 makes the luminance plane plain white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // A null text leaves the frame blank, a frame with no code in it.
        if (text != null) {
            BitMatrix code = new MultiFormatWriter().encode(text, format, width, height);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules go into the luminance plane centred on (320, 240). A 200 x
                        // 200 code starts at row 140, column 220, so module (0, 0) lands at 140 *
                        // 640 + 220 = 89820.
                        frame[(240 - height / 2 + y) * 640 + 320 - width / 2 + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    private static byte[] qr(String text) throws Exception {
        return frame(BarcodeFormat.QR_CODE, text, 200, 200);
    }

    @Test
    public void aScannedRelicIdOpensThatRelicAfterFramesWithNoCode() throws Exception {
        CaptureActivity capture = scanning();
        // The blank frame must give no result. The real sleep and the looper tick let its decoding
        // end before the code frame is sent.
        CameraDevice.preview(qr(null));
        Thread.sleep(500);
        Phone.wait(10);
        CameraDevice.preview(qr("1003"));
        Phone.waitUntil(capture::isFinishing);
        ArtifactsDetailActivity detail = Phone.next(capture, ArtifactsDetailActivity.class);
        assertEquals("Map (No. 3)", ((TextView) detail.findViewById(R.id.tv_artifacts_name)).getText().toString());
    }

    @Test
    public void anUnknownIdShowsTheServersMessageAndScanningGoesOn() throws Exception {
        CaptureActivity capture = scanning();
        // An id the server does not know shows the server's message as a toast, and the scanner
        // stays open.
        CameraDevice.preview(qr("999"));
        Phone.waitUntil(() -> "Relic not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(capture.isFinishing());
        Phone.wait(100);
        CameraDevice.preview(qr("1005"));
        Phone.waitUntil(capture::isFinishing);
    }

    @Test
    public void aCameraThatWillNotOpenIsReportedAndClosesTheScan() throws Exception {
        // busy is static on the shadow, so the finally block resets it for the tests that follow.
        CameraDevice.busy = true;
        try {
            CaptureActivity capture = scanning();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The camera could not be opened", shadowOf(dialog).getMessage().toString());
            // Confirming the dialog closes the scanner after a looper tick.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Phone.wait(10);
            assertTrue(capture.isFinishing());
        } finally {
            CameraDevice.busy = false;
        }
    }

    @Test
    public void framesAreTurnedAQuarterBeforeDecoding() throws Exception {
        CaptureActivity capture = scanning();
        byte[] upright = new byte[640 * 480 * 3 / 2];
        Arrays.fill(upright, (byte) 255);
        BitMatrix code = new MultiFormatWriter().encode("1007", BarcodeFormat.CODE_128, 240, 60);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // The code is drawn turned: its x runs down rows 120 to 359 and its y across
                    // columns 290 to 349, both centred on (320, 240). It decodes once the frame is
                    // turned a quarter.
                    upright[(120 + x) * 640 + 290 + y] = 0;
                }
            }
        }
        CameraDevice.preview(upright);
        Phone.waitUntil(capture::isFinishing);
        Phone.next(capture, ArtifactsDetailActivity.class);
    }
}
