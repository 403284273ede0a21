/*
 * Handles a tap on a section header's title text. It passes the section model, the position given
 * at bind time and the tapped view to the holder's FeedActionListener, and does nothing when that
 * listener is null.
 */
package com.melmetra.fittr.home.viewholders;

import android.view.View;

import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel;

final class HomePostsSectionFirstClickListener implements View.OnClickListener {
   final PostsSectionModel sectionModel;
   final HomePostsSectionViewHolder holder;
   final int position;

    HomePostsSectionFirstClickListener(PostsSectionModel sectionModel, HomePostsSectionViewHolder holder, int position) {
        this.sectionModel = sectionModel;
        this.holder = holder;
        this.position = position;
    }

    @Override
   public final void onClick(View view) {
      FeedActionListener listener = this.holder.getListener();
      if (listener != null) {
         PostsSectionModel model = this.sectionModel;
         int itemPosition = this.position;
         listener.onListItemClicked(model, itemPosition, view);
      }

   }
}
