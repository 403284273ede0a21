/*
 * When the approval request succeeds, reloads the same post through the fragment's loadPost so
 * that bindPost redraws it with its new status. Errors and array replies are ignored, and the
 * screen keeps the old state.
 */
package com.melmetra.fittr.feeds.details;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melmetra.fittr.network.ResponseListener;

class ApproveResponseListener implements ResponseListener {
    final ApproveConfirmListener confirmListener;

    ApproveResponseListener(ApproveConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(int i, JSONObject jsonobject) {
        ApproveClickListener clickListener = confirmListener.clickListener;
        // Reaches the fragment and post through the confirm and click listeners that built this
        // one.
        clickListener.fragment.loadPost(1, clickListener.post.getId());
    }

    @Override
    public void onError(int i, JSONObject jsonobject)
    {
    }

    @Override
    public void onArrayResponse(int i, JSONArray jsonarray)
    {
    }
}
