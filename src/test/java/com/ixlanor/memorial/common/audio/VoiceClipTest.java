/*
 * Tests MediaPlayerHelper and AudioDownloader directly, without an activity. A clip already in the
 * Voice folder plays, pauses and plays again from the static play method with no download. A
 * server reply that gives no length makes the download fail with a toast instead of an exception.
 */
package com.ixlanor.memorial.common.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Voice clips: the helper's play and pause toggle and the clip download. */
@RunWith(RobolectricTestRunner.class)
public class VoiceClipTest {
    /**
     * The same folder as the one in which NarrationTest expects the downloaded clip.
     */
    private final File voice = new File(Environment.getExternalStorageDirectory(), "Bayi nanchang uprising memorial hall/Voice");

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void aCachedClipPlaysPausesAndPlaysAgain() throws Exception {
        voice.mkdirs();
        // 16 zero bytes are enough for the file to exist, so play finds the clip by its URL's file
        // name and never downloads it.
        Files.write(new File(voice, "toggle.mp3").toPath(), new byte[16]);
        MediaPlayer player = new MediaPlayer();
        // EMULATE makes calls in the wrong state behave as on a real player instead of being
        // ignored.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The helper object is discarded, since play is static and works with the player handed to
        // this constructor.
        new MediaPlayerHelper(player, true, null);
        AnimationDrawable figure = new AnimationDrawable();
        for (int tap = 0; tap < 3; tap++) {
            // play returns false on every tap, and playback alternates: tap 0 plays, tap 1 pauses,
            // tap 2 plays.
            assertFalse(MediaPlayerHelper.play("http://museum.example:8055/Mobile/files/toggle.mp3", figure));
            assertEquals(tap != 1, player.isPlaying());
        }
    }

    @Test
    public void aClipServedWithoutItsLengthIsRefusedWithoutStoppingTheApp() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, with no Content-Length header.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[64]);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.mp3";
            // run() is called on the test thread, so the download has ended before the toast is
            // checked.
            new AudioDownloader(url, voice.getPath(), "/chunked.mp3").run();
        } finally {
            server.stop(0);
        }
        Phone.wait(10);
        assertEquals("Download failed! Please try again later!", ShadowToast.getTextOfLatestToast());
    }
}
