/*
 * Runs after the permission dialog. On grant it parses the buddie's followingStatus as an int and
 * calls the adapter's follow when that maps to FollowStatus.FOLLOW, or unfollow for any other
 * status. On denial nothing happens.
 */
package com.melmetra.fittr.search.adapter;

import com.melmetra.fittr.follow.FollowStatus;
import com.melmetra.fittr.permission.ResultCallback;

class FollowDialogCallback implements ResultCallback {
    final FollowClickListener listener;

    FollowDialogCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(Integer num) {
        if (FollowStatus.fromValue(Integer.parseInt(listener.buddie.getFollowingStatus())) == FollowStatus.FOLLOW) {
            listener.adapter.follow(listener.buddie, listener.holder.followButton);
        } else {
            listener.adapter.unfollow(listener.buddie, listener.holder.followButton);
        }
    }

    @Override
    public void onDenied(Integer num) {
    }
}
