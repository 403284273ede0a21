/*
 * After confirmation, opens the fragment's reject reason dialog for the stored post, anchored at
 * the view that was tapped.
 */
package com.melmetra.fittr.feeds.details;

import android.view.View;

import com.melmetra.fittr.utils.AlertDialogHelper;

class RejectConfirmListener implements AlertDialogHelper.PositiveListener {
    final View anchorView;
    final RejectClickListener clickListener;

    RejectConfirmListener(RejectClickListener clickListener, View anchorView) {
        this.clickListener = clickListener;
        this.anchorView = anchorView;

    }

    @Override
    public void onAction() {
        clickListener.fragment.showRejectDialog(anchorView, clickListener.post);
    }

}
