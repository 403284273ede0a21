/*
 * Shows images in a RecyclerView, dims a selected image and, on API 23 and above, adds a tick
 * overlay on it, and passes taps by position to an OnItemClickListener. The selected list is the
 * caller's own list held by reference, so addSelected, removeSelectedAt and clearSelected change
 * it for the caller too. An image counts as selected when its path matches, but addSelected finds
 * the row to redraw by object lookup. setItems does not notify, so the caller must refresh the
 * view after it.
 */
package imagepicker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import imagepicker.DrawableIds;
import imagepicker.ViewIds;
import imagepicker.LayoutIds;
import imagepicker.listener.OnItemClickListener;
import imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * The adapter's own list; setItems copies into it instead of keeping the caller's list.
     */
    private List<Image> items = new ArrayList<>();
    /**
     * The caller's list, read on every bind to decide which images are shown as selected.
     */
    private List<Image> selectedImages;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public ImageAdapter(Context context, List<Image> selectedImages, OnItemClickListener listener) {
        this.context = context;
        this.selectedImages = selectedImages;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Matches by path, so a different Image object with the same path still shows as selected.
     * This is a linear scan on every bind.
     */
    private boolean isSelected(Image image) {
        for (Image selectedImage : selectedImages) {
            if (selectedImage.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void addSelected(Image image) {
        selectedImages.add(image);
        // indexOf compares objects by identity, because Image defines no equals; an image that is
        // not in items gives -1.
        notifyItemChanged(items.indexOf(image));
    }

    public Image getItem(int position) {
        return items.get(position);
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Drawable drawn as a tick over a selected image.
        int selectedBackground = DrawableIds.ic_done_white;
        // View.setForeground exists only from API 23 (M), so older devices show selection by the
        // dimmed alpha alone.
        int sdkInt = Build.VERSION.SDK_INT;

        Image image = items.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.image_placeholder)
                .error(DrawableIds.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(image.getPath())
                .apply(options)
                .into(holder.imageView);

        // Both branches reset the alpha and the foreground, because a reused row may still carry
        // the look of its previous image.
        if (isSelected(image)) {
            // The alpha view dims the image at 0.5 when selected, and at 0 it is invisible.
            holder.alphaView.setAlpha(0.5f);
            if (sdkInt >= Build.VERSION_CODES.M) {
                holder.itemView.setForeground(ContextCompat.getDrawable(context, selectedBackground));
            }
        } else {
            holder.alphaView.setAlpha(0.0f);
            if (sdkInt >= Build.VERSION_CODES.M) {
                holder.itemView.setForeground(null);
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutIds.ef_imagepicker_item_image, parent, false);
        return new ImageViewHolder(itemView, listener);
    }

    /**
     * Empties the shared selected list and redraws every row, since any of them may have been
     * marked.
     */
    public void clearSelected() {
        selectedImages.clear();
        notifyDataSetChanged();
    }

    /**
     * The two indexes point into different lists: foundSelectedIndex into selectedImages,
     * listIndex into items. For example, removing the second selected image shown at row 7 is
     * removeSelectedAt(1, 7).
     */
    public void removeSelectedAt(int foundSelectedIndex, int listIndex) {
        selectedImages.remove(foundSelectedIndex);
        notifyItemChanged(listIndex);
    }

    /**
     * Replaces the contents of the adapter's own list but does not notify, so the caller must call
     * notifyDataSetChanged or similar.
     */
    public void setItems(List<Image> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Static holder that gets the listener passed in, since it cannot reach the adapter's fields.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private View alphaView;
        private final OnItemClickListener listener;

        public ImageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.image_view);
            alphaView = itemView.findViewById(ViewIds.view_alpha);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Marks the tapped view as selected before passing it on. getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while an update is waiting for layout.
            v.setSelected(true);
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
