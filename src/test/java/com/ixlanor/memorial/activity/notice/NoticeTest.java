/*
 * Tests the notice list, which pages up by pull-up and reloads from the top by pull-down, and the
 * detail screen a row opens. firstPage launches the list and waits until its first 20 notices are
 * shown and no refresh is running. The paging checks then drive pulls with Phone.pull and watch
 * adapter.getCount and pageIndex together. That confirms a reload replaces the rows instead of
 * adding to them.
 */
package com.ixlanor.memorial.activity.notice;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.prologue.PicsDetailActivity;
import com.ixlanor.memorial.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paged notice list and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    private static NoticeListActivity firstPage() throws Exception {
        NoticeListActivity list = Robolectric.setupActivity(NoticeListActivity.class);
        // Besides 20 rows, the wait requires that no refresh is still running, so the next pull
        // starts from a settled list.
        Phone.waitUntil(() -> list.adapter.getCount() == 20 && !list.listView.isRefreshing());
        return list;
    }

    @Test
    public void listPagesUpwardAndReloadsDownwardWithoutDoubling() throws Exception {
        NoticeListActivity list = firstPage();
        assertEquals(101, ((Article) list.notices.get(0)).getId());
        ListView rows = list.listView.getRefreshableView();
        // Selecting row 19, the last of the first page, puts the list at its end so that a pull up
        // loads more.
        rows.setSelection(19);
        Phone.wait(100);

        // false pulls up: the next page adds 5 notices for 25 in all, and pageIndex moves to 3.
        Phone.pull(list.listView, false);
        Phone.waitUntil(() -> list.adapter.getCount() == 25);
        assertEquals(3, list.pageIndex);

        rows.setSelection(0);
        Phone.wait(100);
        // true pulls down: the list reloads from the top back to 20 rows, not 40, with pageIndex 2
        // and the first notice id 101 again.
        Phone.pull(list.listView, true);
        Phone.waitUntil(() -> list.adapter.getCount() == 20 && list.pageIndex == 2);
        assertEquals(101, ((Article) list.notices.get(0)).getId());
    }

    @Test
    public void theListLaysOutAgainWhileAPullDownReloads() throws Exception {
        NoticeListActivity list = firstPage();
        // Starts the reload through the listener directly instead of through a gesture.
        new NoticeListRefreshListener(list).onPullDownToRefresh(list.listView);
        // A touch after key presses puts the window back in touch mode, and the list lays out.
        list.listView.getRefreshableView().onTouchModeChanged(true);
        // The reload must still end with a single page of 20 despite the layout pass in between.
        Phone.waitUntil(() -> list.adapter.getCount() == 20 && list.pageIndex == 2);
    }

    @Test
    public void aRowOpensItsNoticeWithTitleTextAndPictures() throws Exception {
        NoticeListActivity list = firstPage();
        ListView rows = list.listView.getRefreshableView();
        // Clicking list position 2 must open the notice with id 102.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        NoticeDetailActivity detail = Phone.next(list, NoticeDetailActivity.class);
        assertEquals(102, detail.article.getId());
        assertEquals("Lecture on the uprising (No. 2)",
                ((TextView) detail.findViewById(R.id.tv_notice_content_title)).getText().toString());
        assertEquals(detail.article.getContent(), ((TextView) detail.findViewById(R.id.tv_notice_content)).getText().toString());
        ViewGroup strip = detail.picsChange.findViewById(R.id.myImageScrollView);
        assertEquals(2, strip.getChildCount());

        // Tapping the picture strip opens the viewer, which receives the notice's image URLs in a
        // PicsData extra under imgs.
        Phone.tap(strip);
        PicsDetailActivity viewer = Phone.next(detail, PicsDetailActivity.class);
        assertEquals(detail.article.getImageUrls(), ((com.ixlanor.memorial.model.PicsData) viewer.getIntent()
                .getSerializableExtra("imgs")).getImageUrls());
    }
}
