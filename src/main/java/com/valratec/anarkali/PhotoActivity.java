/*
 * Reads the grid position from the "index" extra, defaulting to 0, and shows the drawable at that
 * position of the list built by a fresh PhotoGridActivity's fillImage.
 */
package com.valratec.anarkali;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.valratec.ui.BaseActivity;

/**
 * Shows one photo: the one at position "index" of the grid's list.
 */
public class PhotoActivity extends BaseActivity {

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        int index = getIntent().getIntExtra("index", 0);
        // ivPhoto is usable here only because setContentView has just bound it.
        ivPhoto.setImageResource(new PhotoGridActivity().fillImage().get(index));
    }
}
