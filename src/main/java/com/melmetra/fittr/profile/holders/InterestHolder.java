/*
 * Shows a profile's interests as a horizontal list inside one profile row. Each bind sets the
 * ProfileInterestModel on the binding, creates a PackageTypeAdapter, attaches it to the inner
 * RecyclerView with a horizontal layout manager, passes the interests to the adapter, and routes
 * touches on the row to the inner list.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ProfileInterestRecyclerItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileInterestModel;
import com.melmetra.fittr.search.adapter.PackageTypeAdapter;
import com.melmetra.fittr.feed.action.FeedActionListener;

public final class InterestHolder extends MediaItemViewHolder {
    private ProfileInterestRecyclerItemBinding binding;
    private final FeedActionListener listener;

    /**
     * Lets the touch listener reach the current inner RecyclerView through the holder.
     */
    public final ProfileInterestRecyclerItemBinding getBinding() {
        return this.binding;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        // The adapter and layout manager need a context, so the row is left as it was when there
        // is none.
        if (context == null) {
            return;
        }
        Object value = item;
        // Any other model type, or null, leaves the row unchanged.
        if (!(item instanceof ProfileInterestModel)) {
            value = null;
        }

        ProfileInterestModel model = (ProfileInterestModel)value;
        if (model != null) {
            this.binding.setModel(model);
            // Unlike the certificate holders, this adapter is built empty from the context alone,
            // and its data is supplied later through setPackageTypes.
            PackageTypeAdapter adapter = new PackageTypeAdapter(context);
            RecyclerView recyclerView = this.binding.recyclerView;
            recyclerView.setAdapter(adapter);
            this.binding.recyclerView.setHasFixedSize(true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item
            // order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView = this.binding.recyclerView;
            // The outer profile list handles vertical scrolling, so the inner list does not take
            // part in nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // Data is supplied after the adapter and layout manager are attached, and each bind
            // uses a fresh adapter, so only this profile's interests are shown.
            adapter.setPackageTypes(model.getInterests());
            // touches on the row are passed on to the inner list
            this.binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    // Returns the inner list's result, so the row consumes a touch only when the
                    // list handles it.
                    return InterestHolder.this.getBinding().recyclerView.onTouchEvent(event);
                }
            });
        }

    }

    public InterestHolder(ProfileInterestRecyclerItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


}
