/*
 * Shows received chat requests in a RecyclerView. Each row is inflated through view binding from
 * the request-received cell and wrapped in a ChatInviteViewHolder, and binding hands that holder
 * the context, position and request at that position. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.chat.invite.ChatInviteViewHolder;
import com.melmetra.fittr.chat.model.ChatRequestUser;
import com.melmetra.fittr.databinding.RequestReceivedCellBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;

import java.util.ArrayList;

public final class ChatRequestAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    private ArrayList<ChatRequestUser> items;
    private final Context context;

    public ChatRequestAdapter(ArrayList<ChatRequestUser> items, Context context) {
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
        // attachToParent is false because RecyclerView adds the row view itself.
        RequestReceivedCellBinding viewDataBinding = RequestReceivedCellBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ChatInviteViewHolder(viewDataBinding);
    }
}
