/*
 * On a confirmed reject, opens the adapter's reason dialog for the post and holder of the
 * originating RejectPostClickListener, using the view that was tapped in the menu.
 */
package com.melmetra.fittr.feeds.adapter;

import android.view.View;

import com.melmetra.fittr.utils.AlertDialogHelper;

class RejectPostConfirmListener implements AlertDialogHelper.PositiveListener {

    final RejectPostClickListener clickListener;
    final View view;

    RejectPostConfirmListener(RejectPostClickListener clickListener,View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onAction() {
        clickListener.adapter.showRejectDialog(view,clickListener.holder,clickListener.post);
    }
}
