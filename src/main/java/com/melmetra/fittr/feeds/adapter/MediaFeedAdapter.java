/*
 * Customises holder creation for PostMediaAdapter, which supplies the list, listener, video view
 * type and the shared inflater. The type from getVideoViewType() gets a PostVideoViewHolder, and
 * any other type gets an ImageMediaViewHolder. Both holders use this adapter as their click
 * listener.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melmetra.fittr.databinding.ExoPlayerNestedHolderBinding;
import com.melmetra.fittr.databinding.NestedImageHolderBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class MediaFeedAdapter extends PostMediaAdapter {
    public MediaFeedAdapter(Context context, ArrayList<Object> mediaList, ArrayList<Object> originalMediaList, OnToggleListener listener) {
        super(context, mediaList, originalMediaList, listener);
    }

    /**
     * Creates a video or an image holder depending on the view type.
     */
    @NotNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The shared inflater is replaced when it is missing or was made for a different context
        // than the parent's.
        if (getInflater() != null) {
            LayoutInflater inflater = getInflater();
            if ((inflater != null ? inflater.getContext() : null) != parent.getContext()) {
                setInflater(LayoutInflater.from(parent.getContext()));
            }
        } else {
            setInflater(LayoutInflater.from(parent.getContext()));
        }
        MediaItemViewHolder currentHolder;
        // Any view type other than the video type falls through to an image holder.
        if (viewType == getVideoViewType()) {
            // Both bindings inflate with a fresh LayoutInflater from the parent's context, not the
            // stored one.
            ExoPlayerNestedHolderBinding binding = ExoPlayerNestedHolderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            currentHolder = new PostVideoViewHolder(binding);
            ((PostVideoViewHolder)currentHolder).setClickListener(this);
        }else {
            NestedImageHolderBinding binding = NestedImageHolderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            currentHolder = new ImageMediaViewHolder(binding);
            ((ImageViewHolder)currentHolder).setClickListener(this);
        }
        return currentHolder;
    }

}
