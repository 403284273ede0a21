/*
 * Shows a strip of images, each loaded from its path through MediaUtils with a placeholder, and
 * outlines the image at selectedPosition with a selection background. Taps go to an optional
 * listener together with the row's adapter position. setSelectedPosition only stores the index, so
 * the caller must refresh the affected rows for the highlight to move.
 */
package com.misarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.talvotra.models.MultipleImages;
import com.talvotra.utils.MediaUtils;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
    private final Context context;
    private final List<MultipleImages> images;
    /**
     * Index of the highlighted image; a value outside 0 to size-1 highlights nothing.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public ImagesAdapter(final Context context, final List<MultipleImages> images, final int selectedPosition) {
        this.context = context;
        this.images = images;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(ImagesAdapter.ImageViewHolder holder, final int position) {
        MediaUtils.loadImageWithGlide(context, images.get(position).getImagePath(), holder.imageView, R.drawable.ic_image_placeholder);
        // The background is cleared on every other row, so a recycled view loses an old highlight.
        if (position == selectedPosition) {
            holder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_image_select));
        } else {
            holder.imageView.setBackground(null);
        }
    }

    @Override
    public ImagesAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ImagesAdapter.ImageViewHolder(inflater.inflate(R.layout.row_image_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the index does not rebind any row by itself.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_item);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set. The position is read at click time, so it
            // follows moves since binding, but it can be RecyclerView.NO_POSITION (-1) while the
            // item is being removed.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
