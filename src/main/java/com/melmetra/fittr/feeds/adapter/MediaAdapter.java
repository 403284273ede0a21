/*
 * Adapter for a mixed list of videos and images. VideoUrl items get view type 10 and an
 * ExoPlayerViewHolder; every other item gets type 20 and an ImageViewHolder, and this adapter is
 * the click listener for both. Binding passes the raw list item to the holder's bind(). Window
 * attach and detach are forwarded to the holders so they can register for events while on screen.
 * currentHolder records the holder created most recently, and that is the only holder
 * setPlayerMuted() reaches.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.NestedImageHolderBinding;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.imageviewer.listener.OnDismissListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaItemViewHolder>
        implements OnMediaClickListener, OnDismissListener {

    /**
     * The caller's list is stored by reference, so changes the caller makes are seen on the next
     * bind or count.
     */
    private final ArrayList<Object> mediaItems;
    private Context context;
    /**
     * The holder created most recently by onCreateViewHolder(), which is not necessarily the one
     * on screen.
     */
    private MediaItemViewHolder currentHolder;
    private OnToggleListener listener = null;
    private boolean autoPlay;
    private int resizeMode;
    protected LayoutInflater inflater;

    /**
     * originalImageList is accepted but not stored.
     */
    MediaAdapter(Context context, ArrayList<Object> mediaList, ArrayList<Object> originalImageList,
                 OnToggleListener listener, boolean autoPlay, int resizeMode) {
        this.mediaItems = mediaList;
        this.context = context;
        this.listener = listener;
        this.autoPlay = autoPlay;
        this.resizeMode = resizeMode;
    }

    @Override
    public void onBindViewHolder(@NotNull MediaItemViewHolder holder, int position) {
        holder.bind(context, position, this.mediaItems.get(position));
    }


    @Override //each item has particular type as ViewType according to which deries its viewholder
    public int getItemViewType(int position) {
        // The type depends only on whether the item is a VideoUrl, so a null or unknown object
        // gets the image type 20.
        if(this.mediaItems.get(position) instanceof VideoUrl)
        {
            return 10;
        }
        else return 20;

    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @NotNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The inflater is reused unless it is missing or belongs to a different context than the
        // parent's.
        if (inflater == null || inflater.getContext() != parent.getContext()) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        switch (viewType) {
            case 10:
                View viewItem = inflater.inflate(R.layout.view_holder_exoplayer_nested, parent, false);
                currentHolder =
                        new ExoPlayerViewHolder(viewItem, this.autoPlay, this.resizeMode);
                ((ExoPlayerViewHolder) currentHolder).setListener(this);
                break;

            case 20:
                NestedImageHolderBinding imageBinding =
                        NestedImageHolderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(imageBinding);
                currentHolder = imageViewHolder;
                imageViewHolder.setClickListener(this);
                break;
        }
        return currentHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull MediaItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //Holders register with the event bus while attached
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull MediaItemViewHolder holder) {
        holder.onDetachedFromWindow();
    }

    /**
     * Set player Muted
     * @param isMuted
     */
    void setPlayerMuted(boolean isMuted) {
        // Only the last-created holder is affected, and only if it is a video holder.
        // ExoPlayerViewHolder.setMuted() in turn does nothing unless that player is playing.
        if (currentHolder instanceof ExoPlayerViewHolder) {
            ((ExoPlayerViewHolder) currentHolder).setMuted(isMuted);
        }
    }

    @Override
    public void onMediaClick(int position, ImageView imageView) {

    }

    @Override
    public void onDismiss() {
        // A dismiss is reported as onToggle(false).
        if (listener != null) {
            listener.onToggle(false);
        }
    }
}
