/*
 * Each frame is a square ImageView built in code and filled from the LongSparseArray by index
 * through valueAt, so row order follows the array's key order. setSelectedPosition redraws only
 * the old and the new row, and onBindViewHolder gives the selected row white padding as its
 * border. Taps only report the adapter position; the caller decides whether to select it.
 */
package com.melmetra.fittr.image_filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LongSparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listeners3.OnIndexSelectedListener;

/**
 * The sampled video frames of SelectCoverImageActivity in a row; a tap reports the frame's index,
 * and the selected frame is framed.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.FrameHolder> {

    private final Context context;
    private final LongSparseArray<Bitmap> frames;
    private final OnIndexSelectedListener listener;
    /**
     * -1 means nothing is selected, so no row is framed at first.
     */
    private int selectedPosition = -1;

    public ThumbnailAdapter(Context context, LongSparseArray<Bitmap> frames, OnIndexSelectedListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // With no earlier selection (-1) there is no old row to redraw.
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The side is the parent's height once it is laid out, else 64dp; at density 2.0 that
        // fallback is 128 px.
        int size = parent.getHeight() > 0 ? parent.getHeight() : (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new FrameHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(frames.valueAt(position));
        // The 3dp padding lets the white background show around the bitmap; at density 3.0 that is
        // 9 px. Unselected rows get zero padding, so a recycled view drops an old frame.
        int border = position == selectedPosition ? (int) (3 * context.getResources().getDisplayMetrics().density) : 0;
        imageView.setPadding(border, border, border, border);
        imageView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        // The position is read when tapped, so it can be NO_POSITION (-1) if the row was removed.
        imageView.setOnClickListener(v -> listener.onIndexSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
