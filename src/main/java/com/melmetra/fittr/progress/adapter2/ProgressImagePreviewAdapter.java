/*
 * Binds a list of progress pictures to ProgressImageViewHolder rows inflated from
 * progress_image_preview_cell and gives every bound holder the shared click listener.
 */
package com.melmetra.fittr.progress.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.progress_new.model.ProgressPic;

import java.util.List;

public class ProgressImagePreviewAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    private Context context;
    private List<ProgressPic> items;
    private ProgressImageViewHolder.ProgressImageListener listener;
    /**
     * Read only when a holder is created, so it must be set before the list first lays out;
     * holders made earlier keep the old value.
     */
    private boolean deleteEnabled = false;

    public ProgressImagePreviewAdapter(Context context, List<ProgressPic> items, ProgressImageViewHolder.ProgressImageListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder mic, int adapterPosition) {
        // Holders are created without a listener, so it is attached on each bind.
        mic.bind(context, adapterPosition, items.get(adapterPosition));
        if (mic instanceof ProgressImageViewHolder) {
            ((ProgressImageViewHolder) mic).setListener(listener);
        }
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_image_preview_cell, parent, false);
        return new ProgressImageViewHolder(itemView, deleteEnabled);
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    /**
     * Only replaces the reference; callers must call notifyDataSetChanged themselves.
     */
    public void setItems(List<ProgressPic> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
