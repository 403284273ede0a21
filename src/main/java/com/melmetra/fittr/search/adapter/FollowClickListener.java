/*
 * Handles a tap on a row's follow button by opening the permission dialog on the adapter's
 * context, which must be an AppCompatActivity. It carries the adapter, the row's Buddie and its
 * holder so that FollowDialogCallback can act on them once permission is granted.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.model.myprofile.Buddie;

class FollowClickListener implements View.OnClickListener {
    final BuddiesAdapter adapter;
    final Buddie buddie;
    final BuddiesAdapter.BuddieViewHolder holder;

    FollowClickListener(BuddiesAdapter adapter, Buddie buddie, BuddiesAdapter.BuddieViewHolder holder) {
        this.adapter = adapter;
        this.buddie = buddie;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) adapter.context, 0, new FollowDialogCallback(this));
    }
}
