/*
 * Exercises the rating dialog that appears when the grid screen is left. Either a back key press
 * or a tap on the back icon opens it. "No thanks" finishes the activity and stores RateNever=true
 * in the myPref preferences, so a later back press finishes at once with no dialog. "Rate now"
 * starts an ACTION_VIEW intent whose id query parameter is the app's package, then finishes.
 */
package com.valratec.anarkali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private static PhotoGridActivity pressBack() {
        PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return activity;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // AlertDialog runs button clicks through a message on the main looper, so the looper is
        // idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noThanksIsRememberedSoTheNextBackLeavesWithoutTheDialog() {
        PhotoGridActivity activity = pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog holds the screen open until the user picks a button.
        assertFalse(activity.isFinishing());

        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Mode 0 is MODE_PRIVATE; the flag outlives this activity, which is why the next instance
        // skips the dialog.
        assertTrue(activity.getSharedPreferences("myPref", 0).getBoolean("RateNever", false));

        // Clears the recorded dialog so that the null check below sees only what the second screen
        // shows.
        ShadowAlertDialog.reset();
        PhotoGridActivity next = pressBack();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(next.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageOfThisAppAndLeaves() {
        PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
        // The back icon opens the same dialog as the back key.
        activity.ivBack.performClick();

        click(AlertDialog.BUTTON_POSITIVE);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.valratec.anarkali", store.getData().getQueryParameter("id"));
        assertTrue(activity.isFinishing());
    }
}
