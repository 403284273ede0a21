/*
 * Handles a tap on the Reject entry of the admin post menu. It closes that menu and asks for a
 * yes/no confirmation. On Yes, RejectConfirmListener opens the reason dialog, using the tapped
 * view as the anchor.
 */
package com.melmetra.fittr.feeds.details;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

class RejectClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;
    final Post post;

    RejectClickListener(PostDetailFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;

    }

    @Override
    public void onClick(View view) {
        // fragment.dialog must already hold the menu that showAdminPostMenu shows, or this throws.
        fragment.dialog.dismiss();
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(fragment.context);
        alertDialogHelper.setTitle(ResourceUtils.getString(R.string.reject_post_str));
        alertDialogHelper.setDescription(ResourceUtils.getString(R.string.reject_post_confirmation_msg));
        // The tapped view is passed on because showRejectDialog inflates its layout relative to a
        // view.
        alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new RejectConfirmListener(this, view));
        alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });
        alertDialogHelper.show();
    }
}
