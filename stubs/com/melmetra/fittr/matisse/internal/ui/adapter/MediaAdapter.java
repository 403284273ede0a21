// Stand-in for the media picker library's preview pager adapter (see BasePreviewActivity): one page
// per item, the picture (or a video's frame) fitted to the screen.
package com.melmetra.fittr.matisse.internal.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.gallery.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages one ImageView per item, with Glide loading the item's uri scaled to fit; addAll only
 * appends to the list.
 */
public class MediaAdapter extends PagerAdapter {
    private final ArrayList<MediaItem> items = new ArrayList<>();

    public void addAll(List<MediaItem> items) {
        this.items.addAll(items);
    }

    public MediaItem getMediaItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(image).load(items.get(position).uri).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
