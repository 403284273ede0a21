/*
 * Callback reporting a tapped media position and its ImageView.
 */
package com.melmetra.fittr.feeds.adapter;

import android.widget.ImageView;

public interface OnMediaClickListener {
    void onMediaClick(int position, ImageView imageView);
}
