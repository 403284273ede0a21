/*
 * On grant, likes or unlikes through the adapter using the captured holder and the comment's own
 * id; a denial does nothing.
 */
package com.melmetra.fittr.search.adapter;

import com.melmetra.fittr.permission.ResultCallback;

class LikeDialogListener implements ResultCallback {

    final LikeClickListener listener;

    LikeDialogListener(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(Integer identifier) {
        listener.adapter.likeComment(listener.viewHolder, listener.comment, listener.comment.getId());
    }

    @Override
    public void onDenied(Integer identifier) {

    }
}
