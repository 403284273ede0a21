/*
 * List cell that acts as an add-media button: binding ignores the index and media item and only
 * routes a click on its layout to the listener's onAddImageClick.
 */
package com.melmetra.fittr.media.picker;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.selection.MediaPreviewAdapter;
import com.melmetra.fittr.databinding.ConstraintBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;

public final class AddImageButtonViewHolder extends MediaItemViewHolder {
    private final ConstraintBinding binding;
    private final MediaPreviewAdapter.MediaRemoveListener listener;

    public final MediaPreviewAdapter.MediaRemoveListener getListener() {
        return this.listener;
    }

    public AddImageButtonViewHolder(ConstraintBinding binding, MediaPreviewAdapter.MediaRemoveListener addImageInteractionListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = addImageInteractionListener;
    }

    @Override
    public void bind(Context context, int index, Object media) {
        // Each bind sets a fresh click listener, replacing the one from an earlier bind, so a
        // recycled cell never fires twice per click.
        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getListener().onAddImageClick();
            }
        });
    }


}
