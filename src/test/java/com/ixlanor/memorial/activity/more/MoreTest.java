/*
 * Exercises the More menu and the screens behind it: navigation, article loading, narration
 * playback, cache clearing, the language switch and feedback sending. Each test builds its
 * activities directly and waits with Phone.waitUntil for content that loads after setup. Toast
 * checks go through toast, which waits briefly before reading the latest toast.
 * ApiUrls.languageChanged is reset after every test, and the failing-server test restores the
 * normal setup itself, so no test leaks state into the next.
 */
package com.ixlanor.memorial.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.GuideActivity;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The More menu and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    @After
    public void tearDown() {
        // Cleared after each test so that a language switch in one test does not carry over to the
        // next.
        ApiUrls.languageChanged = false;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The short wait lets a toast that is posted later reach the shadow before the latest text
        // is read.
        Phone.wait(10);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachRowOpensItsScreenAndWelcomeReplaysTheGuide() throws Exception {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        int[] rows = {R.id.more_ll_talkservice, R.id.more_ll_traffic, R.id.more_ll_canguanxuzhi, R.id.more_ll_connectus,
                R.id.more_ll_clearcache, R.id.more_ll_changelanguage, R.id.more_ll_feedback, R.id.more_ll_calendar,
                R.id.more_ll_welcome};
        Class<?>[] screens = {TalkServiceActivity.class, TrafficGuidanceActivity.class, ToursIntroActivity.class,
                ConnectUsActivity.class, ClearCacheActivity.class, ChangeLanguageActivity.class, FeedbackActivity.class,
                CalendarActivity.class, GuideActivity.class};
        // rows and screens are parallel arrays, so clicking rows[i] must start screens[i].
        // getNextStartedActivity consumes each intent, so every check sees only its own click.
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void textScreensShowTheirArticles() throws Exception {
        TalkServiceActivity talk = Robolectric.setupActivity(TalkServiceActivity.class);
        // The article text arrives after setup, so each screen is read only once its info is set.
        Phone.waitUntil(() -> talk.info != null);
        assertTrue(text(talk, R.id.tv_talk_service_content).startsWith("\tExplain and equipment broadcast schedule"));
        assertTrue(text(talk, R.id.tv_talk_service_content).endsWith("15:30 audio guides handed out"));

        TrafficGuidanceActivity traffic = Robolectric.setupActivity(TrafficGuidanceActivity.class);
        Phone.waitUntil(() -> traffic.info != null);
        assertTrue(text(traffic, R.id.tv_traffic_content).startsWith("By bus: lines 2, 5 and 12 stop at the museum gate."));

        ConnectUsActivity contact = Robolectric.setupActivity(ConnectUsActivity.class);
        Phone.waitUntil(() -> contact.info != null);
        assertTrue(text(contact, R.id.tv_connect_content).startsWith("Front desk: 0791-0000000"));
    }

    @Test
    public void visitorNotesPlayTheirNarrationAfterDownloadingIt() throws Exception {
        // Created without start or resume, the notes screen has no info yet, so play can only
        // toast that there is no narration.
        ToursIntroActivity notes = Robolectric.buildActivity(ToursIntroActivity.class).create().get();
        View play = notes.findViewById(R.id.iv_tours_medioplay);
        play.performClick();
        assertEquals("No narration for this item", toast());

        notes = Robolectric.setupActivity(ToursIntroActivity.class);
        // loaded is an unchanging copy of notes for the lambdas, because notes itself is
        // reassigned.
        ToursIntroActivity loaded = notes;
        Phone.waitUntil(() -> loaded.info != null);
        assertTrue(text(notes, R.id.tv_guide_content).startsWith("Admission is free"));
        notes.findViewById(R.id.iv_tours_medioplay).performClick();
        // After play, the narration must appear as this file under external storage, and
        // mediaPlayer must be playing it.
        File clip = new File(Environment.getExternalStorageDirectory(), "Bayi nanchang uprising memorial hall/Voice/notes.mp3");
        Phone.waitUntil(() -> clip.exists() && loaded.mediaPlayer.isPlaying());
        assertTrue(notes.playAnimation.isRunning());
        // The play button toggles: the second click pauses and the third resumes.
        notes.findViewById(R.id.iv_tours_medioplay).performClick();
        assertFalse(notes.mediaPlayer.isPlaying());
        notes.findViewById(R.id.iv_tours_medioplay).performClick();
        assertTrue(notes.mediaPlayer.isPlaying());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheVoiceAndCacheFolders() throws Exception {
        ClearCacheActivity clear = Robolectric.setupActivity(ClearCacheActivity.class);
        File app = new File(Environment.getExternalStorageDirectory(), "Bayi nanchang uprising memorial hall");
        // Puts one file each in the app cache, the Voice folder and the Cache folder; mkdirs on
        // the parent creates any missing folders first.
        for (File file : new File[] {new File(clear.getCacheDir(), "page.html"), new File(app, "Voice/story01.mp3"),
                new File(app, "Cache/picture")}) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        clear.findViewById(R.id.btn_clearcache_clear).performClick();
        // The cache directory is emptied but kept, while the Voice and Cache folders are removed
        // entirely.
        assertEquals(0, clear.getCacheDir().list().length);
        assertFalse(new File(app, "Voice").exists());
        assertFalse(new File(app, "Cache").exists());
        assertEquals("Cache cleared", toast());
    }

    @Test
    public void switchingLanguageAsksFirstThenTheMoreMenuComesBackInIt() throws Exception {
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        assertEquals("More", text(more.get(), R.id.tv_common_title));
        ChangeLanguageActivity change = Robolectric.setupActivity(ChangeLanguageActivity.class);
        // English starts out selected: bg_more_item_p marks the chosen language and bg_more_item_n
        // the other one.
        assertEquals(R.drawable.bg_more_item_p, background(change.englishButton));

        change.chineseButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Switch the language?", shadowOf(ask).getMessage().toString());
        // Cancelling the question leaves the language at EN and the selection unchanged.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.wait(10);
        assertEquals("EN", MyApplication.getLanguage());
        assertEquals(R.drawable.bg_more_item_p, background(change.englishButton));

        change.chineseButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.wait(10);
        assertEquals("CN", MyApplication.getLanguage());
        assertEquals(R.drawable.bg_more_item_n, background(change.englishButton));
        assertEquals(R.drawable.bg_more_item_p, background(change.chineseButton));

        // The More screen opened earlier must show its title in Chinese after a pause and resume.
        more.pause().resume();
        assertEquals("更多", text(more.get(), R.id.tv_common_title));
    }

    private static int background(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static List<String> storedFeedback() throws Exception {
        // Feedback is stored as one JSON object per line, and a missing file counts as no entries,
        // so the count works on a fresh run.
        File stored = new File("target/feedback.jsonl");
        return stored.exists() ? Files.readAllLines(Paths.get(stored.getPath())) : List.of();
    }

    @Test
    public void feedbackRefusesEmptyTextAndPostsTheRest() throws Exception {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        EditText edit = feedback.contentEdit.findViewById(R.id.edt_feedback);
        int before = storedFeedback().size();
        // Both empty and whitespace-only text must be refused with the same toast.
        for (String empty : new String[] {"", "   "}) {
            edit.setText(empty);
            feedback.findViewById(R.id.btn_feed_submit).performClick();
            assertEquals("Nothing to send: please write your feedback", toast());
        }

        edit.setText("Great museum");
        // The hint counts the characters left: Great museum is 12 characters, and 12 + 188 = 200.
        assertEquals("还可输入188字", ((TextView) feedback.contentEdit.findViewById(R.id.txt_large_size)).getHint().toString());
        feedback.findViewById(R.id.btn_feed_submit).performClick();
        Phone.waitUntil(() -> "Thank you, your feedback was sent".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the field.
        assertEquals("", feedback.contentEdit.getmEditText());
        List<String> stored = storedFeedback();
        // Counting against before means lines left by earlier runs do not matter; exactly one line
        // must be added.
        assertEquals(before + 1, stored.size());
        assertEquals("{\"message\": \"Great museum\"}", stored.get(stored.size() - 1));
    }

    @Test
    public void feedbackToAFailingServerSaysSo() throws Exception {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) feedback.contentEdit.findViewById(R.id.edt_feedback)).setText("Hello");
        // With the server stopped the send fails. The finally block calls Device.setUp again so
        // later tests start from the usual state even if an assertion here fails.
        Device.stopServer();
        try {
            feedback.findViewById(R.id.btn_feed_submit).performClick();
            Phone.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sending failed"));
            // After the failure the text stays in the field so it can be sent again.
            assertEquals("Hello", feedback.contentEdit.getmEditText());
        } finally {
            Device.setUp();
        }
    }
}
