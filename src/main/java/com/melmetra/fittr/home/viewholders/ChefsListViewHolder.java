package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melmetra.fittr.databinding.HomeChefsListItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeChefListModel;
import com.melmetra.fittr.listing.adapter.ChefListAdapter;
import com.melmetra.fittr.recipe_module.activity.ChefDetailsActivity;
import com.melmetra.fittr.recipe_module.activity.TopChefActivity;

/**
 * The horizontal row of top chefs on the recipe tab; a tapped chef opens the chef's page, the
 * row's label the list of top chefs.
 */
public final class ChefsListViewHolder extends MediaItemViewHolder {
    private final HomeChefsListItemBinding binding;
    private final FeedActionListener listener;

    public ChefsListViewHolder(HomeChefsListItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        if (!(item instanceof HomeChefListModel) || context == null) {
            return;
        }
        final HomeChefListModel model = (HomeChefListModel) item;
        ChefListAdapter adapter = new ChefListAdapter(chef -> {
            Intent intent = new Intent(context, ChefDetailsActivity.class);
            intent.putExtra("EXTRA_CHEF_DETAILS", chef);
            context.startActivity(intent);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.setAdapter(adapter);
        binding.recyclerView.setAdapter(adapter);
        adapter.setChefs(model.getChefs());
        // The binding's emptyText is the row's "Top chefs" label: it opens the whole list of top chefs.
        binding.emptyText.setOnClickListener(v -> context.startActivity(new Intent(context, TopChefActivity.class)));
    }
}
