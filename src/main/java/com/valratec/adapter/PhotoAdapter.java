/*
 * Feeds a RecyclerView grid from a list of drawable resource ids. Each cell is a plain ImageView
 * built in code, as wide as its column and 300 pixels tall, and binding shows the id at that
 * position. A tap reads the holder's current adapter position and forwards it to the activity,
 * which must implement AdapterView.OnItemClickListener; the position is passed as both position
 * and id, with a null parent.
 */
package com.valratec.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each image of the list in a grid cell and hands a tap on a cell to the activity's
 * onItemClick with the cell's position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Integer> images;

    /**
     * The third list is accepted as the caller passes it; nothing reads it.
     */
    public PhotoAdapter(Activity activity, ArrayList<Integer> images, ArrayList<?> unusedList) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // The height is in pixels, not dp, so cells look shorter on denser screens; CENTER_CROP
        // fills the cell and trims the overflow.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.imageView.setImageResource(images.get(position));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can go stale once
                // items move; it can be -1 while a removal is pending.
                int pos = holder.getAdapterPosition();
                ((AdapterView.OnItemClickListener) activity).onItemClick(null, v, pos, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The grid shows exactly as many cells as the list holds, which keeps every bound position
        // inside the list.
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
