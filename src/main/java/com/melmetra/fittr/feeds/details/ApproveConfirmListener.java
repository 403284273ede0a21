/*
 * Runs when the approval is confirmed and sends the post's id with approval_flag 1 to the
 * post-state endpoint. The reply is handed to ApproveResponseListener, which reloads the post.
 */
package com.melmetra.fittr.feeds.details;

import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AlertDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveConfirmListener implements AlertDialogHelper.PositiveListener {
    final ApproveClickListener clickListener;

    ApproveConfirmListener(ApproveClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public void onAction() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("post_id", clickListener.post.getId());
            // Flag 1 matches the "1" code that bindPost shows as approved, as 2 matches rejected.
            requestObject.put("approval_flag", 1);

            ApiClient.sendJsonRequest(this.clickListener.fragment.context, 1,
                    1, "https://api.fitnessapp.example/v8/client/challenge/poststate", requestObject, new ApproveResponseListener(this), true);
        } catch (JSONException e) {
            // If the JSON cannot be built, no request is sent and the screen stays unchanged.
            e.printStackTrace();
        }
    }
}
