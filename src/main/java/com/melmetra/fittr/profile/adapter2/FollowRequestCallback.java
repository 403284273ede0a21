/*
 * Handles the server's reply to a follow request. It parses the reply into a FollowUnfollowStatus
 * and restyles the follow button from that status through FollowButtonUtils. It then marks every
 * stored FittrSyncedUser with the same id as followed in Realm.
 */
package com.melmetra.fittr.profile.adapter2;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.FittrSyncedUser;
import com.melmetra.fittr.profile.model.FollowUnfollowStatus;
import com.melmetra.fittr.utils.FollowButtonUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowRequestCallback implements ResponseListener {
    final TextView textView;
    final Context context;
    final String userId;

    FollowRequestCallback(
            BuddySuggestionViewHolder viewHolder,
            TextView textView,
            Context context,
            String userId) {
        this.textView = textView;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onResponse(int requestCode, JSONObject JSONObject) {
        // The LOWER_CASE_WITH_UNDERSCORES policy makes Gson read a field such as followStatus from
        // the JSON key follow_status.
        FollowUnfollowStatus followUnfollowStatus = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .fromJson(JSONObject.toString(), FollowUnfollowStatus.class);

        textView.setBackgroundTintList(FollowButtonUtils.followButtonColor(followUnfollowStatus.getFollowStatus()));
        textView.setText(FollowButtonUtils.followButtonText(context, followUnfollowStatus.getFollowStatus()));

        textView.setTextColor(FollowButtonUtils.followButtonTextColor(followUnfollowStatus.getFollowStatus()));
        final Realm realm = Realm.getDefaultInstance();
        // Realm does not allow a new transaction to start inside one already open on the same
        // thread. So when a transaction is open, the update runs directly inside it; otherwise
        // FollowStatusTransaction runs the same query in its own transaction.
        if (realm.isInTransaction()) {
            RealmQuery<FittrSyncedUser> results = realm.where(FittrSyncedUser.class);
            results.equalTo("userId", userId);
            RealmResults<FittrSyncedUser> objects = results.findAll();
            // isFollowing is set to true whatever status the server returned.
            objects.setBoolean("isFollowing", true);
        } else {
            realm.executeTransaction(new FollowStatusTransaction(this));
        }
        // Balances getDefaultInstance, which is reference counted per thread.
        realm.close();
    }

    @Override
    public void onError2(int errorCode, JSONObject jsonObject) {

    }


    @Override
    public void onArrayResponse(int requestCode, JSONArray jsonArray) {

    }
}
