/*
 * Feeds a list of forward-target users into ChatForwardViewHolder rows. Each bind hands the model
 * to the holder's bind method and then attaches the shared selection listener, so all selection
 * events go to the object given at construction.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.chat.model.ChatForwardMessageUserModel;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.chat.invite.ChatForwardViewHolder;

import java.util.ArrayList;

public final class ForwardUserAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    private final Context appContext;
    /**
     * Kept by reference, so changes made by the caller show once the adapter is notified.
     */
    private final ArrayList<ChatForwardMessageUserModel> models;
    private final ChatForwardViewHolder.ForwardSelectionListener listener;

    public ForwardUserAdapter(Context context, ArrayList<ChatForwardMessageUserModel> models, ChatForwardViewHolder.ForwardSelectionListener listener){
        this.appContext = context;
        this.models = models;
        this.listener = listener;

    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.appContext).inflate(ChatForwardViewHolder.Companion.getLayoutResId(), parent, false);
        return new ChatForwardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder,  int position) {
        holder.bind(this.appContext, position, models.get(position));
        // Every holder made by onCreateViewHolder passes this check; the listener is reattached on
        // each bind, which covers recycled holders.
        if (holder instanceof ChatForwardViewHolder) {
            ChatForwardViewHolder viewHolder1 = (ChatForwardViewHolder) holder;
            viewHolder1.setListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
