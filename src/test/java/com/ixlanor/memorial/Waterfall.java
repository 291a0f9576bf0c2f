/*
 * Checks a two-column layout after it is built. stackedHeight walks each column, adds up the
 * cards' measured heights and asserts the running top and bottom tagged on each card's first
 * child. The column rule is then tested on the two totals.
 */
package com.ixlanor.memorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The rule of the two-column waterfalls: each card goes into the column that is not the taller. */
public final class Waterfall {

    public static void assertPlacedInTheShorterColumn(LinearLayout left, LinearLayout right) {
        int leftHeight = stackedHeight(left);
        int rightHeight = stackedHeight(right);
        // Each column took its last card while it was not the taller one.
        assertTrue(leftHeight - lastCardHeight(left) <= rightHeight);
        assertTrue(rightHeight - lastCardHeight(right) <= leftHeight);
    }

    /** The column's height, checking that each card's picture is tagged with its card's span. */
    private static int stackedHeight(LinearLayout column) {
        int height = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            View card = column.getChildAt(i);
            ImageView picture = (ImageView) ((ViewGroup) card).getChildAt(0);
            // The tags must be Integers equal to the running total. Cards of 120 and 80 carry tags
            // 0 and 120, then 120 and 200.
            assertEquals(height, picture.getTag(R.string.border_top));
            height += card.getMeasuredHeight();
            assertEquals(height, picture.getTag(R.string.border_bottom));
        }
        return height;
    }

    private static int lastCardHeight(LinearLayout column) {
        return column.getChildAt(column.getChildCount() - 1).getMeasuredHeight();
    }
}
