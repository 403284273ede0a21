/*
 * Handles the remove-from-reported option. For admins it sends a request with the user's id in the
 * path and a RemoveReportCallback, then always refreshes and closes the popup.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.FittrPreferences;

class RemoveReportClickListener implements View.OnClickListener {
    final ReportedUsersAdapter adapter;
    final int position;
    final View anchorView;

    RemoveReportClickListener(ReportedUsersAdapter adapter, int position, View anchorView) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        try {
            if (FittrPreferences.getIsAdmin(adapter.context) == 1) {
                ApiClient.sendJsonRequest(adapter.context, 1, 3, "https://api.service.example/v8/admin/removeuserfromreported/" + adapter.users.get(position).getUserId(), null, new RemoveReportCallback(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These run whether or not a request went out. The dialog is the popup shown by
        // showMoreMenu whose option was tapped.
        adapter.notifyDataSetChanged();
        adapter.dialog.dismiss();
    }
}
