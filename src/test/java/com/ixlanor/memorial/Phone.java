package com.ixlanor.memorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the main looper run for the given time. */
    public static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets time pass, while background threads work, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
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
