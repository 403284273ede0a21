/*
 * Shows section headers and media previews in one RecyclerView list, loads preview thumbnails with
 * Glide, and passes taps to a GalleryListener. Whether an item is a header depends only on its uri
 * being empty; getItemViewType, isHeader, onCreateViewHolder and the sticky-header lookup all rest
 * on that one test. addItems appends items and, on the first load, reports a click, while
 * updateSelection changes one item's flag and count and redraws that row. The listener is used
 * without a null check, so setListener has to come before the first addItems and before any tap.
 */
package gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.fxn.utility.HeaderItemDecoration;
import com.fxn.utility.Utility;

import gallery.listener.GalleryListener;
import gallery.model.MediaItem;

import java.util.ArrayList;

/**
 * Headers and media previews share one list; the StickyHeaderInterface overrides find and bind the header for any
 * position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Receives taps, long presses and the click that addItems reports on the first load.
     */
    private GalleryListener listener;
    /**
     * Flat list in which each index is the adapter position, headers included, so positions from
     * the sticky-header callbacks index straight into it.
     */
    private ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * One LayoutParams object shared by every preview image, which gives every cell the same size
     * and margins.
     */
    private android.widget.FrameLayout.LayoutParams itemLayoutParams;
    private RequestManager glide;
    private RequestOptions options;

    public GalleryAdapter(Context context) {
        // Three square cells per row, each a third of Utility.WIDTH; for example, 1080 gives 360-pixel
        // cells.
        int space = Utility.WIDTH / 3;
        itemLayoutParams = new FrameLayout.LayoutParams(space, space);
        itemLayoutParams.setMargins(2, 1, 2, 1);
        // override(360) asks Glide to load each thumbnail at a 360-pixel size, whatever the cell
        // size is.
        options = new RequestOptions().override(360).transform(new CenterCrop()).transform(new FitCenter());
        // Request manager bound to the Context given to the constructor, reused for every bind.
        glide = Glide.with(context);
    }


    /**
     * Appends to the existing list rather than replacing it, then redraws the whole list.
     */
    public void addItems(ArrayList<MediaItem> items) {
        // Must be read before addAll, because afterwards the list is never empty when the argument
        // has items.
        boolean wasItemEmpty = this.items.isEmpty();
        this.items.addAll(items);
        notifyDataSetChanged();
        // On the first load, the first non-header item is reported as clicked.
        if (wasItemEmpty) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).getUri().equalsIgnoreCase("")) {
                    // Passes a null view and the fixed position 1, whatever index i the preview
                    // was found at. That matches the real position only when the list starts with
                    // a single header followed by a preview.
                    listener.onItemClick(items.get(i), null, 1);
                    return;
                }
            }
        }
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView, and it leaves the list empty, so the next addItems counts
     * as a first load and reports a click again.
     */
    public void clearItems() {
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every header gives 0, because an empty string hashes to 0, and any two items with equal
        // uris share an id.
        return this.items.get(position).getUri().hashCode();
    }

    // Items with an empty uri are section headers (type 1), the rest are previews (type 2).
    @Override
    public int getItemViewType(int pos) {
        return items.get(pos).getUri().equalsIgnoreCase("") ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
            final int position) {
        MediaItem galleryItem = items.get(position);
        if (holder instanceof PreviewViewHolder) {
            PreviewViewHolder previewVH = (PreviewViewHolder) holder;
            // Loading into a recycled ImageView replaces that view's earlier Glide request, so a
            // reused cell does not end up showing the old image.
            glide.load(galleryItem.getUri()).apply(options).into(previewVH.previewView);
            // Visibility is set in both cases because holders are reused, so a row left visible
            // for one item would otherwise carry over to the next.
            previewVH.selectionView.setVisibility(
                    galleryItem.isSelected() ? View.VISIBLE : View.GONE);

            Integer count = galleryItem.getCount();
            // The badge shows only for a selected item with a positive count. For example,
            // selected with count 3 shows "3", while selected with count 0 or null hides it.
            if (galleryItem.isSelected()) {
                if (count != null && count > 0) {
                    previewVH.countView.setText(String.valueOf(count));
                    previewVH.countView.setVisibility(View.VISIBLE);
                } else {
                    previewVH.countView.setVisibility(View.GONE);
                }
            } else {
                previewVH.countView.setVisibility(View.GONE);
            }

            // A mime type such as "video/mp4" contains "video" and shows the play icon; any image
            // type hides it.
            if (galleryItem.getMimeType().contains("video")) {
                previewVH.videoIconView.setVisibility(View.VISIBLE);
            } else {
                previewVH.videoIconView.setVisibility(View.GONE);
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.titleView.setText(galleryItem.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // Only type 1 gets a header row; any other value is inflated as a preview.
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.fxn.pix.R.layout.header_row, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.fxn.pix.R.layout.main_image, parent, false);
            return new PreviewViewHolder(view);
        }
    }

    // Walks back to the nearest header at or before the item; 0 if there is none.
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Stays 0 when the walk finds no header, so position 0 is used even if it is not a header.
        int headerPosition = 0;
        // For example, with headers at 0 and 5, item 7 checks 7, then 6, then 5, and returns 5.
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            --itemPosition;
        } while (itemPosition >= 0);

        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Uses the same layout as the in-list header rows, so bindHeaderData can find the same
        // header view id.
        return com.fxn.pix.R.layout.header_row;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // headerPosition comes from getHeaderPositionForItem, so it points at a header item.
        MediaItem galleryItem = items.get(headerPosition);
        ((TextView) header.findViewById(com.fxn.pix.R.id.header)).setText(galleryItem.getTitle());
    }

    @Override
    public boolean isHeader(int pos) {
        return getItemViewType(pos) == 1;
    }

    /**
     * countPosition is stored as the item's count, which onBindViewHolder shows only when it is
     * above 0. notifyItemChanged rebinds just this row.
     */
    public void updateSelection(boolean isSelected, int pos, int countPosition) {
        this.items.get(pos).setSelected(isSelected);
        this.items.get(pos).setCount(countPosition);
        notifyItemChanged(pos);
    }

    public String getItemPath(int pos) {
        return items.get(pos).getPath();
    }

    /**
     * Not static, so it can reach the adapter's items, listener and shared layout params.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private ImageView previewView;
        private ImageView selectionView;
        private ImageView videoIconView;
        private TextView countView;

        PreviewViewHolder(View itemView) {
            super(itemView);
            this.previewView = (ImageView) itemView.findViewById(com.fxn.pix.R.id.preview);
            this.selectionView = (ImageView) itemView.findViewById(com.fxn.pix.R.id.selection);
            this.countView = (TextView) itemView.findViewById(com.fxn.pix.R.id.position_count);
            this.videoIconView = (ImageView) itemView.findViewById(com.fxn.pix.R.id.imgVideoIcon);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Gives the preview the shared square size worked out in the constructor.
            previewView.setLayoutParams(itemLayoutParams);
        }

        @Override
        public void onClick(View view) {
            // The laid-out position indexes items, so the listener gets the item that is visible
            // under the tap.
            int pos = getLayoutPosition();
            listener.onItemClick(items.get(pos), view, pos);
        }

        @Override
        public boolean onLongClick(View view) {
            int pos = getLayoutPosition();
            listener.onItemLongClick(items.get(pos), view, pos);
            // Returning true consumes the long press, so Android does not also send onClick for
            // the same touch.
            return true;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(com.fxn.pix.R.id.header);
        }
    }
}
