/*
 * Binds a recipe post row to its data-binding layout and routes taps from it to the feed listener.
 * bind hands the layout both the recipe model and this holder as its listener. The layout's
 * onItemClicked call is then passed on with the row's live adapter position.
 */
package com.melmetra.fittr.profile.v4.holders.feed;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.FeedsRecipeItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel;

/**
 * Row showing a recipe post: binds its model and hands taps on to the feed listener.
 */
public final class FeedRecipeHolder extends MediaItemViewHolder implements ItemClickListener {
    private final FeedsRecipeItemBinding binding;
    private final FeedActionListener listener;

    public FeedRecipeHolder(FeedsRecipeItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Items that are not recipe models are skipped, so the layout keeps its previous model.
        if (item instanceof RecipeFeedRecyclerModel) {
            binding.setRecipe((RecipeFeedRecyclerModel) item);
            binding.setListener(this);
            // Applies the bindings at once so the recycled row shows this recipe before it is
            // drawn.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onItemClicked(BaseRecyclerListModel itemModel, View view) {
        if (listener != null) {
            // getAdapterPosition reflects the row's current place in the list, not the position
            // given to bind.
            listener.onListItemClicked(itemModel, getAdapterPosition(), view);
        }
    }
}
