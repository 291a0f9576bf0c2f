/*
 * Drives the prologue screens under Robolectric, from the preface through the story list and story
 * detail to the picture viewer. PrefaceActivity fills its content text after creation, so most
 * tests start from loadedPreface and only press buttons once that text is non-empty. Two tests
 * instead build the activity with create() alone and press a button at once, so that they can
 * check what happens before any story has arrived. The figure image on the preface both fetches
 * and toggles the voice clip, and the test treats its running animation as the sign that the clip
 * is playing.
 */
package com.ixlanor.memorial.activity.prologue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.views.ScrollViewByHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Preface, voice clip, story list and story detail with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class NarrationTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    /**
     * Returns the preface only after its content text is non-empty, so the first story is on
     * screen and the rest of the stories are held for the list.
     */
    private static PrefaceActivity loadedPreface() throws Exception {
        PrefaceActivity preface = Robolectric.setupActivity(PrefaceActivity.class);
        Phone.waitUntil(() -> preface.contentText.getText().length() > 0);
        return preface;
    }


    /**
     * Casts the figure's drawable to AnimationDrawable and reports whether it runs; any other
     * drawable would throw ClassCastException here.
     */
    private static boolean playing(ImageView figure) {
        return ((AnimationDrawable) figure.getDrawable()).isRunning();
    }

    @Test
    public void prefaceShowsThePrefaceStoryAndKeepsTheRestForTheList() throws Exception {
        PrefaceActivity preface = loadedPreface();
        assertTrue(preface.contentText.getText().toString().startsWith("Welcome to the memorial hall."));
        // 15 is one fewer than the 16 stories StoryFacade.listStories returns in FacadeTest,
        // because the preface shows one of them itself.
        assertEquals(15, preface.prologueList.size());
    }

    @Test
    public void voiceClipIsDownloadedThenPlayedPausedAndResumed() throws Exception {
        PrefaceActivity preface = loadedPreface();
        ImageView figure = preface.findViewById(R.id.perface_soundman);
        figure.performClick();
        // The clip is cached under external storage and named after the last part of its URL, as
        // the AppUtils test at the end checks.
        File clip = new File(Environment.getExternalStorageDirectory(), "Bayi nanchang uprising memorial hall/Voice/story01.mp3");
        // Both conditions are awaited, because the first click first downloads the file and only
        // then starts playback.
        Phone.waitUntil(() -> clip.exists() && playing(figure));
        // The second click pauses the clip and the third resumes it, and the animation follows the
        // player each time.
        figure.performClick();
        assertFalse(playing(figure));
        figure.performClick();
        assertTrue(playing(figure));
    }

    @Test
    public void withoutAVoiceUrlTheFigureSaysThereIsNone() throws Exception {
        // The activity is only created and is clicked at once, before the stories load, so it has
        // no voice URL yet.
        PrefaceActivity preface = Robolectric.buildActivity(PrefaceActivity.class).create().get();
        preface.findViewById(R.id.perface_soundman).performClick();
        Phone.wait(10);
        assertEquals("No narration for this item", ShadowToast.getTextOfLatestToast());
        // This waits for the pending load even though nothing is asserted on it, so that the load
        // finishes inside this test.
        Phone.waitUntil(() -> preface.contentText.getText().length() > 0);
    }

    @Test
    public void listButtonNeedsAtLeastTwoStories() throws Exception {
        PrefaceActivity preface = Robolectric.buildActivity(PrefaceActivity.class).create().get();
        preface.findViewById(R.id.btn_preface_pro_list).performClick();
        Phone.wait(10);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(preface).getNextStartedActivity());
        Phone.waitUntil(() -> preface.contentText.getText().length() > 0);
    }

    @Test
    public void storyListShowsTwoTiltedColumnsReloadsAndOpensADetail() throws Exception {
        PrefaceActivity preface = loadedPreface();
        preface.findViewById(R.id.btn_preface_pro_list).performClick();
        PrologueActivity list = Phone.next(preface, PrologueActivity.class);
        ScrollViewByHistory history = list.historyList;
        LinearLayout left = history.findViewById(R.id.left_column);
        LinearLayout right = history.findViewById(R.id.right_column);
        // The 15 stories are split into columns of 8 and 7, and each column's cards are tilted the
        // opposite way, by -15 and +15 degrees.
        assertEquals(8, left.getChildCount());
        assertEquals(7, right.getChildCount());
        assertEquals(-15f, left.getChildAt(0).getRotation(), 0);
        assertEquals(15f, right.getChildAt(0).getRotation(), 0);

        View first = left.getChildAt(0);
        // A pull-down reload builds new card views: the first child is a different object, yet the
        // total is still 15, so the cards are replaced rather than appended.
        Phone.pull(history, true);
        assertNotSame(first, left.getChildAt(0));
        assertEquals(15, left.getChildCount() + right.getChildCount());

        right.getChildAt(0).performClick();
        PrologueDetailActivity detail = Phone.next(list, PrologueDetailActivity.class);
        assertEquals("Night of August 1", detail.prologue.getTitle());
    }

    @Test
    public void storyDetailShowsItsPicturesAndTheViewerOpensOnTheOneShown() throws Exception {
        PrefaceActivity preface = loadedPreface();
        preface.findViewById(R.id.btn_preface_pro_list).performClick();
        PrologueActivity list = Phone.next(preface, PrologueActivity.class);
        ((LinearLayout) list.historyList.findViewById(R.id.left_column)).getChildAt(1).performClick();
        PrologueDetailActivity detail = Phone.next(list, PrologueDetailActivity.class);
        assertEquals(detail.prologue.getTitle(),
                ((TextView) detail.findViewById(R.id.tv_prodetail_content_title)).getText().toString());
        View strip = detail.picsView.findViewById(R.id.myImageScrollView);
        LinearLayout dots = detail.picsView.findViewById(R.id.myPageControlView);
        // One strip child and one page dot for each of the 3 pictures.
        assertEquals(3, ((android.view.ViewGroup) strip).getChildCount());
        assertEquals(3, dots.getChildCount());

        Phone.tap(strip);
        PicsDetailActivity viewer = Phone.next(detail, PicsDetailActivity.class);
        // The viewer gets the index of the picture shown as the "num" extra; the default of -1
        // would mean the extra is missing.
        assertEquals(0, viewer.getIntent().getIntExtra("num", -1));
        // A tap inside the viewer closes it.
        Phone.tap(viewer.findViewById(R.id.myImageScrollView));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void audioFileNameIsTheLastPartWhenItIsAnAudioFile() {
        // The name is the text after the last slash, and the extension check ignores case ("A.WAV"
        // passes); a non-audio file such as a .png gives an empty string.
        assertEquals("story01.mp3", AppUtils.getAudioFileName("http://museum.example:8055/Mobile/files/story01.mp3"));
        assertEquals("A.WAV", AppUtils.getAudioFileName("files/A.WAV"));
        assertEquals("", AppUtils.getAudioFileName("http://museum.example:8055/Mobile/files/hall.png"));
    }
}
