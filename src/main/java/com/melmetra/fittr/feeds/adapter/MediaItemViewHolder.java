/*
 * Base class for feed media holders. Subclasses must implement bind(); the attach, detach and
 * recycle hooks do nothing unless overridden. It also stores a position that is separate from the
 * RecyclerView adapter position.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MediaItemViewHolder extends RecyclerView.ViewHolder {

    public MediaItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, int itemPosition, Object objectToShow);

    public void onAttachedToWindow() {

    }

    /**
     * Set only through setPosition(); it stays 0 until then and does not follow adapter moves.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBoundPosition() {
        return this.position;
    }

    public void onViewRecycled() {
    }

    public void onDetachedFromWindow() {

    }

}
