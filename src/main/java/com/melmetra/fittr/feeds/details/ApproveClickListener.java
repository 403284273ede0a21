/*
 * Handles a tap on the Approve entry of the admin post menu. It closes that menu and asks for a
 * yes/no confirmation. It passes itself to ApproveConfirmListener so the confirmed step can reach
 * the fragment and post held here.
 */
package com.melmetra.fittr.feeds.details;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

class ApproveClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;
    final Post post;

    ApproveClickListener(PostDetailFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;

    }

    @Override
    public void onClick(View view) {
        // fragment.dialog is the menu dialog that showAdminPostMenu stored, and it must already be
        // set. Dismissing it first keeps the menu from staying on screen under the confirmation.
        fragment.dialog.dismiss();
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(fragment.context);
        alertDialogHelper.setTitle(ResourceUtils.getString(R.string.approve_post_str));
        alertDialogHelper.setDescription(ResourceUtils.getString(R.string.approve_post_confirmation_msg));
        // Only Yes continues the flow; the No listener below does nothing.
        alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new ApproveConfirmListener(this));
        alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });
        alertDialogHelper.show();
    }
}
