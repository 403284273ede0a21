/*
 * Handles a tap on a filter row's icon image. It passes the filter model, the position given at
 * bind time and the tapped view to the holder's FeedActionListener, and does nothing when that
 * listener is null.
 */
package com.melmetra.fittr.home.viewholders;

import android.view.View;

import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel;

final class HomePostsFilterSecondClickListener implements View.OnClickListener {
   final HomePostsFilterModel filterModel;
   final HomePostsFilterViewHolder holder;
   final int position;

    HomePostsFilterSecondClickListener(HomePostsFilterModel filterModel, HomePostsFilterViewHolder holder, int position) {
        this.filterModel = filterModel;
        this.holder = holder;
        this.position = position;
    }

    @Override
   public final void onClick(View view) {
      FeedActionListener listener = this.holder.getListener();
      if (listener != null) {
         HomePostsFilterModel model = this.filterModel;
         int itemPosition = this.position;
         listener.onListItemClicked(model, itemPosition, view);
      }

   }
}
