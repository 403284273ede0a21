/*
 * Report action from the more-actions popup. It closes that popup through adapter.actionDialog,
 * which showMoreActionsPopup created before attaching this listener, then asks for permission and
 * passes the tapped view on to ReportCommentDialogListener.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.model.Comment;

class ReportCommentClickListener implements View.OnClickListener {

    final CommentsAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final Comment comment;

    ReportCommentClickListener(CommentsAdapter adapter, RecyclerView.ViewHolder holder, Comment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        adapter.actionDialog.dismiss();
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) adapter.context, 0, new ReportCommentDialogListener(this, view));
    }
}
