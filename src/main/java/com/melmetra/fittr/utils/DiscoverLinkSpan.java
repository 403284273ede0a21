/*
 * A clickable text span that, when tapped, saves its query as the search filter and opens
 * DiscoverActivity for that query. Taps within one second of the last accepted tap on the same
 * span are ignored.
 */
package com.melmetra.fittr.utils;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melmetra.fittr.feeds.activity.DiscoverActivity;

public class DiscoverLinkSpan extends ClickableSpan {

    String query;
    private long lastClickTime = 0;

    public DiscoverLinkSpan(String query){
        this.query=query;
    }
    @Override
    public void onClick(View widget) {
        // mis-click protection
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        FittrPreferences.setSearchFilter(com.facebook.FacebookSdk.getApplicationContext(),query);

        Intent intent = DiscoverActivity.newIntent(com.facebook.FacebookSdk.getApplicationContext(),query);
        // An activity started from the application context, rather than from an Activity, needs
        // the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.facebook.FacebookSdk.getApplicationContext().startActivity(intent);

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Because super is not called, the link colour is not applied either, so the span keeps
        // the surrounding text's look.
        ds.setUnderlineText(false);
    }
}
