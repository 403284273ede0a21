/*
 * Shows a home banner row as a horizontally paged RecyclerView with a page indicator. bind
 * installs a fresh HomeBannerAdapter and a root click handler that forwards the bound model and
 * position to the feed listener. onAttachedToWindow reports the bound banner id to analytics and
 * attaches pager snapping, which onDetachedFromWindow removes again. Because attach reads the
 * model stored in the binding, the id is only reported once bind has run.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.melmetra.fittr.databinding.HomeBannerItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.community.adapters.HomeBannerAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel;
import com.melmetra.fittr.home.recyclermodels.HomeBannerRecyclerModel;
import com.melmetra.fittr.utils.AnalyticsTracker;

import java.util.ArrayList;

public final class BannerViewHolder extends MediaItemViewHolder {

    private final HomeBannerItemBinding binding;
    private final FeedActionListener clickListener;
    /**
     * Snaps the banner list one page at a time; created once per holder and attached or detached
     * together with the window.
     */
    private final SnapHelper snapHelper;

    public BannerViewHolder(HomeBannerItemBinding itemBinding,
                            FeedActionListener feedActionListener) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.clickListener = feedActionListener;
        this.snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing null releases the listeners the helper installed, so the next attach can install
        // them again on the same list.
        this.snapHelper.attachToRecyclerView(null);
    }

    public final FeedActionListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public void bind(Context context, int position, Object object) {
        // Nothing is bound without a context, since the adapter is built with one.
        if (context == null) return;
        final HomeBannerRecyclerModel model = object instanceof HomeBannerRecyclerModel ? (HomeBannerRecyclerModel) object : null;
        if (model != null) {
            binding.setModel(model);
            HomeBannerAdapter adapter = new HomeBannerAdapter(context,
                    null == model.getContents() ? new ArrayList<HomeBannerPostModel>() : model.getContents(),
                    this.clickListener);

            // Declares that the nested list's size does not depend on its adapter contents, so
            // content changes need not re-measure the row.
            binding.recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setAdapter(adapter);

            this.binding.pageIndicator.attachToRecyclerView(this.binding.recyclerView);

            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    FeedActionListener clickListener = BannerViewHolder.this.getClickListener();
                    if (clickListener != null) {
                        clickListener.onListItemClicked(model, position, it);
                    }

                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        AnalyticsTracker.Events companion = AnalyticsTracker.events;
        View root = this.binding.getRoot();
        Context context = root.getContext();

        // Stays empty when no model is bound or the banner has no id.
        String id = "";

        HomeBannerRecyclerModel currentBanner = binding.getModel();
        if (currentBanner != null && currentBanner.getBannerId() != null) {
            id = currentBanner.getBannerId();
        }

        companion.pushCustomerIdUpdate(context, id);

        this.snapHelper.attachToRecyclerView(this.binding.recyclerView);
    }
}
