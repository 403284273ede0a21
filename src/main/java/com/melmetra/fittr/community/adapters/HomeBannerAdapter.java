/*
 * Feeds a list of banner posts into HomeBannerPostViewHolder rows, using one holder type for every
 * position. Binding passes the adapter's context, the position and the banner model to the holder.
 * The attach, detach and recycle callbacks are forwarded so each holder learns when its view
 * enters or leaves the window and when it is reused.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.HomeBannerPostCellBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel;
import com.melmetra.fittr.home.viewholders.HomeBannerPostViewHolder;

import java.util.List;

public final class HomeBannerAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    /**
     * Kept as given; the count and every bind read it directly, so a caller that changes it has to
     * notify the adapter itself.
     */
    private List<HomeBannerPostModel> banners;
    private final Context context;
    private final FeedActionListener itemCallbacks;

    public HomeBannerAdapter(Context context, List<HomeBannerPostModel> banners, FeedActionListener itemCallbacks) {
        this.context = context;
        this.banners = banners;
        this.itemCallbacks = itemCallbacks;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        holder.bind(context, position, banners.get(position));
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeBannerPostCellBinding bannerPostCellBinding =
                HomeBannerPostCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Every holder shares the FeedActionListener passed to the constructor.
        return new HomeBannerPostViewHolder(bannerPostCellBinding, itemCallbacks);
    }

    @Override
    public void onViewAttachedToWindow(MediaItemViewHolder holder) {
        // super runs first and then the holder hook, as in FeedAdapter.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(MediaItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull MediaItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
