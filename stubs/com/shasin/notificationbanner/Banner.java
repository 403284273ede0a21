// Stand-in for the NotificationBanner library (com.shasin.notificationbanner.Banner): a banner built from a
// layout and shown in a popup at the top or bottom of the anchor's window for a while.
package com.shasin.notificationbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class Banner {
    public static final int TOP = 0;
    public static final int SUCCESS = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    public static final int BOTTOM = 5;

    private static Banner instance;

    private final View anchor;
    private final int position;
    private final View bannerView;
    private final PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 2000;

    private Banner(View anchor, Context context, int position, int layoutId) {
        this.anchor = anchor;
        this.position = position;
        this.bannerView = LayoutInflater.from(context).inflate(layoutId, null, false);
        this.popup = new PopupWindow(bannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Builds a new banner; it replaces (and dismisses) the previous one. */
    public static Banner make(View anchor, Context context, int position, int layoutId) {
        if (instance != null) instance.dismissBanner();
        instance = new Banner(anchor, context, position, layoutId);
        return instance;
    }

    public static Banner getInstance() {
        return instance;
    }

    public View getBannerView() {
        return bannerView;
    }

    /** Lets the banner span the whole width of the window. */
    public void setFillScreen() {
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAnimationStyle(int style) {
        popup.setAnimationStyle(style);
    }

    public void setDuration(int millis) {
        duration = millis;
    }

    public void show() {
        View root = anchor.getRootView();
        if (root == null || root.getWindowToken() == null) return;
        popup.showAtLocation(root, (position == BOTTOM ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL, 0, 0);
        handler.postDelayed(this::dismissBanner, duration);
    }

    public void dismissBanner() {
        handler.removeCallbacksAndMessages(null);
        if (popup.isShowing()) popup.dismiss();
    }
}
