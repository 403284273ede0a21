package com.melmetra.fittr.feeds.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melmetra.fittr.network.ResponseListener;

/**
 * Removes the approved post from the list on success. Errors leave the list unchanged.
 */
class ApprovePostResponseListener implements ResponseListener {

    final ApprovePostConfirmListener confirmListener;

    ApprovePostResponseListener(ApprovePostConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    @Override
    public void onResponse(int code, JSONObject response) {
        // The approved post itself is removed, not the holder's row: the holder may have been
        // recycled to another post, or rows may have moved, since the tap.
        if (confirmListener.clickListener.adapter.posts.remove(confirmListener.clickListener.post)) {
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(int errorCode, JSONObject response) {

    }

    @Override
    public void onArrayResponse(int errorCode, JSONArray response) {

    }
}
