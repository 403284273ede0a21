/*
 * Single callback for a click on a list row, giving its model and the clicked view.
 */
package com.melmetra.fittr.feed.action;

import android.view.View;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public interface ItemClickListener {
    void onItemClicked(BaseRecyclerListModel itemModel, View view);
}
