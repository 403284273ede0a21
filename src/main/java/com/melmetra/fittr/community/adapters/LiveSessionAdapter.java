/*
 * Lists live session models in HomeLiveSessionViewHolder rows, binding each with the context,
 * position and model. A row's layout is decided when its holder is created, from how many sessions
 * the list holds at that moment. Unlike HomeBannerAdapter and FeedAdapter, only the recycle
 * callback is forwarded to holders.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.HomeSessionPostsCellBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.model.HomeLiveSessionModel;
import com.melmetra.fittr.home.viewholders.HomeLiveSessionViewHolder;

import java.util.ArrayList;

public final class LiveSessionAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    private ArrayList<HomeLiveSessionModel> sessions;
    private final Context context;
    private final FeedActionListener itemCallbacks;

    public LiveSessionAdapter(Context context, ArrayList<HomeLiveSessionModel> sessions, FeedActionListener itemCallbacks) {
        this.context = context;
        this.sessions = sessions;
        this.itemCallbacks = itemCallbacks;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        holder.bind(context, position, sessions.get(position));
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeSessionPostsCellBinding homeSessionPostsCellBinding = HomeSessionPostsCellBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        HomeLiveSessionViewHolder viewHolder = new HomeLiveSessionViewHolder(homeSessionPostsCellBinding, itemCallbacks);
        // With two or more sessions, each card is capped at the parent width less 7%: a parent
        // 1000 px wide gives 1000 - 70 = 930. The width is read at creation time, so a parent not
        // yet laid out reports 0, and the cap is then 0.
        if (sessions.size() > 1) {
            double actualParentWidth = parent.getWidth() - parent.getWidth() * 0.07;
            viewHolder.setContainerMaxWidth(actualParentWidth);
        } else {
            // With a single session, the extraSpace text view is hidden instead and no width cap
            // is set.
            TextView textView = viewHolder.getBinding().extraSpace;
            textView.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull MediaItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }
}
