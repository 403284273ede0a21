/*
 * Turns a granted permission into a like toggle for the holder and post kept by its
 * LikeClickListener; a denial does nothing.
 */
package com.melmetra.fittr.feeds.adapter;

import com.melmetra.fittr.permission.ResultCallback;

class LikeResultCallback implements ResultCallback {

    final LikeClickListener clickListener;

    LikeResultCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(Integer requestCode) {
        clickListener.adapter.toggleLike(clickListener.holder,clickListener.post);
    }

    @Override
    public void onDenied(Integer requestCode) {
    }
}
