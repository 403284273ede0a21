package com.misarel.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list layout that survives its adapter's list changing under it during a layout pass
 * (the RecyclerView inconsistency error is logged instead of thrown).
 */
public class WrapContentLayoutManager extends LinearLayoutManager {

    public WrapContentLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            com.talvotra.utils.LogMessage.e(e);
        }
    }
}
