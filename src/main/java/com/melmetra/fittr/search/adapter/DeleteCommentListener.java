/*
 * Second step of deleting a comment: once the permission dialog grants, it shows a yes/no
 * confirmation whose yes button hands this object to DeleteConfirmListener. Its fields hold the
 * adapter, comment, tapped holder and view captured when delete was tapped, and the next steps
 * read them from here.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.model.Comment;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

class DeleteCommentListener implements ResultCallback {

    final CommentsAdapter adapter;
    final Comment comment;
    final RecyclerView.ViewHolder viewHolder;
    final View view;

    DeleteCommentListener(CommentsAdapter adapter, Comment comment, RecyclerView.ViewHolder viewHolder, View view) {
        this.adapter = adapter;
        this.comment = comment;
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public void onGranted(Integer identifier) {
        AlertDialogHelper dialogHelper = new AlertDialogHelper(adapter.context);
        dialogHelper.setTitle(ResourceUtils.getString(R.string.delete_comment));
        dialogHelper.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_comment));
        // Only yes continues; the no button and a denied permission end the flow with nothing
        // changed.
        dialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), new DeleteConfirmListener(this));
        dialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no), () -> {
        });
        dialogHelper.show();
    }

    @Override
    public void onDenied(Integer identifier) {

    }
}
