/*
 * Keeps a private list of chosen MediaModel items and shows one row per item, plus a trailing add
 * cell while canAddMore holds. getItemViewType picks the row kind by position: positions inside
 * the list are media cards, and the last one is the large first-add badge when the list is empty
 * and the small add button otherwise. Each mutator here ends in notifyDataSetChanged, so every row
 * rebinds. Card taps and cover taps go to the two listeners passed in, whose default methods chain
 * one name to the next.
 */
package com.melmetra.fittr.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ConstraintBinding;
import com.melmetra.fittr.databinding.CoverCardBinding;
import com.melmetra.fittr.databinding.RelativeBadgeBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.media.picker.AddImageButtonViewHolder;
import com.melmetra.fittr.media.picker.MediaPickerViewHolder;
import com.melmetra.fittr.media.picker.MediaViewHolder;

import java.util.ArrayList;
import java.util.List;

import media.picker.model.MediaModel;

/**
 * The media chosen for a new post, one card each (tap to preview, the cover button to remove),
 * followed by an add cell while the group's media limit (0: none) allows more: a large badge while
 * nothing is chosen, a small button after that. The adapter keeps its own copy of the list.
 */
public class MediaPreviewAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    /**
     * Media cards take positions below items.size(). The two add types only ever take the single
     * position after them.
     */
    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_FIRST_ADD = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    /**
     * A value of 0 or less means no limit, so canAddMore always holds and the add cell never
     * disappears.
     */
    private final int mediaLimit;
    private final boolean showVideo;
    private final ArrayList<MediaModel> items = new ArrayList<>();
    private final MediaSelectionListener selectionListener;
    private final MediaRemoveListener removeListener;
    /**
     * Read only in onCreateViewHolder for the first-add cell, and 0 until setImageLimit is called.
     */
    private int imageLimit;

    /** Taps on a chosen media card; screens implement the one name they use. */
    public interface MediaSelectionListener {
        /**
         * The defaults forward onMediaClick to onMediaPreviewClicked, then onMediaChanged, then
         * onMediaSelectionChanged, which does nothing. A screen that overrides any one of them
         * also gets the calls made through the names before it.
         */
        default void onMediaClick(int index, MediaModel media) {
            onMediaPreviewClicked(index, media);
        }

        default void onMediaPreviewClicked(int index, MediaModel media) {
            onMediaChanged(index, media);
        }

        default void onMediaChanged(int index, MediaModel media) {
            onMediaSelectionChanged(index, media);
        }

        default void onMediaSelectionChanged(int index, MediaModel media) {
        }

        /** The card's cover button. */
        default void onCoverClick(int index, MediaModel media) {
        }
    }

    /** Removing a chosen media and asking for more; screens implement the names they use. */
    public interface MediaRemoveListener {
        /**
         * The only abstract method, so every remove listener must handle removal.
         */
        void onMediaRemoved(int index, MediaModel media);

        /**
         * onAddImageClick forwards to onAddMediaClicked and then to onPickMediaRequested, which
         * does nothing by default. Overriding one name also catches calls made through the names
         * before it.
         */
        default void onAddImageClick() {
            onAddMediaClicked();
        }

        default void onAddMediaClicked() {
            onPickMediaRequested();
        }

        default void onPickMediaRequested() {
        }
    }

    public MediaPreviewAdapter(Context context, int mediaLimit, boolean showVideo, List<MediaModel> items,
                               MediaSelectionListener selectionListener, MediaRemoveListener removeListener) {
        this.context = context;
        this.mediaLimit = mediaLimit;
        this.showVideo = showVideo;
        this.selectionListener = selectionListener;
        this.removeListener = removeListener;
        // A null list starts the adapter empty. The given list is copied, not kept.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** How many images the group allows; 0 with video allowed makes the first add cell ask for video. */
    public void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
        notifyDataSetChanged();
    }

    /**
     * This getter and the four below all return the same live list, not a copy. Changes made
     * through them are not followed by notifyDataSetChanged, so the caller must refresh the view.
     */
    public List<MediaModel> getItems() {
        return items;
    }

    public List<MediaModel> getMediaList() {
        return items;
    }

    public List<MediaModel> getMediaModels() {
        return items;
    }

    public List<MediaModel> getMediaItems() {
        return items;
    }

    public List<MediaModel> getSelectedMedia() {
        return items;
    }

    /**
     * Clears before copying, so repeated calls replace the items rather than append. A null list
     * leaves the adapter empty.
     */
    public void setItems(List<MediaModel> media) {
        items.clear();
        if (media != null) {
            items.addAll(media);
        }
        notifyDataSetChanged();
    }

    public void updateMedia(List<MediaModel> media) {
        setItems(media);
    }

    /**
     * Appends with no mediaLimit check. Once items.size() reaches the limit, canAddMore turns
     * false and the add cell drops out of getItemCount.
     */
    public void addMedia(List<MediaModel> media) {
        if (media != null) {
            items.addAll(media);
        }
        notifyDataSetChanged();
    }

    /** Drops the given media; index is where it was shown. */
    public void removeMedia(int index, MediaModel media) {
        // Removes by equality first and falls back to the index only when nothing matched and the
        // index is in range. For example, with three items and a media not among them, index 1
        // removes the middle item and index 3 removes nothing.
        if (!items.remove(media) && index >= 0 && index < items.size()) {
            items.remove(index);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the media, exactly as removeMedia does.
     */
    public void updateItem(int index, MediaModel media) {
        removeMedia(index, media);
    }

    public int getVideoCount() {
        int count = 0;
        for (MediaModel media : items) {
            if (isVideo(media)) count++;
        }
        return count;
    }

    public int getImageCount() {
        return items.size() - getVideoCount();
    }

    /**
     * A null MIME type counts as an image, so getImageCount includes items with no type.
     */
    private static boolean isVideo(MediaModel media) {
        return media.getMimeType() != null && media.getMimeType().contains("video");
    }

    private boolean canAddMore() {
        // For example, with a limit of 4, three items still allow the add cell and four do not.
        return mediaLimit <= 0 || items.size() < mediaLimit;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell. With a limit of 4, two items give 3 rows and four items
        // give 4.
        return items.size() + (canAddMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With two items, positions 0 and 1 are media and position 2 is the small add button. With
        // none, position 0 is the first-add badge.
        if (position < items.size()) return TYPE_MEDIA;
        return items.isEmpty() ? TYPE_FIRST_ADD : TYPE_ADD;
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MEDIA) {
            CoverCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_preview_cell_layout, parent, false);
            // Routes a card's click to selectionListener and its cover button to
            // removeListener.onMediaRemoved. The adapter does not drop the item here; that is left
            // to the listener.
            return new MediaViewHolder(binding, new MediaSelectionListener() {
                @Override
                public void onMediaClick(int index, MediaModel media) {
                    selectionListener.onMediaClick(index, media);
                }

                @Override
                public void onCoverClick(int index, MediaModel media) {
                    removeListener.onMediaRemoved(index, media);
                }
            });
        }
        if (viewType == TYPE_FIRST_ADD) {
            RelativeBadgeBinding binding = DataBindingUtil.inflate(inflater, R.layout.initial_add_image_video_layout, parent, false);
            // Gets showVideo and the imageLimit in effect when the holder is created.
            return new MediaPickerViewHolder(binding, removeListener, showVideo, imageLimit);
        }
        // Every other view type lands here, which leaves only TYPE_ADD.
        ConstraintBinding binding = DataBindingUtil.inflate(inflater, R.layout.new_image_preview_adapter_layout, parent, false);
        return new AddImageButtonViewHolder(binding, removeListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        // Add cells sit past the end of the list, so they get null in place of a model.
        holder.bind(context, position, position < items.size() ? items.get(position) : null);
    }
}
