/*
 * Shows a grid of picked media for a post, capped at maxImageCount, followed by an add cell while
 * there is still room. selectedImages holds the chosen paths, starting from the initial list.
 * refreshItems() copies them into displayItems, counts videos and photos by path, appends the add
 * marker and redraws. onBindViewHolder() draws either the add cell, whose label depends on those
 * counts, or a preview with a video badge loaded by Glide from a URL or a local file. Taps go to
 * the two listener interfaces along with the position.
 */
package com.melmetra.fittr.feeds.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.MediaViewHolder> {

    /**
     * Sentinel entry in displayItems for the add cell. It is compared ignoring case, so a selected
     * path equal to it would also render as the add cell.
     */
    private static String ADD_IMAGE_MARKER = "add_image";
    /**
     * Defaults to 5, and the constructor also maps a max of 0 to 5.
     */
    public int maxImageCount = 5;
    public boolean highQualityRequired = false;
    public OnImageActionListener imageActionListener;
    private static int imageViewType = 1;
    private static int addViewType = 2;
    public OnAddClickListener addClickListener;
    Context context;
    /**
     * Read by position, in parallel with displayItems, for entries that are not URLs.
     * setLocalPaths() must have run before such an entry is bound.
     */
    private ArrayList<String> localPaths;
    /**
     * Recomputed from selectedImages on every refreshItems().
     */
    private int videoCount = 0;
    private int photoCount = 0;
    ArrayList<String> displayItems = new ArrayList<>();
    /**
     * Copied in the constructor and not read afterwards.
     */
    ArrayList<String> initialImages = new ArrayList<>();
    ArrayList<String> selectedImages = new ArrayList<>();

    public MediaPickerAdapter(Context context, int max, boolean highQuality, ArrayList<String> initialImages,
                              OnImageActionListener imageListener, OnAddClickListener addClickListener) {
        this.context = context;
        this.initialImages.addAll(initialImages);
        this.selectedImages.addAll(initialImages);
        // For example, max 0 gives 5 and max 3 gives 3.
        this.maxImageCount = max == 0 ? 5 : max;
        this.imageActionListener = imageListener;
        this.addClickListener = addClickListener;
        // Builds the list right away so the add cell appears before any picking.
        refreshItems();
    }

    //Adds the picked paths unless that would exceed the maximum count
    public void addImages(ArrayList<String> paths) {
        // Picks are accepted all or nothing. With max 5 and 3 selected, picking 3 gives 6, which
        // is over 5, so all are rejected with a toast. Picking 2 gives 5, which is accepted, and
        // the add cell then disappears.
        if (paths.size() + selectedImages.size() > maxImageCount) {
            // Uses the singular phrase when the maximum is 1 and the plural phrase otherwise.
            String message = (ResourceUtils.getString(R.string.only) + " " + maxImageCount +
                    (maxImageCount > 1 ? (" " + ResourceUtils.getString(R.string.images_are_allowed)) : (" " + ResourceUtils.getString(R.string.images_is_allowed))));
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.addAll(paths);
            refreshItems();
        }
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, final int position) {
        // The context must be an Activity, as this cast requires.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        displayItems.size();
        if (displayItems.get(position).equalsIgnoreCase(ADD_IMAGE_MARKER)) {
            AddImageViewHolder addImageViewHolder = (AddImageViewHolder) holder;
            // The click listener is set again on every bind because holders are recycled.
            addImageViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            // With both videos and photos the label is the combined photo/video text, and with
            // only videos it is the video text. Otherwise, including an empty selection, it is
            // either the high-quality prompt or the plain photo label.
            if (videoCount > 0 && photoCount > 0) {
                addImageViewHolder.photoVideoLabel.setText(ResourceUtils.getString(R.string.photo_video_str));
            } else if (videoCount > 0) {
                addImageViewHolder.photoVideoLabel.setText(ResourceUtils.getString(R.string.video_str));
            } else {
                if (highQualityRequired)
                    addImageViewHolder.photoVideoLabel.setText(ResourceUtils.getString(R.string.add_high_quality_picture_of_your_recipe));
                else
                    addImageViewHolder.photoVideoLabel.setText(ResourceUtils.getString(R.string.photo));
            }

        } else {
            PreviewImageViewHolder previewImageViewHolder = (PreviewImageViewHolder) holder;

            //bind images
            //check if image is for video  or photo then glide the latter
            final String imagePath = displayItems.get(position);
            // Uses the same video test as refreshItems(): the path contains ".mp4" or "videos/".
            if (imagePath.contains(".mp4") || imagePath.contains("videos/")) {
                previewImageViewHolder.videoIcon.setVisibility(View.VISIBLE);

            } else {
                previewImageViewHolder.videoIcon.setVisibility(View.GONE);

            }
            // The "http" prefix already matches https URLs too.
            if (imagePath.startsWith("http") || imagePath.startsWith("https")) {
                Glide.with(context)
                        .load(imagePath)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_placeholder)
                                .centerCrop()
                                .error(R.drawable.default_placeholder)
                                .centerCrop())
                        .into(previewImageViewHolder.imageView);
            } else {
                // Local entries are loaded only if localPaths has entries, and they are indexed by
                // the same position, so localPaths must line up with displayItems.
                if (localPaths.size() > 0) {
                    // An empty entry in localPaths falls back to the displayed path.
                    String path = !localPaths.get(position).equals("") ? localPaths.get(position) : imagePath;
                    // Disk and memory caching are skipped so that a local file replaced at the
                    // same path is read again.
                    Glide.with(context).load(new File(path))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.default_placeholder)
                                    .centerCrop()
                                    .error(R.drawable.default_placeholder)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                            .into(previewImageViewHolder.imageView);

                    path = localPaths.get(position);
                }
            }
            previewImageViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time.
                    imageActionListener.onDeleteImage(position);
                }
            });
            previewImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageActionListener.onImageClick(position);
                }
            });

        }
    }

    @NonNull
    @Override
    public MediaPickerAdapter.MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The add view type gets the add cell layout, and every other type gets a preview cell.
        if (viewType == addViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_cell, parent, false);
            return new AddImageViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_preview_cell, parent, false);
        return new PreviewImageViewHolder(view);
    }

    public void setLocalPaths(ArrayList<String> localPaths) {
        this.localPaths = localPaths;
    }

    public interface OnImageActionListener {
        public void onDeleteImage(int position);

        public void onImageClick(int position);
    }

    public interface OnAddClickListener {
        public void onAddClick();
    }

    @Override
    public int getItemViewType(int position) {
        if (displayItems.get(position).equalsIgnoreCase(ADD_IMAGE_MARKER)) {
            return addViewType;
        }
        return imageViewType;
    }

    void refreshItems() {
        displayItems.clear();
        displayItems.addAll(selectedImages);
        videoCount = 0;
        photoCount = 0;
        for (String item : selectedImages) {
            if (item.contains(".mp4") || item.contains("videos/")) {
                videoCount++;
            } else {
                photoCount++;
            }
        }
        // For example, with max 5, selecting 4 items gives 5 rows including the add cell, while
        // selecting 5 gives 5 rows and no add cell.
        if (displayItems.size() < maxImageCount) {
            displayItems.add(ADD_IMAGE_MARKER);
        }
        // The whole list is redrawn because items and counts can change anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }


    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PreviewImageViewHolder extends MediaViewHolder {
        ImageView imageView;
        ImageView videoIcon;
        ImageView deleteButton;
        View cellView;
        public PreviewImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.feed_image);
            deleteButton = itemView.findViewById(R.id.delete_image);
            cellView = itemView.findViewById(R.id.image_cell);
            videoIcon = itemView.findViewById(R.id.imgVideoIcon);
        }
    }

    public class AddImageViewHolder extends MediaViewHolder {
        ImageView addImageView;
        TextView photoVideoLabel;
        LinearLayout container;
        View cellView;
        public AddImageViewHolder(View itemView) {
            super(itemView);
            addImageView = itemView.findViewById(R.id.add_image);
            cellView = itemView.findViewById(R.id.image_cell);
            photoVideoLabel = itemView.findViewById(R.id.tv_photo_video);
            container = itemView.findViewById(R.id.container);
        }
    }
}
