/*
 * Runs when deletion is confirmed. With a comment id and a list present, it sends the delete
 * request and lets DeleteCommentCallback remove the row; otherwise an error banner appears on the
 * tapped view.
 */
package com.melmetra.fittr.search.adapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import com.shasin.notificationbanner.Banner;

class DeleteConfirmListener implements AlertDialogHelper.PositiveListener {

    final DeleteCommentListener listener;

    DeleteConfirmListener(DeleteCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        if (listener.comment != null && listener.comment.getId() != null && listener.adapter.comments != null) {
            // The id is parsed as an int, so "0123" is sent as 123, and a non-numeric id throws
            // NumberFormatException out of onAction.
            String url = "https://api.service-host.example/v8/client/comment/" + (Integer.parseInt(listener.comment.getId()));
            ApiClient.sendJsonRequest(listener.adapter.context, 1, 3, url, null, new DeleteCommentCallback(this), false);
        } else {
            AppUtils.showBanner(listener.view, listener.adapter.context, ResourceUtils.getString(R.string.could_not_delete_comment), Banner.ERROR);
        }
    }
}
