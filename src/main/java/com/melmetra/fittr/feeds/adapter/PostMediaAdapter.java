/*
 * Pages through a post's media, using a video holder for VideoUrl items and an image holder for
 * everything else, and acts as the click and dismiss listener for both. A tap on any item opens
 * the full-screen ImageViewer at that position. The adapter reports the viewer opening and closing
 * to OnToggleListener as true and false. Attach and detach events are passed on to each holder,
 * which lets video holders listen for volume events only while on screen.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ExoPlayerNestedHolderBinding;
import com.melmetra.fittr.databinding.NestedImageHolderBinding;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.imageviewer.listener.OnDismissListener;
import com.melmetra.fittr.imageviewer.ImageViewer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class PostMediaAdapter extends RecyclerView.Adapter<MediaItemViewHolder> implements
        OnMediaClickListener,
        OnDismissListener {

    private final Context context;
    private final ArrayList<Object> mediaList;
    /**
     * Used only as the source for the full-screen viewer. When it is empty, mediaList is shown
     * there instead.
     */
    private final ArrayList<Object> originalMediaList;
    private final int videoViewType;
    private final int imageViewType;
    private LayoutInflater inflater;
    private OnToggleListener listener;

    public PostMediaAdapter(@NotNull Context mContext, @NotNull ArrayList<Object> mediaList, @NotNull ArrayList<Object> originalMediaList, OnToggleListener onToggleListener) {
        super();
        this.context = mContext;
        this.mediaList = mediaList;
        this.originalMediaList = originalMediaList;
        // getItemViewType returns these values and onCreateViewHolder compares against them: 10
        // marks video, and 20 marks every other item.
        this.videoViewType = 10;
        this.imageViewType = 20;
        listener = onToggleListener;
    }

    protected final LayoutInflater getInflater() {
        return this.inflater;
    }

    protected final int getVideoViewType() {
        return this.videoViewType;
    }

    @Override
    public void onBindViewHolder(
            @NotNull MediaItemViewHolder holder, int position) {
        holder.bind(context, position, mediaList.get(position));
    }

    @NotNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(
            @NotNull ViewGroup parent,
            int viewType) {
        PostVideoViewHolder exoPlayerHolder;
        ImageViewHolder imageviewHolder;
        // The cached inflater is rebuilt when the parent's context differs. The bindings below
        // inflate from a fresh LayoutInflater rather than from this field.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        } else {
            assert inflater != null;
            if (inflater.getContext() != parent.getContext()) {
                inflater = LayoutInflater.from(parent.getContext());
            }
        }

        // Any viewType other than videoViewType falls through to the image holder.
        if (viewType == videoViewType) {

            exoPlayerHolder = new PostVideoViewHolder(ExoPlayerNestedHolderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false));
            // The adapter itself receives item clicks, which arrive in onMediaClick.
            exoPlayerHolder.setClickListener(this);
            return exoPlayerHolder;
        }

        imageviewHolder = new ImageViewHolder(NestedImageHolderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false));

        imageviewHolder.setClickListener(this);


        return imageviewHolder;

    }


    @Override
    public void onViewAttachedToWindow(
            @NotNull MediaItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(
            @NotNull MediaItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    protected final void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Anything that is not a VideoUrl, null included, gets the image type.
        if (mediaList.get(position) instanceof VideoUrl)
            return videoViewType;
        else
            return imageViewType;
    }

    /**
     * Runs when the viewer closes and reports false, matching the true that onMediaClick sent when
     * it opened.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onToggle(false);
        }
    }

    @Override
    public void onMediaClick(int position, @NotNull ImageView view) {
        // The position comes from mediaList but indexes whichever list the viewer gets. For
        // example, a tap on item 2 starts the viewer at index 2 of originalMediaList when that
        // list is non-empty.
        new ImageViewer.Builder(context, originalMediaList.isEmpty() ? mediaList : originalMediaList)
                .setStartPosition(position)
                .setTransitionView(view)
                .setDismissListener(this)
                .buildAndShow();
        // The toggle is reported only after buildAndShow has run.
        if (listener != null) {
            listener.onToggle(true);
        }
    }

}
