/*
 * Tests the product waterfall and a product's detail screen. The waterfall tests check that cards
 * fill two columns, that pages append by pull-up until no more come, and that a pull-down reloads
 * the first page. cards counts both columns together. firstPage waits until the first 20 cards are
 * shown, and toTheEnd scrolls to the bottom so a pull-up is possible. The detail test follows a
 * card to ProductDetailActivity and then to the buying guide.
 */
package com.ixlanor.memorial.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.Waterfall;
import com.ixlanor.memorial.views.ScrollViewByFalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The product waterfall and a product's detail with the buying guide. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    private static int cards(ScrollViewByFalls falls) {
        // Cards are split between two columns, so the page size is checked against both together.
        return ((ViewGroup) falls.findViewById(R.id.left_column)).getChildCount()
                + ((ViewGroup) falls.findViewById(R.id.right_column)).getChildCount();
    }

    private static ProductFallsActivity firstPage() throws Exception {
        ProductFallsActivity products = Robolectric.setupActivity(ProductFallsActivity.class);
        // Cards appear after setup, so the test waits until the first page of 20 is placed.
        Phone.waitUntil(() -> cards(products.fallsView) == 20);
        return products;
    }

    private static void toTheEnd(ScrollViewByFalls falls) {
        ScrollView scroll = falls.getRefreshableView();
        // Scrolls by the content's full height, putting the scroll view at its bottom before a
        // pull up.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    @Test
    public void cardsGoToTheShorterColumnAndPagesAppendOnlyWhenThereIsOne() throws Exception {
        ProductFallsActivity products = firstPage();
        LinearLayout left = products.fallsView.findViewById(R.id.left_column);
        LinearLayout right = products.fallsView.findViewById(R.id.right_column);
        // Checks where each card was placed relative to the heights of the two columns.
        Waterfall.assertPlacedInTheShorterColumn(left, right);

        toTheEnd(products.fallsView);
        Phone.pull(products.fallsView, false);
        // The second page adds 5 cards; the next pull finds nothing, toasts No more data and
        // leaves 25.
        Phone.waitUntil(() -> cards(products.fallsView) == 25);
        toTheEnd(products.fallsView);
        Phone.pull(products.fallsView, false);
        Phone.waitUntil(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, cards(products.fallsView));

        // Back at the top, a pull down reloads only the first page, 20 cards.
        products.fallsView.getRefreshableView().scrollTo(0, 0);
        Phone.pull(products.fallsView, true);
        Phone.waitUntil(() -> cards(products.fallsView) == 20);
    }

    @Test
    public void aCardShowsItsPictureSizedFromTheProductAndOpensTheDetailAndGuide() throws Exception {
        ProductFallsActivity products = firstPage();
        LinearLayout card = (LinearLayout) ((ViewGroup) products.fallsView.findViewById(R.id.left_column)).getChildAt(0);
        ImageView picture = (ImageView) card.getChildAt(0);
        int width = picture.getLayoutParams().width;
        // Height is width times 400/300, truncated by the cast; for example, a picture 300 px wide
        // is 400 px tall.
        assertEquals((int) (400.0 / 300 * width), picture.getLayoutParams().height);
        assertEquals("Mug 1", ((TextView) card.getChildAt(1)).getText().toString());
        // Card price and name come from the first product and are shown again on the detail
        // screen.
        assertEquals("13.00 ¥", ((TextView) card.getChildAt(2)).getText().toString());

        card.performClick();
        ProductDetailActivity detail = Phone.next(products, ProductDetailActivity.class);
        assertEquals("Mug 1", text(detail, R.id.tv_product_detail_name));
        assertEquals("13.00 ¥", text(detail, R.id.tv_product_detail_price));
        assertEquals("Porcelain", text(detail, R.id.tv_product_detail_material));
        assertEquals("Souvenir", text(detail, R.id.tv_product_detail_category));
        // The info text keeps its leading spaces.
        assertEquals("         A mug from the museum shop.", text(detail, R.id.tv_product_detail_info));
        // The detail strip shows 2 pictures for this product.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.myImageScrollView)).getChildCount());

        detail.findViewById(R.id.btn_product_detail_guide).performClick();
        BuyingGuideActivity guide = Phone.next(detail, BuyingGuideActivity.class);
        // The guide text loads after the screen opens, so it is read only once guide is set.
        Phone.waitUntil(() -> guide.guide != null);
        assertTrue(text(guide, R.id.tv_buy_guide_content).startsWith("Products are sold in the shop beside the exit."));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
