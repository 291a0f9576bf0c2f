/*
 * Test setup for the host and phone. setUp starts the museum server script once per JVM, sets the
 * phone clock to the host time, mounts the SD card and makes media report a duration of 1000 ms.
 * withoutVersionInfo swaps SystemInfoFacade's client for the duration of one step, and stopServer
 * kills the process that startServer launched.
 */
package com.ixlanor.memorial;

import android.os.Environment;
import android.os.SystemClock;

import com.ixlanor.memorial.b.SystemInfoFacade;
import com.ixlanor.memorial.c.SystemInfoClient;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.Socket;

/**
 * The host's part of a run: the museum stand-in server, the phone's clock set to now, a mounted
 * SD card (and the phone's /mnt/sdcard) and media that plays for one second.
 */
public final class Device {
    /**
     * The process this JVM launched, or null when none was started or it has been stopped.
     */
    private static Process server;

    public static void setUp() throws Exception {
        startServer();
        // The Robolectric clock starts at the host's current time, so time-based code sees a real
        // time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The directory is created on the host file system, and mkdirs does nothing if it is
        // already there.
        new File("/mnt/sdcard").mkdirs();
        // Every data source reports a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Something a test does while the server cannot answer for version info. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step while the app asks for version info at a page that holds none: a handler the
     * server does not have, or a page that is not JSON.
     */
    public static void withoutVersionInfo(String page, Step step) throws Exception {
        SystemInfoClient client = SystemInfoFacade.client;
        // A new client with only its path changed, so every other setting comes from the client's
        // defaults.
        SystemInfoFacade.client = new SystemInfoClient();
        SystemInfoFacade.client.path = page;
        try {
            step.run();
        } finally {
            // Restored in finally, so later tests get the original client even when the step
            // throws.
            SystemInfoFacade.client = client;
        }
    }

    /** Stops the stand-in server this run started; setUp starts it again. */
    public static synchronized void stopServer() {
        // join waits for the process to exit, so the port is free when this returns.
        server.destroyForcibly().onExit().join();
        server = null;
    }

    private static synchronized void startServer() throws Exception {
        // Nothing is launched when this run already started the server, or when something already
        // answers on the port.
        if (server != null || listening()) {
            return;
        }
        Process started = new ProcessBuilder("python3", "stubs/museum_server.py", "--feedback", "target/feedback.jsonl")
                .redirectErrorStream(true).redirectOutput(new File("target/museum.log")).start();
        server = started;
        // The hook kills the server when the JVM exits, even if stopServer is never called.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> started.destroyForcibly().onExit().join()));
        // Waits up to 100 × 100 ms = 10 s for the port to accept connections; if it never does,
        // setUp returns anyway.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        // A successful connect means something is listening on local port 8055; the socket is
        // closed right away by try-with-resources.
        try (Socket socket = new Socket("127.0.0.1", 8055)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
