/*
 * Finds the launcher activity through the package manager's launch intent and starts it through
 * Robolectric's full lifecycle. It prints the title, whether the back icon is visible, the grid's
 * item count and its column count, then sends a back key and prints the title of the latest alert
 * dialog. Nothing is asserted, so the run fails only when a step throws, for example when the
 * launcher is not a PhotoGridActivity.
 */
package com.valratec.anarkali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as a launcher would, prints what its screen shows, then presses back.
 * Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the bound views hold their final state.
        PhotoGridActivity screen = (PhotoGridActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName());
        System.out.println("Title: " + screen.tvTitle.getText());
        System.out.println("Back icon shown: " + (screen.ivBack.getVisibility() == View.VISIBLE));
        System.out.println("Photos in the grid: " + screen.recyclerView.getAdapter().getItemCount());
        System.out.println("Columns: " + ((GridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        // Both down and up are sent because Activity handles back on key up, and only after a
        // tracked key down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("Back shows the dialog: " + Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
