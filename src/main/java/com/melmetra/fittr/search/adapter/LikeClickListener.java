/*
 * Click handler for a row's heart: every tap opens the permission dialog, whose grant reaches
 * LikeDialogListener and then likeComment with the holder and comment captured at bind time. The
 * adapter's context must be an AppCompatActivity for the cast.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.model.Comment;

class LikeClickListener implements View.OnClickListener {

    final CommentsAdapter adapter;
    final CommentsAdapter.CommentViewHolder viewHolder;
    final Comment comment;

    LikeClickListener(CommentsAdapter adapter, CommentsAdapter.CommentViewHolder viewHolder, Comment comment) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) adapter.context, 0, new LikeDialogListener(this));
    }
}
