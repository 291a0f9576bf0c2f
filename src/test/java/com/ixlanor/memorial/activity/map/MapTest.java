/*
 * Drives the map screens under Robolectric: each test builds an activity, clicks or touches its
 * views, then checks which screen started or what was drawn. Click tests follow a newly started
 * screen with Phone.next. Audio tour tests first wait until marks is filled, because the markers
 * only appear after that. Drawable checks go through image, which compares resource ids. The
 * full-map test pairs touch, which builds raw multi-pointer events, with drawn, which captures the
 * matrix the map's bitmap was last drawn with.
 */
package com.ixlanor.memorial.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.prologue.PrologueDetailActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.views.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Map menu, route video, audio tour, facilities map and the zoomable full map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    private static int image(ImageView view) {
        // Returns the resource id the view's drawable was created from, so assertions compare ids
        // rather than Drawable instances.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuOpensRouteAudioTourFacilitiesAndFullMap() throws Exception {
        MapMainActivity menu = Robolectric.setupActivity(MapMainActivity.class);
        menu.findViewById(R.id.lyt_map_venues).performClick();
        // The route screen opened from the menu must be on floor 1.
        assertTrue(Phone.next(menu, RouteActivity.class).isFloor1);
        menu.findViewById(R.id.lyt_map_voice).performClick();
        Phone.next(menu, AudioTourActivity.class);
        menu.findViewById(R.id.lyt_map_facilities).performClick();
        MapsActivity maps = Phone.next(menu, MapsActivity.class);
        // Opened from the menu, the facilities map shows both overlays, whereas a bare launch in
        // the facilities test starts from map_floor_1_bg.
        assertEquals(R.drawable.map_floor_1_wc_exit, image(maps.findViewById(R.id.iv_maps_floor_1)));
        menu.findViewById(R.id.lyt_map_more).performClick();
        Phone.next(menu, MapShowActivity.class);
        menu.findViewById(R.id.btn_map_main_back).performClick();
        // The back button finishes the menu itself.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void routeVideoPlaysForItsFloorThenOpensTheAudioTourThere() throws Exception {
        // The value false under the key isFloorl picks floor 2, so the route video must be
        // R.raw.bbc2.
        Intent floor2 = new Intent().putExtra("isFloorl", false);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, floor2).setup().get();
        VideoView video = route.findViewById(R.id.video_route);
        // The video URI ends in the raw resource id, so matching the suffix checks which clip was
        // chosen.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.bbc2));
        // Fires completion directly instead of playing the clip; completion must both finish the
        // route screen and start the audio tour on the same floor.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(route.isFinishing());
        AudioTourActivity tour = Phone.next(route, AudioTourActivity.class);
        assertFalse(tour.isFloor1);
        // The markers are built only once marks is set, so the counts below wait for it.
        Phone.waitUntil(() -> tour.marks != null);
        assertEquals(R.drawable.map_floor_2, image(tour.findViewById(R.id.iv_floor)));
        // Floor 2 carries 9 markers, against 6 on floor 1.
        assertEquals(9, ((ViewGroup) tour.findViewById(R.id.rlt_tour_mark)).getChildCount());
    }

    @Test
    public void audioTourMarkersShowTheirStoryAndFloorsSwitch() throws Exception {
        AudioTourActivity tour = Robolectric.setupActivity(AudioTourActivity.class);
        Phone.waitUntil(() -> tour.marks != null);
        ViewGroup markers = tour.findViewById(R.id.rlt_tour_mark);
        assertEquals(R.drawable.map_floor_1, image(tour.findViewById(R.id.iv_floor)));
        assertEquals(6, markers.getChildCount());

        // The third floor 1 marker opens the detail popup showing its story title.
        markers.getChildAt(2).performClick();
        TextView title = tour.detailPopup.getContentView().findViewById(R.id.tv_mark_title);
        assertEquals("Night of August 1", title.getText().toString());
        // Tapping the popup title opens the story's detail page with the same title.
        title.performClick();
        PrologueDetailActivity detail = Phone.next(tour, PrologueDetailActivity.class);
        assertEquals("Night of August 1",
                ((TextView) detail.findViewById(R.id.tv_prodetail_content_title)).getText().toString());
        // No AnimManLeftDialog may have been shown along the way.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AnimManLeftDialog);
        }

        // Switching floors swaps the map image and refills the same markers group in place, which
        // now holds 9.
        tour.findViewById(R.id.lyt_audio_tour_floor_2).performClick();
        assertEquals(R.drawable.map_floor_2, image(tour.findViewById(R.id.iv_floor)));
        assertEquals(9, markers.getChildCount());
    }

    @Test
    public void aMarkerWithNoStoryBehindItSaysSo() throws Exception {
        AudioTourActivity tour = Robolectric.setupActivity(AudioTourActivity.class);
        Phone.waitUntil(() -> tour.marks != null);
        // Truncating marks to its first 8 entries leaves floor 2 marker 1 with a story and marker
        // 2 without one, as the two clicks below show.
        tour.marks = tour.marks.subList(0, 8);
        tour.findViewById(R.id.lyt_audio_tour_floor_2).performClick();
        ViewGroup markers = tour.findViewById(R.id.rlt_tour_mark);
        markers.getChildAt(1).performClick();
        assertTrue(tour.detailPopup.isShowing());
        markers.getChildAt(2).performClick();
        // A short wait lets the No data toast be posted before it is read.
        Phone.wait(10);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facilitiesTogglesTheShownFloorsOverlaysAndRoutesToIt() throws Exception {
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        ImageView floor1 = maps.findViewById(R.id.iv_maps_floor_1);
        ImageView floor2 = maps.findViewById(R.id.iv_maps_floor_2);
        View wc = maps.findViewById(R.id.btn_maps_wc);
        View exit = maps.findViewById(R.id.btn_maps_exit);
        assertEquals(R.drawable.map_floor_1_bg, image(floor1));
        // Each button toggles its own overlay on the shown floor: bg becomes wc, then wc_exit,
        // then exit once wc is turned off again.
        wc.performClick();
        assertEquals(R.drawable.map_floor_1_wc, image(floor1));
        exit.performClick();
        assertEquals(R.drawable.map_floor_1_wc_exit, image(floor1));
        wc.performClick();
        assertEquals(R.drawable.map_floor_1_exit, image(floor1));

        // On floor 2 the floor 1 image is hidden, and the exit toggle changes only floor 2,
        // leaving floor 1 at map_floor_1_exit.
        maps.findViewById(R.id.lyt_maps_floor_2).performClick();
        assertEquals(View.GONE, floor1.getVisibility());
        assertEquals(View.VISIBLE, floor2.getVisibility());
        exit.performClick();
        assertEquals(R.drawable.map_floor_2_exit, image(floor2));
        assertEquals(R.drawable.map_floor_1_exit, image(floor1));

        // The route button passes the shown floor, so from floor 2 isFloor1 is false.
        maps.findViewById(R.id.btn_maps_route).performClick();
        assertFalse(Phone.next(maps, RouteActivity.class).isFloor1);
        maps.findViewById(R.id.lyt_maps_floor_1).performClick();
        // Returning to floor 1 resets its image to the plain background, dropping the exit overlay
        // set earlier.
        assertEquals(R.drawable.map_floor_1_bg, image(floor1));
    }

    /** The matrix the map was last drawn with. */
    private static float[] drawn(TouchImageView map) {
        float[] values = new float[9];
        // Draws the view onto a 1x1 canvas whose drawBitmap copies the matrix into values; if
        // nothing is drawn through that call, all nine entries stay 0.
        map.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                matrix.getValues(values);
            }
        });
        return values;
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x,y pair per pointer, and the integer division drops an odd trailing value;
        // pointer ids run 0 to count-1 in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, button state, device, edge flags,
        // source and flags are 0, and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void fullMapZoomsWithinItsBoundsAndPansInsideTheView() throws Exception {
        MapShowActivity show = Robolectric.setupActivity(MapShowActivity.class);
        TouchImageView map = show.findViewById(R.id.map_img);
        // fit is the scale before any touch, the base that the double-tap and pinch checks return
        // to or multiply.
        float fit = drawn(map)[Matrix.MSCALE_X];

        // The pauses keep taps apart. Down, up, down with no pause counts as a double tap and
        // zooms to 3x, while paused taps count as single taps.
        Phone.wait(400);
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_UP, 100, 100);
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(3f, drawn(map)[Matrix.MSCALE_X], 0.001);
        // Dragging far right at 3x keeps the scale, and the translation stays at or below 0, so
        // the map's left edge never moves inside the view.
        touch(map, MotionEvent.ACTION_MOVE, 5000, 100);
        touch(map, MotionEvent.ACTION_UP, 5000, 100);
        assertEquals(3f, drawn(map)[Matrix.MSCALE_X], 0.001);
        assertTrue(drawn(map)[Matrix.MTRANS_X] <= 0);

        // Two taps separated by pauses leave 3x in place; the next tap, sent straight after, pairs
        // with the one before it and returns the scale to fit.
        Phone.wait(400);
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_UP, 100, 100);
        Phone.wait(400);
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(3f, drawn(map)[Matrix.MSCALE_X], 0.001);
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(fit, drawn(map)[Matrix.MSCALE_X], 0.001);

        Phone.wait(400);
        touch(map, MotionEvent.ACTION_DOWN, 100, 200);
        // The second pointer's index is encoded in the action bits; the two pointers start 100 px
        // apart.
        touch(map, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        // Spreading the pointers from 100 px to 200 px apart doubles the scale, to fit*2.
        touch(map, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
        assertEquals(fit * 2, drawn(map)[Matrix.MSCALE_X], 0.001);
        // A spread to 10000 px apart, a 100x step, is not applied, and the scale stays at fit*2.
        touch(map, MotionEvent.ACTION_MOVE, 0, 200, 10000, 200);
        assertEquals(fit * 2, drawn(map)[Matrix.MSCALE_X], 0.001);
        // Squeezing the pointers to 20 px apart is not applied either, so neither extreme moves
        // the zoom.
        touch(map, MotionEvent.ACTION_MOVE, 140, 200, 160, 200);
        assertEquals(fit * 2, drawn(map)[Matrix.MSCALE_X], 0.001);

        // The back button finishes the full-map screen.
        show.findViewById(R.id.btn_mapshow_back).performClick();
        assertTrue(show.isFinishing());
    }
}
