/*
 * Handles the reject item of a post's moderation menu. It dismisses the menu stored in the
 * adapter's dialog field and asks for confirmation. A yes hands this listener and the tapped view
 * to RejectPostConfirmListener, which opens the adapter's reason dialog; a no only closes the
 * prompt.
 */
package com.melmetra.fittr.feeds.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

class RejectPostClickListener implements View.OnClickListener {

    final ChallengeFeedsAdapter adapter;
    final ChallengeFeedsAdapter.PostViewHolder holder;
    final Post post;

    RejectPostClickListener(ChallengeFeedsAdapter adapter, ChallengeFeedsAdapter.PostViewHolder holder,Post post) {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.dismiss();
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(adapter.context);
        dialogHelper.setTitle(ResourceUtils.getString3(R.string.reject_post_str));
        dialogHelper.setDescription(ResourceUtils.getString3(R.string.reject_post_confirmation_msg));
        // The tapped view is kept so showRejectDialog can find its inflate root from it.
        dialogHelper.setPositiveButton(ResourceUtils.getString3(R.string.prompt_yes), new RejectPostConfirmListener(this,view));
        dialogHelper.setNegativeButton(ResourceUtils.getString3(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });
        dialogHelper.show();
    }
}
