/*
 * Binds the add-image card in a progress picture list by forwarding any click on the card's
 * content layout to the listener's onAddImages callback. The holder keeps no per-item state, so
 * bind ignores its context, position and item and only installs the click handler.
 */
package com.melmetra.fittr.progress.adapter;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.CardItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.progress.adapter2.ProgressImageAdapter;

public final class AddProgressImageViewHolder extends MediaItemViewHolder {
    private final CardItemBinding binding;
    private final ProgressImageAdapter.AddProgressImageListener listener;

    public AddProgressImageViewHolder(CardItemBinding itemBinding, ProgressImageAdapter.AddProgressImageListener addProgressImageInteractionListener) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.listener = addProgressImageInteractionListener;
    }

    public final ProgressImageAdapter.AddProgressImageListener getListener() {
        return this.listener;
    }

    @Override // com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
    public void bind(Context context, int pos, Object object) {
        // A new listener is set on every bind and replaces the previous one, so a recycled holder
        // never ends up with stacked handlers.
        this.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddProgressImageViewHolder.this.getListener().onAddImages();
            }
        });
    }
}
