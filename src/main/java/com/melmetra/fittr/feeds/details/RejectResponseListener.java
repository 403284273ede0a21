/*
 * Gets the reply to the reject request. On success it reloads the post so bindPost shows the
 * rejected status and reason. On error it clears the post's reported flag.
 */
package com.melmetra.fittr.feeds.details;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melmetra.fittr.network.ResponseListener;

class RejectResponseListener implements ResponseListener {
    final RejectSubmitListener submitListener;

    RejectResponseListener(RejectSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(int result, JSONObject object) {
        submitListener.fragment.loadPost(1, submitListener.post.getId());
    }

    @Override
    public void onError(int result, JSONObject object) {
        // The post is not reloaded on error, so the screen keeps what it last drew.
        submitListener.post.setReported(false);

    }

    @Override
    public void onArrayResponse(int result, JSONArray object) {

    }
}
