package com.melmetra.fittr.search.adapter;

import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.fragment.CommentsFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host is told about the deletion before the row is removed, while the comment is still in
 * the list. Errors are ignored and the row stays.
 */
class DeleteCommentCallback implements ResponseListener {

    final DeleteConfirmListener confirmListener;

    DeleteCommentCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        final DeleteCommentListener listener = confirmListener.listener;
        final int position = listener.adapter.comments.indexOf(listener.comment);
        if (listener.adapter.actionListener != null) {
            listener.adapter.actionListener.onCommentDeleted(position, listener.comment);
        }
        // The position is looked up from the comment itself, so rows moved or recycled during the
        // request are taken into account.
        if (position >= 0) {
            listener.adapter.comments.remove(position);
        }
        listener.adapter.notifyDataSetChanged();

        CommentsFragment.PostIdEvent postIdEvent = new CommentsFragment.PostIdEvent(listener.adapter.post.getId());
        EventBus.getDefault().post(postIdEvent);
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onError(int requestCode, JSONObject response) {

    }
}
