/*
 * Covers the version check started from the More menu: the offered update, its download and the
 * hand-off to the installer, declining the offer, the already-latest case and an unreadable
 * answer. checkVersion opens More and taps the version row. offer then waits for the AlertDialog
 * the check shows and returns it. Every outcome arrives after the tap, so each test waits on the
 * dialog, the started intent or the toast.
 */
package com.ixlanor.memorial.activity.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The version check and the update download. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    private static MoreActivity checkVersion() {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        more.findViewById(R.id.more_ll_versionupdate).performClick();
        return more;
    }

    private static AlertDialog offer() throws Exception {
        // The dialog is shown only after the version answer arrives, so the wait lasts until the
        // latest dialog is an AlertDialog.
        Phone.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = new File("/mnt/sdcard/AutoUpdateDemo/AutoUpdateDemo.apk");
        // Deleted first so that the byte comparison below reads the file this download wrote, not
        // one left from an earlier run.
        apk.delete();
        MoreActivity more = checkVersion();
        AlertDialog offer = offer();
        assertEquals("Version 2.0: new audio tour and opening calendar.", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer intent is started only once the download has finished, so the test waits
        // for it.
        Phone.waitUntil(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent install = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must match the expected apk byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/memorial-2.apk").toPath()), Files.readAllBytes(apk.toPath()));
        apk.delete();
    }

    @Test
    public void laterClosesTheOffer() throws Exception {
        checkVersion();
        AlertDialog offer = offer();
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.wait(10);
        assertFalse(offer.isShowing());
    }

    @Test
    public void theSameVersionIsTheLatest() throws Exception {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        // Raising the installed versionCode to 2 must make the check answer that this is the
        // latest version instead of offering an update.
        shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName()).versionCode = 2;
        more.findViewById(R.id.more_ll_versionupdate).performClick();
        Phone.waitUntil(() -> "This is the latest version".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAnswerThatIsNotJsonSaysTheFetchFailed() throws Exception {
        // The check runs inside Device.withoutVersionInfo for the given page, and an answer that
        // is not JSON must end in the fetch-failed toast.
        Device.withoutVersionInfo("VideoPlay.aspx?id=101&", () -> {
            checkVersion();
            Phone.waitUntil(() -> "Could not get the version information".equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
