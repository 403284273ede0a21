/*
 * Handles the reply to a request that removes a user from the reported list. Success drops that
 * user from the adapter and refreshes it, and failure shows an error banner on the clicked view.
 */
package com.melmetra.fittr.search.adapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import com.shasin.notificationbanner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoveReportCallback implements ResponseListener {
    private final RemoveReportClickListener listener;
    private final Buddie user;

    RemoveReportCallback(RemoveReportClickListener listener) {
        this.listener = listener;
        // Read when the listener builds this callback at click time, so the user stays fixed while
        // the request is pending.
        this.user = listener.adapter.users.get(listener.position);
    }

    @Override
    public void onResponse(int code, JSONObject object) {
        // Removes the user taken when the request was sent, so rows removed by the replies to
        // earlier requests do not shift it onto another user.
        listener.adapter.users.remove(user);
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(int code, JSONObject object) {
        // The banner needs both the anchor view and the context, so without either the failure is
        // silent.
        if (listener.anchorView != null && listener.adapter.context != null) {
            AppUtils.showBanner(listener.anchorView, listener.adapter.context, AppResources.getString3(R.string.prompt_something_went_wrong), Banner.ERROR);
        }
    }

    @Override
    public void onArrayResponse(int arg1, JSONArray arg2) {

    }
}
