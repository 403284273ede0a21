/*
 * A Realm transaction body that sets isFollowing to true on every FittrSyncedUser whose userId
 * equals the owning FollowRequestCallback's id. Zero matches leaves the data unchanged, and
 * executeTransaction commits the change or cancels it on an exception.
 */
package com.melmetra.fittr.profile.adapter2;

import com.melmetra.fittr.profile.model.FittrSyncedUser;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

class FollowStatusTransaction implements Realm.Transaction {
    final FollowRequestCallback outer;

    FollowStatusTransaction(FollowRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<FittrSyncedUser> results = realm.where(FittrSyncedUser.class);
        results.equalTo("userId", outer.userId);
        RealmResults<FittrSyncedUser> objects = results.findAll();
        objects.setBoolean("isFollowing", true);
    }
}
