/*
 * A response listener that ignores the reply to a post-view log request. Each of its three
 * callbacks only checks that its argument is non-null and throws if it is null.
 */
package com.melmetra.fittr.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melmetra.fittr.network.ResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class PostViewCallback implements ResponseListener {
    /**
     * Package-private, so only code in this package, such as PostViewTracker, can create one.
     */
    PostViewCallback() {
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onResponse(int i, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "response");
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onErrorResponse(int i, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "errorResponse");
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onArrayResponse(int i, JSONArray jSONArray) {
        Intrinsics.checkNotNullParameter(jSONArray, "response");
    }
}
