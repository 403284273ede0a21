/*
 * Handles the block option in a reported user's popup. For admins it posts the user's id and hands
 * the reply to a BlockUserCallback, then refreshes the list and closes the popup.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;

class BlockUserClickListener implements View.OnClickListener {
    final ReportedUsersAdapter adapter;
    final int position;
    final View anchorView;

    BlockUserClickListener(ReportedUsersAdapter adapter, int position, View anchorView) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", adapter.users.get(position).getUserId());

            // Only an admin flag of exactly 1 sends the request. The callback is built here, so it
            // holds the user at this position now.
            if (FittrPreferences.getIsAdmin(adapter.context) == 1) {
                ApiClient.sendJsonRequest(adapter.context, 1, 1, "https://api.service.example/v8/admin/post/blockuser", jsonObject, new BlockUserCallback(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        adapter.dialog.dismiss();
    }
}
