/*
 * Runs the splash, intro video, guide and home menu screens under Robolectric and checks what each
 * shows and opens. Every test starts after Device.setUp with the application's ready flag set.
 * homeAfterIntro clears the flag, builds HomeActivity and waits until its first widget is
 * clickable with no intro video left. Time moves on through Phone.wait and Phone.waitUntil, and
 * the screens that taps open are read from the shadow's started-intent queue.
 */
package com.ixlanor.memorial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.artifacts.ArtifactsActivity;
import com.ixlanor.memorial.activity.camera.WaterCameraActivity;
import com.ixlanor.memorial.activity.map.MapMainActivity;
import com.ixlanor.memorial.activity.more.MoreActivity;
import com.ixlanor.memorial.activity.notice.NoticeListActivity;
import com.ixlanor.memorial.activity.product.ProductFallsActivity;
import com.ixlanor.memorial.activity.prologue.PrefaceActivity;
import com.ixlanor.memorial.activity.venues.VenuesActivity;
import com.ixlanor.memorial.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Splash, intro video, guide, home menu, music, exit and language. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        // The flag is set for every test, so a test that needs it cleared must clear it itself, as
        // homeAfterIntro does.
        MyApplication.setReady(true);
    }

    private static HomeActivity homeAfterIntro() throws Exception {
        // The flag is cleared before the screen is built, so HomeActivity already sees it during
        // create.
        MyApplication.setReady(false);
        return showsTheMenu(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private static HomeActivity showsTheMenu(HomeActivity home) throws Exception {
        // The widget may not exist yet, so the null check comes first. Being clickable marks that
        // the menu takes taps.
        Phone.waitUntil(() -> home.findViewById(R.id.wdt_home_prologue) != null
                && home.findViewById(R.id.wdt_home_prologue).isClickable());
        // No video view left means the intro is not playing over the menu.
        assertNull(home.findViewById(R.id.video_view));
        return home;
    }

    @Test
    public void splashLoadsVersionInfoThenOpensHome() throws Exception {
        LoddingAcvitity splash = Robolectric.setupActivity(LoddingAcvitity.class);
        // The version data is read only after the wait, once the splash is finishing.
        Phone.waitUntil(splash::isFinishing);
        assertEquals(2, splash.loader.getVersionCode());
        Phone.next(splash, HomeActivity.class);
    }

    @Test
    public void splashStillOpensHomeWhenTheServerGivesNoAnswer() throws Exception {
        // The splash is built inside the callback, so it runs under what withoutVersionInfo sets
        // up for the given path.
        Device.withoutVersionInfo("Missing.ashx?", () -> {
            LoddingAcvitity splash = Robolectric.setupActivity(LoddingAcvitity.class);
            Phone.waitUntil(splash::isFinishing);
            // With no answer the loader stays null, yet home is still opened.
            assertNull(splash.loader);
            Phone.next(splash, HomeActivity.class);
        });
    }

    @Test
    public void firstRunPlaysTheIntroThenFadesToTheGuide() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoView video = home.findViewById(R.id.video_view);
        // The intro is played from an android.resource address inside the app package.
        assertEquals("android.resource://com.ixlanor.memorial/2131034125", shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, home.findViewById(R.id.excessView).getVisibility());

        // Calling the completion listener directly plays out the end of the video. The excess view
        // shows at once, and the guide opens after 1.5 s.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.excessView).getVisibility());
        Phone.wait(1500);
        Phone.next(home, GuideActivity.class);

        // A second build, with nothing reset, shows no video, so the first run is remembered.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(later.findViewById(R.id.video_view));
    }

    @Test
    public void aFailingIntroVideoGoesStraightToTheGuideThenHome() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // An error with what 1 and extra 0 skips the fade and opens the guide at once.
        shadowOf((VideoView) home.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
        Phone.next(home, GuideActivity.class);
        // Pausing and resuming the same home plays out the return from the guide. After it the
        // menu shows, and the ready flag ends up false even though setUp set it.
        controller.pause().resume();
        showsTheMenu(home);
        assertFalse(MyApplication.isReady());
    }

    @Test
    public void aLaterStartAfterTheGuideGoesStraightToTheMenu() throws Exception {
        // commit writes before it returns, so the flag is stored before HomeActivity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        showsTheMenu(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    @Test
    public void guideNarratesNinePagesAdvancingWhenEachEnds() throws Exception {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // Nine pages and nine dots, and the dot for the current page is the disabled one.
        assertEquals(9, guide.viewPager.getAdapter().getCount());
        LinearLayout dots = guide.findViewById(R.id.lyt_guide_point);
        assertEquals(9, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertNotNull(guide.floatingView.getParent());

        // 1.1 s of looper time moves one page on: the new page's dot is disabled and the old one
        // is enabled again.
        Phone.wait(1100);
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertFalse(dots.getChildAt(1).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());

        // Another 8 s finishes the guide and records in the count preferences that the first run
        // is over.
        Phone.wait(8000);
        assertTrue(guide.isFinishing());
        assertFalse(guide.getSharedPreferences("count", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
    }

    @Test
    public void guideIgnoresPagesOutsideItsNine() throws Exception {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        View page = new View(guide);
        // Tags -1 and 9 lie just outside pages 0 to 8 and must leave the pager on page 0. Tag 8,
        // the last page, is taken.
        for (int outside : new int[] {-1, 9}) {
            page.setTag(outside);
            guide.onClick(page);
            assertEquals(0, guide.viewPager.getCurrentItem());
        }
        page.setTag(8);
        guide.onClick(page);
        assertEquals(8, guide.viewPager.getCurrentItem());
    }

    @Test
    public void guideSkipClosesAndBackIsBlocked() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        // Back returns false and leaves the guide open.
        assertFalse(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.btn_guide_pass).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(guide.getSharedPreferences("count", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
        // After destroy the floating view is removed from the window. The 10 ms wait lets any
        // posted removal run.
        controller.destroy();
        Phone.wait(10);
        assertFalse(guide.floatingView.isAttachedToWindow());
    }

    @Test
    public void homeShowsEightWidgetsEachOpeningItsSection() throws Exception {
        HomeActivity home = homeAfterIntro();
        // The three arrays run in parallel: widget i must show titles[i] and open sections[i].
        int[] widgets = {R.id.wdt_home_prologue, R.id.wdt_home_venues, R.id.wdt_home_notice, R.id.wdt_home_map,
                R.id.wdt_home_product, R.id.wdt_home_artifacts, R.id.wdt_home_camera, R.id.wdt_home_more};
        Class<?>[] sections = {PrefaceActivity.class, VenuesActivity.class, NoticeListActivity.class,
                MapMainActivity.class, ProductFallsActivity.class, ArtifactsActivity.class,
                WaterCameraActivity.class, MoreActivity.class};
        String[] titles = {"Voice guide", "Venues", "Notices", "Map", "Products", "Artifacts", "Camera", "More"};
        for (int i = 0; i < widgets.length; i++) {
            View widget = home.findViewById(widgets[i]);
            assertEquals(titles[i], ((TextView) widget.findViewById(R.id.tv_widget_home)).getText().toString());
            widget.findViewById(R.id.iv_widget_home).performClick();
            // Each call removes the intent it returns, so every round reads only the start made by
            // its own tap.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(sections[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void widgetsWaitForTheFigureAndTappingItPlaysAnother() throws Exception {
        HomeActivity home = homeAfterIntro();
        // Tapping the figure plays another animation. While it runs the widgets are not clickable,
        // and a tap on one starts nothing.
        home.manAnimView.performClick();
        assertFalse(home.findViewById(R.id.wdt_home_map).isClickable());
        home.findViewById(R.id.wdt_home_map).findViewById(R.id.iv_widget_home).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The widget becomes clickable again once the animation is over.
        Phone.waitUntil(() -> home.findViewById(R.id.wdt_home_map).isClickable());
    }

    @Test
    public void musicButtonTogglesTheMusicAndItsImage() throws Exception {
        HomeActivity home = homeAfterIntro();
        assertTrue(home.bgMusicPlayer.isPlaying());
        View button = home.findViewById(R.id.ibtn_home_voice);
        button.performClick();
        assertFalse(home.bgMusicPlayer.isPlaying());
        // getCreatedFromResId tells which drawable resource the button now shows.
        assertEquals(R.drawable.bg_voiceoff, shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(home.bgMusicPlayer.isPlaying());
        assertEquals(R.drawable.bg_voiceon, shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void musicTurnedOffStaysOffWhenHomeIsRebuilt() throws Exception {
        MyApplication.setReady(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = controller.setup().get();
        // The player may only exist some time after setup, so the test waits for it before
        // tapping.
        Phone.waitUntil(() -> home.bgMusicPlayer != null);
        home.findViewById(R.id.ibtn_home_voice).performClick();
        // The pause and resume, with 600 ms for anything they post, must not turn the music back
        // on or change the off image.
        controller.pause().resume();
        Phone.wait(600);
        assertFalse(home.bgMusicPlayer.isPlaying());
        assertEquals(R.drawable.bg_voiceoff, shadowOf(((android.widget.ImageButton) home.findViewById(R.id.ibtn_home_voice))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void musicPausedForAnotherAppsSoundComesBack() throws Exception {
        MyApplication.setReady(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = showsTheMenu(controller.setup().get());
        // The listener is taken from the last audio-focus request the home made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(home.audioManager).getLastAudioFocusRequest().listener;
        // A transient loss pauses the music and a gain resumes it. A full loss also pauses it, and
        // the next resume of the screen starts it again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(home.bgMusicPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(home.bgMusicPlayer.isPlaying());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(home.bgMusicPlayer.isPlaying());
        controller.pause().resume();
        Phone.wait(600);
        assertTrue(home.bgMusicPlayer.isPlaying());
    }

    @Test
    public void backAsksToExitAndCancelKeepsTheApp() throws Exception {
        HomeActivity home = homeAfterIntro();
        // True means back is consumed, and a confirm dialog opens instead of the screen closing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the guide?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dismissal needs a looper tick before isShowing turns false.
        Phone.wait(10);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void englishSystemGivesEnglish() throws Exception {
        // Robolectric's default English locale gives EN. The zh-rCN qualifier in the next test
        // gives CN and the Chinese title.
        assertEquals("EN", MyApplication.getLanguage());
        HomeActivity home = homeAfterIntro();
        assertEquals("Voice guide", ((TextView) home.findViewById(R.id.wdt_home_prologue)
                .findViewById(R.id.tv_widget_home)).getText().toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseSystemGivesChinese() throws Exception {
        assertEquals("CN", MyApplication.getLanguage());
        HomeActivity home = homeAfterIntro();
        assertEquals("语音讲解", ((TextView) home.findViewById(R.id.wdt_home_prologue)
                .findViewById(R.id.tv_widget_home)).getText().toString());
    }
}
