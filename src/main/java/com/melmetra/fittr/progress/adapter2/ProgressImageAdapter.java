/*
 * Adapts a flat list of ProgressPic items, where ProgressPicHeader entries mark each date, into
 * add, header and picture rows. When the add cell shows, every adapter position is one past its
 * list index, and itemAt undoes that shift, so lookups by position must go through it. Selection
 * is stored on the ProgressPic objects themselves: header selection is copied to that date's
 * pictures, and getSelectedItems collects the selected pictures without headers. Client mode hides
 * the add cell and keeps edit mode off.
 */
package com.melmetra.fittr.progress.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.progress.adapter.AddProgressImageViewHolder;
import com.melmetra.fittr.progress.adapter.ProgressHeaderViewHolder;
import com.melmetra.fittr.progress.adapter.ProgressImageViewHolder;
import com.melmetra.fittr.progress_new.model.ProgressPic;
import com.melmetra.fittr.progress_new.model.ProgressPicHeader;
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The progress pictures grid (ProgressImageGridFragment): each day's header row
 * (ProgressPicHeader) above that day's pictures, and an add cell first while adding is allowed.
 * In edit mode pictures, or a whole day through its header, are selected (for deletion).
 */
public final class ProgressImageAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    /**
     * Picture taps arrive as onPictureClick, and long presses arrive as toggleDateSelection.
     */
    public interface PictureClickListener {
        void onPictureClick(int position, ProgressPic model);

        void toggleDateSelection(int position, ProgressPic item);
    }

    public interface AddProgressImageListener {
        void onAddImages();
    }

    public interface SelectionChangeListener {
        void refreshActions();
    }

    public interface ProgressInteractionListener {
        void onImageClick(int position, ProgressPic model);

        void onImageLongClick(int position, ProgressPic model);
    }

    public interface ImageSelectListener {
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final ProgressPicViewModel viewModel;
    private final PictureClickListener pictureClickListener;
    private final AddProgressImageListener addListener;
    private final SelectionChangeListener selectionListener;
    /**
     * Never null, because setItems swaps in an empty list for null.
     */
    private List<ProgressPic> items = new ArrayList<>();
    private boolean editMode;
    private boolean addAllowed;
    private boolean clientMode;

    /**
     * Maps the image holders' click and long click onto the PictureClickListener given to the
     * constructor.
     */
    private final ProgressInteractionListener interactionListener = new ProgressInteractionListener() {
        @Override
        public void onImageClick(int position, ProgressPic model) {
            pictureClickListener.onPictureClick(position, model);
        }

        @Override
        public void onImageLongClick(int position, ProgressPic model) {
            pictureClickListener.toggleDateSelection(position, model);
        }
    };

    private final ImageSelectListener imageSelectListener = new ImageSelectListener() {
    };

    /** A day header was picked or long-pressed: all that day's pictures follow its selection. */
    private final ProgressPicSelectionListener headerListener = new ProgressPicSelectionListener() {
        @Override
        public void onPicLongPressed(ProgressPicHeader header) {
            // Edit mode is requested before the selection is applied; in client mode setEditMode
            // keeps it off, but the pictures are still marked.
            setEditMode(true);
            onPicSelected(header);
        }

        @Override
        public void onPicSelected(ProgressPicHeader header) {
            for (ProgressPic pic : items) {
                // Headers are skipped, and dates are compared with Objects.equals, so pictures
                // with no formatted date follow a header that also has none.
                if (!(pic instanceof ProgressPicHeader) && Objects.equals(pic.getFormattedDate(), header.getFormattedDate())) {
                    pic.setSelected(header.getSelected());
                }
            }
            // refreshActions lets the owner update its actions for the new selection, and the full
            // refresh redraws every changed check state.
            selectionListener.refreshActions();
            notifyDataSetChanged();
        }
    };

    public ProgressImageAdapter(Context context, ProgressPicViewModel viewModel, PictureClickListener pictureClickListener,
                                AddProgressImageListener addListener, SelectionChangeListener selectionListener) {
        this.context = context;
        this.viewModel = viewModel;
        this.pictureClickListener = pictureClickListener;
        this.addListener = addListener;
        this.selectionListener = selectionListener;
    }

    /**
     * The add cell needs adding to be allowed and client mode to be off.
     */
    private boolean showsAddCell() {
        return addAllowed && !clientMode;
    }

    private ProgressPic itemAt(int position) {
        // Example: with the add cell shown, position 3 reads index 2; without it, position 3 reads
        // index 3.
        return items.get(showsAddCell() ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is handled before itemAt, which would otherwise read index -1.
        if (showsAddCell() && position == 0) {
            return TYPE_ADD;
        }
        return itemAt(position) instanceof ProgressPicHeader ? TYPE_HEADER : TYPE_PICTURE;
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddProgressImageViewHolder(DataBindingUtil.inflate(inflater, R.layout.progress_image_add_cell, parent, false), addListener);
        }
        if (viewType == TYPE_HEADER) {
            // Header holders receive clientMode and the header listener once, at creation, so a
            // recycled holder keeps the clientMode it was made with.
            return new ProgressHeaderViewHolder(DataBindingUtil.inflate(inflater, R.layout.select_payment_method, parent, false), clientMode, headerListener);
        }
        return new ProgressImageViewHolder(DataBindingUtil.inflate(inflater, R.layout.progress_images_cell, parent, false),
                interactionListener, false, imageSelectListener);
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        if (holder instanceof AddProgressImageViewHolder) {
            // The add cell has no model, so null is bound.
            holder.bind(context, position, null);
            return;
        }
        // Edit mode is passed to each header or picture holder before bind, so the row draws with
        // the current selection controls.
        if (holder instanceof ProgressHeaderViewHolder) {
            ((ProgressHeaderViewHolder) holder).setSelectionEnabled(editMode);
        } else if (holder instanceof ProgressImageViewHolder) {
            ((ProgressImageViewHolder) holder).updateSelection(editMode);
        }
        holder.bind(context, position, itemAt(position));
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with the add cell shown give 6 rows.
        return items.size() + (showsAddCell() ? 1 : 0);
    }

    public List<ProgressPic> getItems() {
        return items;
    }

    public void setItems(List<ProgressPic> items) {
        // The list is stored as given and getItems returns that same list, so changes made by the
        // caller show on the next refresh.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public ArrayList<ProgressPic> getSelectedItems() {
        ArrayList<ProgressPic> selected = new ArrayList<>();
        for (ProgressPic pic : items) {
            // Boolean.TRUE.equals treats a null selection as unselected, and headers are never
            // returned even when selected.
            if (!(pic instanceof ProgressPicHeader) && Boolean.TRUE.equals(pic.getSelected())) {
                selected.add(pic);
            }
        }
        return selected;
    }

    public void clearSelection() {
        for (ProgressPic pic : items) {
            // Headers are cleared too, so their check marks reset along with their pictures.
            pic.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Asking for edit mode while in client mode leaves it off.
        this.editMode = editMode && !clientMode;
        notifyDataSetChanged();
    }

    /** Leaves edit mode and drops the selection. */
    public void exitEditMode() {
        editMode = false;
        // clearSelection already refreshes the list, so no separate notify is needed here.
        clearSelection();
    }

    public boolean isAddAllowed() {
        return addAllowed;
    }

    public void setAddAllowed(boolean addAllowed) {
        this.addAllowed = addAllowed;
        // Turning adding on or off adds or removes the row at position 0 and shifts every other
        // position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setClientMode(boolean clientMode) {
        this.clientMode = clientMode;
        // Client mode also decides whether the add cell shows, so positions can shift and the
        // whole list is refreshed.
        notifyDataSetChanged();
    }
}
