/*
 * Collects viewed post ids in memory and reports them to the server in batches. trackPost adds ids
 * to a set and flushes once the set reaches ten. sendPendingPosts can also be called directly to
 * send whatever is pending.
 */
package com.melmetra.fittr.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melmetra.fittr.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class PostViewTracker {
    private final Context context;
    /**
     * A set, so a post viewed several times before a flush is reported only once.
     */
    private final HashSet<String> postIds;

    public PostViewTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.postIds = new HashSet<>();
    }

    public final void trackPost(String postId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        // The size is checked before adding. With nine ids pending, a new tenth id makes ten and
        // triggers a send. A repeated id leaves nine, but still sends those nine.
        if (this.postIds.size() >= 9) {
            this.postIds.add(postId);
            sendPendingPosts();
        } else {
            this.postIds.add(postId);
        }
    }

    public final void sendPendingPosts() {
        if (this.postIds.isEmpty()) {
            return;
        }
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(this.postIds);
            JSONArray jSONArray = new JSONArray(arrayList);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("post_ids", jSONArray);
            // Sent ids are removed before the request is issued, so only ids tracked later stay
            // pending. If building the JSON throws, nothing is removed and the ids wait for the
            // next flush.
            this.postIds.removeAll(arrayList);
            ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.fitness-app.example/v8/client/logpostsview", jSONObject, new PostViewCallback(), false);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
