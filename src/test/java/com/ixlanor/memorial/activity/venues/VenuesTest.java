/*
 * Checks VenuesActivity, which types five introduction parts character by character on threads
 * kept alive by the flags typing1 to typing5. Each part also plays its own raw narration and shows
 * two pictures. The next button steps through the parts, sets currentPart to -1 with a restart
 * image after the fifth, and wraps to part 0 on the following press. Every VenuesActivity a test
 * opens goes into opened so that stopTyping can clear its flags. The movie list and the movie page
 * are reached from the venues screen.
 */
package com.ixlanor.memorial.activity.venues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The typed introduction in five parts, the movie list and the movie page. */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    private final List<VenuesActivity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    /** Ends the typing threads, which would otherwise go on typing into the next test. */
    @After
    public void stopTyping() throws Exception {
        for (VenuesActivity venues : opened) {
            // The chained assignment clears all five flags of each activity.
            venues.typing1 = venues.typing2 = venues.typing3 = venues.typing4 = venues.typing5 = false;
        }
        // The sleep gives the threads time to see the cleared flags before the next test starts.
        Thread.sleep(300);
    }

    private VenuesActivity venues() {
        VenuesActivity venues = Robolectric.setupActivity(VenuesActivity.class);
        opened.add(venues);
        return venues;
    }


    /**
     * The narration playing is identified by the raw resource the shadow player was created from.
     */
    private static int narration(VenuesActivity venues) {
        return shadowOf(venues.mediaPlayer).getSourceResId();
    }

    /**
     * The resource id of the next button's drawable tells the normal next image from the restart
     * image.
     */
    private static int nextImage(VenuesActivity venues) {
        return shadowOf(venues.nextButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void introductionTypesEachPartWithItsNarrationAndPicturesThenWraps() throws Exception {
        VenuesActivity venues = venues();
        assertEquals(R.raw.venues_en_1, narration(venues));
        assertTrue(venues.mediaPlayer.isPlaying());
        assertEquals(2, venues.bitmaps.size());
        // Typing has started once there are more than 3 characters, and the text shown is still
        // only a prefix of introPart1.
        Phone.waitUntil(() -> venues.detailContent.getText().length() > 3);
        assertTrue(venues.introPart1.startsWith(venues.detailContent.getText().toString()));

        int[] narrations = {R.raw.venues_en_2, R.raw.venues_en_3, R.raw.venues_en_4, R.raw.venues_en_5};
        String[] parts = {venues.introPart2, venues.introPart3, venues.introPart4, venues.introPart5};
        // Each press ends the old player (state END) and creates a new one for the next part,
        // while the picture count stays at 2, so the old pictures are replaced.
        for (int part = 0; part < 4; part++) {
            MediaPlayer before = venues.mediaPlayer;
            venues.nextButton.performClick();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
            assertEquals(narrations[part], narration(venues));
            assertEquals(2, venues.bitmaps.size());
            Phone.waitUntil(() -> venues.detailContent.getText().length() > 3);
            assertTrue(parts[part].startsWith(venues.detailContent.getText().toString()));
        }
        // After the fifth part, currentPart is -1 and the button shows the restart image; the next
        // press returns to part 0 and the normal image.
        assertEquals(-1, venues.currentPart);
        assertEquals(R.drawable.bg_renext_en, nextImage(venues));

        venues.nextButton.performClick();
        assertEquals(0, venues.currentPart);
        assertEquals(R.raw.venues_en_1, narration(venues));
        assertEquals(R.drawable.bg_next_en, nextImage(venues));
    }

    @Test
    public void typingStopsAtTheEndOfThePart() throws Exception {
        VenuesActivity venues = venues();
        // The typing thread is stopped first, and typing1 is set again, so that typeNextChar can
        // be stepped by hand without the thread also typing.
        venues.typing1 = false;
        Thread.sleep(200);
        venues.typing1 = true;
        // With the index on the last character, the first call types it and reaches the end with
        // typing1 still set; the second call leaves the index at the length and clears typing1.
        venues.charIndex = venues.introPart1.length() - 1;
        venues.typeNextChar(0x11);
        assertEquals(venues.introPart1.length(), venues.charIndex);
        assertTrue(venues.typing1);
        venues.typeNextChar(0x11);
        assertEquals(venues.introPart1.length(), venues.charIndex);
        assertFalse(venues.typing1);
        Phone.wait(10);
        assertEquals(venues.introPart1, venues.detailContent.getText().toString());
    }

    @Test
    public void playIconPausesAndResumesAndPicturesOpenThatPartsViewer() throws Exception {
        VenuesActivity venues = venues();
        View icon = venues.findViewById(R.id.iv_venues_medioplay);
        // The play icon pauses and resumes the same player.
        icon.performClick();
        assertFalse(venues.mediaPlayer.isPlaying());
        icon.performClick();
        assertTrue(venues.mediaPlayer.isPlaying());

        // After one press of next, the pictures belong to the second part, so the viewer gets PICS
        // 1 rather than the default 0.
        venues.nextButton.performClick();
        Phone.tap(venues.picsView.findViewById(R.id.myImageScrollView));
        VenuesPicsDetailActivity pictures = Phone.next(venues, VenuesPicsDetailActivity.class);
        assertEquals(1, pictures.getIntent().getIntExtra("PICS", 0));
        Phone.tap(pictures.findViewById(R.id.myImageScrollView));
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void movieListShowsTheServersVideosReloadsWithoutDoublingAndGoesBack() throws Exception {
        VenuesActivity venues = venues();
        // The movie button finishes the venues screen as it opens the movie list.
        venues.findViewById(R.id.btn_venues_movie).performClick();
        assertTrue(venues.isFinishing());
        MovieListActivity list = Phone.next(venues, MovieListActivity.class);
        Phone.waitUntil(() -> list.movieAdapter.getCount() == 3);
        assertEquals("The uprising", list.movies.get(0).getTitle());

        Object first = list.movies.get(0);
        // A pull-down reload yields new objects but still 3 rows, so the old list is cleared
        // before the reload adds to it.
        Phone.pull(list.movieListView, true);
        Phone.waitUntil(() -> !list.movieListView.isRefreshing() && list.movies.size() == 3);
        assertNotSame(first, list.movies.get(0));
        assertEquals(3, list.movieAdapter.getCount());

        list.findViewById(R.id.btn_common_back).performClick();
        assertTrue(list.isFinishing());
        // Back starts a new VenuesActivity, whose typing threads must also be stopped after the
        // test.
        opened.add(Phone.next(list, VenuesActivity.class));
    }

    @Test
    public void theMovieListLaysOutAgainWhileAPullDownReloads() throws Exception {
        MovieListActivity list = Robolectric.setupActivity(MovieListActivity.class);
        Phone.waitUntil(() -> list.movieAdapter.getCount() == 3);
        // The refresh listener is called directly, so the reload runs while the list lays out
        // again; the test passes if the count comes back to 3.
        new MovieListRefreshListener(list).onPullDownToRefresh(list.movieListView);
        // A touch after key presses puts the window back in touch mode, and the list lays out.
        list.movieListView.getRefreshableView().onTouchModeChanged(true);
        Phone.waitUntil(() -> list.movieAdapter.getCount() == 3);
    }

    @Test
    public void aRowOpensItsMoviePageAndALoadErrorShowsTheErrorPage() throws Exception {
        MovieListActivity list = Robolectric.setupActivity(MovieListActivity.class);
        Phone.waitUntil(() -> list.movieAdapter.getCount() == 3);
        ListView rows = list.movieListView.getRefreshableView();
        // Clicking position 2 opens a page that loads VideoPlay.aspx with id 102.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        MoviePlayActivity movie = Phone.next(list, MoviePlayActivity.class);
        WebView web = movie.findViewById(R.id.webview_venues);
        assertEquals("http://memorial.example:8055/Mobile/VideoPlay.aspx?id=102", shadowOf(web).getLastLoadedUrl());

        // A load error makes the web view client load the bundled error page and show a toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", movie.url);
        assertEquals("file:///android_asset/errorHtml.html", shadowOf(web).getLastLoadedUrl());
        Phone.wait(10);
        assertEquals("loading the video fail，check equipment network pealse ..", ShadowToast.getTextOfLatestToast());

        movie.findViewById(R.id.tv_movie_back).performClick();
        assertTrue(movie.isFinishing());
    }
}
