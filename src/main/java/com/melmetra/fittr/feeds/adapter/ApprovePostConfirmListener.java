/*
 * Sends the approval once the moderator confirms. It builds a body with the post id and approval
 * flag 1, logs an Approved moderation event through the adapter, then posts the body to the
 * post-state endpoint with ApprovePostResponseListener as the reply handler.
 */
package com.melmetra.fittr.feeds.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AlertDialogHelper;

class ApprovePostConfirmListener implements AlertDialogHelper.PositiveListener {

    final ApprovePostClickListener clickListener;


    ApprovePostConfirmListener(ApprovePostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAction() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("post_id", clickListener.post.getId());
            jsonObject.put("approval_flag", 1);
            // The event is logged before the request is sent, so it is recorded whatever the
            // server answers.
            clickListener.adapter.trackModeration(clickListener.post,"Approved","");
            ApiClient.sendJsonRequest(clickListener.adapter.context, 1, 1, "https://backend.example/v8/client/challenge/poststate", jsonObject,
                    new ApprovePostResponseListener(this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
