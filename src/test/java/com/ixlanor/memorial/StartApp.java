/*
 * Starts the launcher screen, waits for it to finish, then starts the home screen it opened. For
 * each screen it prints the visible video addresses and texts in view-tree order. The launcher
 * must be finishing before Phone.next is called, because next reads the intent the launcher
 * started.
 */
package com.ixlanor.memorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixlanor.memorial.activity.HomeActivity;
import com.ixlanor.memorial.activity.LoddingAcvitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would (README: mvn -q test -Dtest=StartApp): the museum stand-in comes
 * up, the launcher screen starts, the screen it opens is started in turn, and what each shows is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Activity splash = Robolectric.setupActivity(LoddingAcvitity.class);
        show(splash);
        // The splash opens home only once it is finishing, so reading the next intent earlier
        // would find none.
        Phone.waitUntil(splash::isFinishing);
        show(Phone.next(splash, HomeActivity.class));
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        show(screen.getWindow().getDecorView());
    }

    private static void show(View view) {
        // A view that is not visible hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // VideoView is checked on its own because it shows no text. A TextView with empty text
        // prints nothing, and other views that are not groups are skipped.
        if (view instanceof VideoView) {
            System.out.println("   video " + shadowOf((VideoView) view).getVideoURIString());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
