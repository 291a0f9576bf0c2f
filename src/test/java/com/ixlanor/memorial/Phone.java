/*
 * Drives Robolectric the way a user and the phone's clock would between test steps. next takes the
 * intent an activity just started off its shadow's queue and builds the screen it names. tap and
 * pull send made-up MotionEvents through the private touch helper. wait and waitUntil move the
 * main looper's clock on. waitUntil mixes looper time with real sleeps, so background threads can
 * finish and post their results before each check.
 */
package com.ixlanor.memorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the phone does between the app's steps: it starts the screen an activity asked for, and
 * lets time pass while background work and animations finish.
 */
public final class Phone {

    /** Starts the screen that from asked for, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only a later start. Null means nothing was started, and the assert fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with that same intent, so its
        // extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger tap in the view's top left corner. */
    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
    }

    /** A finger pulling the view's content down from its top, or up from its bottom. */
    public static void pull(View view, boolean down) {
        // Starting 10 pixels inside the edge keeps the finger within the view. For a view 800 high
        // pulled up, start is 790, the moves go 730, 670 and on down to 190, and the finger lifts
        // at 190.
        float start = down ? 10 : view.getHeight() - 10;
        touch(view, MotionEvent.ACTION_DOWN, start);
        for (int step = 1; step <= 10; step++) {
            touch(view, MotionEvent.ACTION_MOVE, start + (down ? 60 : -60) * step);
        }
        touch(view, MotionEvent.ACTION_UP, start + (down ? 600 : -600));
        // Half a second of looper time lets the release and any loading the pull set off run.
        wait(500);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        // dispatchTouchEvent handles the event before it returns, so the event can go back to the
        // pool right after.
        event.recycle();
    }

    /** Lets the main looper run for the given time. */
    public static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets time pass, while background threads work, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms looper time plus 50 ms real sleep, so about ten seconds of
        // each pass before the test fails. The condition is checked after the looper runs, so work
        // that background threads posted is handled first.
        for (int i = 0; i < 200; i++) {
            wait(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen did not get there in time");
    }
}
