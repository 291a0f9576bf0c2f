/*
 * Calls the static facades for articles, products, relics, stories, videos, system info and the
 * calendar, and checks the models they parse. The counts and ids are those of the data the test
 * environment serves after Device.setUp. List calls take a page number and page size, while
 * stories and videos come back whole.
 */
package com.ixlanor.memorial.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.model.Artifact;
import com.ixlanor.memorial.model.Calendar2;
import com.ixlanor.memorial.model.DataLoader;
import com.ixlanor.memorial.model.Mark;
import com.ixlanor.memorial.model.MovieItem;
import com.ixlanor.memorial.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The facades, through the real clients, against the museum stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void listsArePagedByNumberAndSize() {
        // Page 2 of 20 holds only 5 articles, and page 3 returns null rather than an empty list.
        List<Article> notices = ArticleFacade.listArticles(2, 20);
        assertEquals(5, notices.size());
        assertEquals(121, notices.get(0).getId());
        assertNull(ArticleFacade.listArticles(3, 20));

        // Products are numbered in order, so page 3 of size 10 starts at id (3-1)*10+1 = 21.
        List<Product> products = ProductFacade.listProducts(3, 10);
        assertEquals(5, products.size());
        assertEquals(21, products.get(0).getId());
        assertEquals(2, products.get(0).getImageUrls().size());

        // A full page of 7 relics, numbered from 1001 and carrying their image height.
        List<Artifact> relics = RelicFacade.listRelics(1, 7);
        assertEquals(7, relics.size());
        assertEquals(1001, relics.get(0).getId());
        assertEquals(400, relics.get(0).getImageHeight());
    }

    @Test
    public void recordsAreLookedUpByIdAndAnUnknownOneGivesTheServersMessage() {
        Article traffic = ArticleFacade.getArticle(7);
        assertEquals("Traffic", traffic.getTitle());
        Article notes = ArticleFacade.getArticle(6);
        assertEquals("http://museum.example:8055/Mobile/files/notes.mp3", notes.getVoiceUrl());
        Artifact relic = RelicFacade.getRelic("1003");
        assertEquals("Map (No. 3)", relic.getName());

        // An unknown id gives an object with id 0 rather than null, and the server's message is
        // shown as a toast.
        assertEquals(0, RelicFacade.getRelic("3").getId());
        Phone.wait(10);
        assertEquals("Relic not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ArticleFacade.getArticle(4).getId());
        Phone.wait(10);
        assertEquals("Article not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storiesVideosAndVersionInfoComeWhole() {
        // All 16 stories come in one call, with order counted from 1.
        List<Mark> stories = StoryFacade.listStories();
        assertEquals(16, stories.size());
        assertEquals(1, stories.get(0).getOrder());
        assertEquals("http://museum.example:8055/Mobile/files/story02.mp3", stories.get(1).getVoiceUrl());

        List<MovieItem> videos = VideoFacade.listVideos();
        assertEquals(3, videos.size());
        assertEquals("102", videos.get(1).getUrl());

        DataLoader version = SystemInfoFacade.loadSystemInfo();
        assertEquals(2, version.getVersionCode());
        assertEquals("http://museum.example:8055/Mobile/files/memorial-2.apk", version.getDownloadUrl());
    }

    @Test
    public void calendarIsKeyedByTheDaysLocalMidnight() {
        // The map key is the Date of the day's local midnight, so every time field of the lookup
        // key is zeroed.
        Calendar tenth = Calendar.getInstance();
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        tenth.set(Calendar.HOUR_OF_DAY, 0);
        tenth.set(Calendar.MINUTE, 0);
        tenth.set(Calendar.SECOND, 0);
        tenth.set(Calendar.MILLISECOND, 0);
        // The facade takes a 1-based month while Calendar.MONTH is 0-based, hence the +1 (March is
        // 2 in Calendar, so 3 is passed).
        Map<Date, Calendar2> month = CalendarFacade.mapCalendarsByDate(tenth.get(Calendar.YEAR), tenth.get(Calendar.MONTH) + 1);
        assertEquals(3, month.size());
        assertEquals(1, month.get(tenth.getTime()).getStatus());
    }
}
