/*
 * Binds every @BindView field of a screen as soon as its layout is set, so subclasses only call
 * setContentView.
 */
package com.valratec.ui;

import android.app.Activity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds their @BindView fields as soon as the layout is set.
 */
public class BaseActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the inflated views, so it must follow the super call.
        ButterKnife.bind(this);
    }
}
