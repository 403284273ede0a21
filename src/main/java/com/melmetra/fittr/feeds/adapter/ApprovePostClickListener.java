/*
 * Handles the approve item of a post's moderation menu. It closes the menu held in the adapter's
 * dialog field and asks the moderator to confirm. A yes passes this listener to
 * ApprovePostConfirmListener, which reads its adapter and post to send the approval; a no only
 * closes the prompt.
 */
package com.melmetra.fittr.feeds.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

class ApprovePostClickListener implements View.OnClickListener {

    final ChallengeFeedsAdapter adapter;
    final ChallengeFeedsAdapter.PostViewHolder holder;
    final Post post;

    ApprovePostClickListener(ChallengeFeedsAdapter adapter, Post post, ChallengeFeedsAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // adapter.dialog is the menu that showPostMenu stored. Dismissing it first keeps it from
        // staying open behind the confirmation prompt.
        adapter.dialog.dismiss();
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(adapter.context);
        dialogHelper.setTitle(ResourceUtils.getString3(R.string.approve_post_str));
        dialogHelper.setDescription(ResourceUtils.getString3(R.string.approve_post_confirmation_msg));
        dialogHelper.setPositiveButton(ResourceUtils.getString3(R.string.prompt_yes), new ApprovePostConfirmListener(this));
        dialogHelper.setNegativeButton(ResourceUtils.getString3(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });
        dialogHelper.show();
    }
}
