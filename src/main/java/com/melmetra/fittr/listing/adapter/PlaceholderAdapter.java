/*
 * An adapter that has no rows: getItemCount always returns 0, so RecyclerView never asks it to
 * create or bind a row.
 */
package com.melmetra.fittr.listing.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
