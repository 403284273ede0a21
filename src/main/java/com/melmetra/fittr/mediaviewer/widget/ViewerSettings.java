package com.melmetra.fittr.mediaviewer.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.melmetra.fittr.feeds.adapter.MediaPagerAdapter;

/**
 * The full-screen viewer of a MediaViewerState: a dialog that pages through its images (the photo
 * and video pages of MediaPagerAdapter) on the state's background colour, starting at its position.
 * It shows while the controls are visible; back closes it, and closing it calls the state's
 * dismiss listener.
 */
public final class ViewerSettings {
    private final Dialog dialog;

    public ViewerSettings(Context context, MediaViewerState state) {
        ViewPager2 pager = new ViewPager2(context);
        pager.setBackgroundColor(state.getBackgroundColor());
        pager.setAdapter(new MediaPagerAdapter(context, state.getImages()));
        pager.setCurrentItem(state.getPosition(), false);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
        dialog.setOnDismissListener(shown -> {
            if (state.getListener() != null) {
                state.getListener().onDismiss();
            }
        });
    }

    public void setControlsVisible(boolean visible) {
        if (visible) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
