/*
 * Shows ChatUser entries as invite cells. The listener is given to each InviteViewHolder when it
 * is created rather than on bind, so a recycled holder keeps it while bind only swaps in a new
 * user.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.ChatUser;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.chat.invite.InviteViewHolder;

import java.util.ArrayList;

public final class InvitePeopleAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    /**
     * Held by reference; the row count follows this list.
     */
    private ArrayList<ChatUser> items;
    private final Context context;

    private final InviteViewHolder.InviteListener interactionListener;


    public InvitePeopleAdapter(ArrayList<ChatUser> items, Context context, InviteViewHolder.InviteListener interactionListner) {
        this.items = items;
        this.context = context;
        this.interactionListener = interactionListner;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        // The position is passed to bind along with the user it indexes.
        holder.bind(this.context, position, items.get(position));
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.invite_people_cell, parent, false);
        InviteViewHolder.InviteListener listener = this.interactionListener;
        return new InviteViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
