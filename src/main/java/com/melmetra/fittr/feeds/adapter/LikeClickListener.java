/*
 * Handles a tap on a row's heart by showing PermissionDialogHelper's dialog for the hosting
 * activity first. Only the granted callback, a LikeResultCallback holding this listener, calls
 * toggleLike with the same holder and post.
 */
package com.melmetra.fittr.feeds.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.permission.PermissionDialogHelper;

class LikeClickListener implements View.OnClickListener {

    final ChallengeFeedsAdapter adapter;
    final ChallengeFeedsAdapter.PostViewHolder holder;
    final Post post;

    LikeClickListener(ChallengeFeedsAdapter adapter, ChallengeFeedsAdapter.PostViewHolder holder, Post post) {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) adapter.context, 0, new LikeResultCallback(this));
    }
}
