/*
 * Checks the photo grid screen under Robolectric. After setup it expects the title "All Photos", a
 * visible back icon, two columns and 94 adapter items, with the first two cells showing a01 and
 * a02. A tap on cell 3 must start PhotoActivity with index 3, and that screen must then show a04.
 */
package com.valratec.anarkali;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridActivityTest {

    /**
     * Returns the resource id that the view's drawable was created from, which works only for
     * drawables set by resource id.
     */
    private static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchShowsTitleBackIconAndTwoColumnGridOfAllPhotos() {
        PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();

        assertEquals("All Photos", activity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.ivBack.getVisibility());
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(94, activity.recyclerView.getAdapter().getItemCount());
        // Child 0 is adapter position 0 only because the grid has not scrolled.
        assertEquals(R.drawable.a01, shownResource((ImageView) activity.recyclerView.getChildAt(0)));
        assertEquals(R.drawable.a02, shownResource((ImageView) activity.recyclerView.getChildAt(1)));
    }

    @Test
    public void tappingACellOpensThatPhoto() {
        PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();

        // findViewHolderForAdapterPosition returns null for cells that are not laid out; position
        // 3 lies in the second row of two columns.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("index", -1));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
        // Positions count from zero, so index 3 is the fourth drawable: a01 is 0, and 3 gives a04.
        assertEquals(R.drawable.a04, shownResource(photo.ivPhoto));
    }
}
