/*
 * Shows a fixed set of drawables in a two-column grid and sends back navigation through a rate
 * prompt. onCreate inflates the layout, setContent builds the grid from the list fillImage fills,
 * and then the preferences are loaded. Back, from the key or the back icon, checks the stored
 * RateNever flag. Once it is set, the activity closes at once. Otherwise RateDialog is shown, and
 * each of its buttons ends in finish(), with only "No,Thank's" writing the flag. onItemClick opens
 * PhotoActivity with the clicked position.
 */
package com.valratec.anarkali;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valratec.adapter.PhotoAdapter;
import com.valratec.ui.BaseActivity;

import java.util.ArrayList;

public class PhotoGridActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Holds drawable resource ids in grid order. It starts empty and fillImage appends to it, so
     * after one fill it holds 94 entries, with a01 at position 0 and a94 at 93.
     */
    ArrayList<Integer> imageArrayList = new ArrayList<>();
    /**
     * Null until the last line of onCreate; it holds the RateNever flag that decides whether back
     * shows the rate dialog.
     */
    SharedPreferences mPrefs;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        // setContent() runs before mPrefs is assigned. mPrefs is read by back and by the rate
        // dialog's "No" button, so the preferences must still be loaded before either runs.
        setContent();
        mPrefs = getSharedPreferences("myPref", MODE_PRIVATE);
    }

    private void setContent() {
        // Two columns, so the 94 images fill 47 rows and position 2 starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // fillImage runs here, its only call in this class, so the list the adapter gets holds
        // each image once.
        recyclerView.setAdapter(new PhotoAdapter(this, fillImage(), new ArrayList<>()));
        tvTitle.setText(R.string.all_photos);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * pos is passed unchanged as the int extra "index"; nothing here checks it against the size of
     * imageArrayList.
     */
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent in = new Intent(this, PhotoActivity.class);
        in.putExtra("index", pos);
        startActivity(in);
    }

    /**
     * Back, from the key or the back icon, leaves through the rate dialog until "No,Thank's" was chosen.
     */
    @OnClick(R.id.ivBack)
    @Override
    public void onBackPressed() {
        // The default false means that, with nothing stored yet, the dialog is shown; only the
        // negative button ever stores true.
        if (mPrefs.getBoolean("RateNever", false)) {
            // Skips the dialog and lets the normal back handling close the activity.
            super.onBackPressed();
        } else {
            RateDialog();
        }
    }

    /**
     * This appends to the imageArrayList field instead of building a new list. A second call would
     * add every entry again and double the grid, so it is only called once an instance: from
     * setContent(), or by PhotoActivity on a new one. Add order is display order, so inserting a
     * line here shifts the position of every later image.
     */
    public ArrayList<Integer> fillImage() {
        imageArrayList.add(R.drawable.a01);
        imageArrayList.add(R.drawable.a02);
        imageArrayList.add(R.drawable.a03);
        imageArrayList.add(R.drawable.a04);

        imageArrayList.add(R.drawable.a05);
        imageArrayList.add(R.drawable.a06);
        imageArrayList.add(R.drawable.a07);
        imageArrayList.add(R.drawable.a08);
        imageArrayList.add(R.drawable.a09);
        imageArrayList.add(R.drawable.a10);
        imageArrayList.add(R.drawable.a11);
        imageArrayList.add(R.drawable.a12);
        imageArrayList.add(R.drawable.a13);

        imageArrayList.add(R.drawable.a14);
        imageArrayList.add(R.drawable.a15);
        imageArrayList.add(R.drawable.a16);
        imageArrayList.add(R.drawable.a17);
        imageArrayList.add(R.drawable.a18);

        imageArrayList.add(R.drawable.a19);
        imageArrayList.add(R.drawable.a20);
        imageArrayList.add(R.drawable.a21);
        imageArrayList.add(R.drawable.a22);
        imageArrayList.add(R.drawable.a23);
        imageArrayList.add(R.drawable.a24);
        imageArrayList.add(R.drawable.a25);
        imageArrayList.add(R.drawable.a26);
        imageArrayList.add(R.drawable.a27);

        imageArrayList.add(R.drawable.a28);
        imageArrayList.add(R.drawable.a29);
        imageArrayList.add(R.drawable.a30);
        imageArrayList.add(R.drawable.a31);
        imageArrayList.add(R.drawable.a32);
        imageArrayList.add(R.drawable.a33);
        imageArrayList.add(R.drawable.a34);

        imageArrayList.add(R.drawable.a35);
        imageArrayList.add(R.drawable.a36);
        imageArrayList.add(R.drawable.a37);
        imageArrayList.add(R.drawable.a38);
        imageArrayList.add(R.drawable.a39);
        imageArrayList.add(R.drawable.a40);
        imageArrayList.add(R.drawable.a41);

        imageArrayList.add(R.drawable.a42);
        imageArrayList.add(R.drawable.a43);
        imageArrayList.add(R.drawable.a44);
        imageArrayList.add(R.drawable.a45);
        imageArrayList.add(R.drawable.a46);
        imageArrayList.add(R.drawable.a47);
        imageArrayList.add(R.drawable.a48);

        imageArrayList.add(R.drawable.a49);
        imageArrayList.add(R.drawable.a50);
        imageArrayList.add(R.drawable.a51);
        imageArrayList.add(R.drawable.a52);
        imageArrayList.add(R.drawable.a53);
        imageArrayList.add(R.drawable.a54);
        imageArrayList.add(R.drawable.a55);

        imageArrayList.add(R.drawable.a56);

        imageArrayList.add(R.drawable.a57);
        imageArrayList.add(R.drawable.a58);
        imageArrayList.add(R.drawable.a59);
        imageArrayList.add(R.drawable.a60);
        imageArrayList.add(R.drawable.a61);
        imageArrayList.add(R.drawable.a62);
        imageArrayList.add(R.drawable.a63);


        imageArrayList.add(R.drawable.a64);
        imageArrayList.add(R.drawable.a65);
        imageArrayList.add(R.drawable.a66);
        imageArrayList.add(R.drawable.a67);
        imageArrayList.add(R.drawable.a68);
        imageArrayList.add(R.drawable.a69);
        imageArrayList.add(R.drawable.a70);

        imageArrayList.add(R.drawable.a71);
        imageArrayList.add(R.drawable.a72);
        imageArrayList.add(R.drawable.a73);
        imageArrayList.add(R.drawable.a74);
        imageArrayList.add(R.drawable.a75);
        imageArrayList.add(R.drawable.a76);
        imageArrayList.add(R.drawable.a77);

        imageArrayList.add(R.drawable.a78);
        imageArrayList.add(R.drawable.a79);
        imageArrayList.add(R.drawable.a80);
        imageArrayList.add(R.drawable.a81);
        imageArrayList.add(R.drawable.a82);
        imageArrayList.add(R.drawable.a83);

        imageArrayList.add(R.drawable.a84);
        imageArrayList.add(R.drawable.a85);
        imageArrayList.add(R.drawable.a86);

        imageArrayList.add(R.drawable.a87);
        imageArrayList.add(R.drawable.a88);
        imageArrayList.add(R.drawable.a89);
        imageArrayList.add(R.drawable.a90);
        imageArrayList.add(R.drawable.a91);
        imageArrayList.add(R.drawable.a92);
        imageArrayList.add(R.drawable.a93);
        imageArrayList.add(R.drawable.a94);


        return imageArrayList;
    }


    /**
     * Each of the three buttons ends in finish(), so the activity closes whichever one is chosen.
     * They differ only in what happens first: the store page opens, nothing happens, or the flag
     * is saved.
     */
    public void RateDialog() {
        new AlertDialog.Builder(this).setTitle("Example Apps")
                .setMessage("Liked our app?? Want to share your feedback or rate us!!")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The store link is built from the running app's package name, so it
                        // follows whatever package the app is built under.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(rateIntent);
                        // finish() comes after startActivity, so the store page opens while this
                        // activity is removed behind it.
                        finish();
                    }
                }).setNeutralButton("Rate Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is saved, so the next back shows the dialog again.
                finish();
            }
        }).setNegativeButton("No,Thank's", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = mPrefs.edit();
                edit.putBoolean("RateNever", true);
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a later getBoolean in this process sees true even before the write
                // ends.
                edit.apply();
                finish();
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // Back while the dialog is up closes the activity, as Rate Later does, and
                        // no flag is saved.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                        }
                        // Returning false leaves the event unconsumed, so the dialog still runs
                        // its own back handling as well.
                        return false;
                    }
                }

        ).show();
    }


}
