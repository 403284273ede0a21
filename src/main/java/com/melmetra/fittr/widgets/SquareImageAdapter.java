/*
 * ViewPager asks getCount for the page total, calls instantiateItem for each page it is about to
 * show and destroyItem when a page leaves its window. Each page is a fresh ImageView that Glide
 * fills asynchronously. The listener field is shared by every page and read only when a tap
 * happens, so it can be set before or after pages exist.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Pages of pictures (announcements, shop products), one image URL each, cropped to fill the
 * page. A tap reports the page's view and position.
 */
public class SquareImageAdapter extends PagerAdapter {

    public interface OnSquareItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> imageUrls;
    private OnSquareItemClickListener onItemClickListener;

    public SquareImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnSquareItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never called and imageUrls.get
        // is never reached.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same placeholder drawable shows while the URL loads and stays if the load fails.
        Glide.with(context).load(imageUrls.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.default_placeholder).error(R.drawable.default_placeholder))
                .into(imageView);
        // position is captured per page, so each page reports the index it was built for.
        imageView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole match.
        return view == object;
    }
}
