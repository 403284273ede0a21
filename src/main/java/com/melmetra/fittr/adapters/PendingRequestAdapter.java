/*
 * Shows pending chat requests in a RecyclerView. Each row is inflated from the pending-request
 * layout without attaching it to the parent, since RecyclerView adds it, and wrapped in a
 * PendingInviteViewHolder; binding passes that holder the context, position and request. The list
 * is kept by reference, so changes need an adapter notification from the caller.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.invite.PendingInviteViewHolder;
import com.melmetra.fittr.chat.model.PendingChatRequest;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;

import java.util.ArrayList;

public final class PendingRequestAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    private ArrayList<PendingChatRequest> items;
    private final Context context;

    public PendingRequestAdapter(ArrayList<PendingChatRequest> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        holder.bind(this.context, position, this.items.get(position));
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.request_pending_cell, parent, false);
        return new PendingInviteViewHolder(view);
    }
}
