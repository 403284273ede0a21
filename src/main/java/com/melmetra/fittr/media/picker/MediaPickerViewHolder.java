/*
 * Binds the add-media badge cell: it picks the label, format hint and icon from showVideo and
 * mediaCount, both fixed when the holder is created, and sends badge clicks to the listener's
 * onAddImageClick. Strings come from ResourceUtils rather than the Context passed to bind.
 */
package com.melmetra.fittr.media.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.selection.MediaPreviewAdapter;
import com.melmetra.fittr.databinding.RelativeBadgeBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.utils.ResourceUtils;

public final class MediaPickerViewHolder extends MediaItemViewHolder {
    private final RelativeBadgeBinding binding;
    private final MediaPreviewAdapter.MediaRemoveListener listener;
    private final boolean showVideo;
    /**
     * Count given at construction; bind only checks whether it is positive or exactly zero.
     */
    private final int mediaCount;

    public final MediaPreviewAdapter.MediaRemoveListener getListener() {
        return this.listener;
    }

    public MediaPickerViewHolder(RelativeBadgeBinding binding, MediaPreviewAdapter.MediaRemoveListener addImageInteractionListener, boolean showVideo, int mediaCount) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = addImageInteractionListener;
        this.showVideo = showVideo;
        this.mediaCount = mediaCount;
    }

    @Override
    public void bind(Context context, int index, Object media) {
        // With video allowed and at least one item, e.g. mediaCount 3, the cell offers both photos
        // and videos.
        if (mediaCount > 0 && showVideo) {
            TextView textView = binding.photoVideoText;
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            textView.setText(companion.getString(R.string.photo_video_str));
            TextView textView2 = binding.imageVideoType;
            textView2.setText(companion.getString(R.string.photo_video_type_str));
            binding.leftImage.setImageResource(R.drawable.ic_add_image_video);
        } else if (mediaCount == 0 && showVideo) {
            TextView textView = binding.photoVideoText;
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            textView.setText(companion.getString(R.string.video_str));
            TextView textView3 = binding.imageVideoType;
            textView3.setText(companion.getString(R.string.video_type_str));
            binding.leftImage.setImageResource(R.drawable.ic_add_video);
        } else {
            TextView textView4 = binding.photoVideoText;
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            textView4.setText(companion.getString(R.string.photo));
            TextView textView5 = binding.imageVideoType;
            textView5.setText(companion.getString(R.string.png_jpg_format_string));
            binding.leftImage.setImageResource(R.drawable.ic_add_image);
        }

        // A new listener replaces any earlier one each time the cell is bound.
        binding.badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getListener().onAddImageClick();
            }
        });
    }
}
