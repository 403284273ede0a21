/*
 * Loads a page of live-session comments from the server and publishes the outcome through a
 * MutableResponse that observers read via getComments. fetchComments builds the query URL and
 * hands it to ApiClient with a listener. That listener either posts the parsed comment list as
 * success or posts an error. No results are returned directly; each call's outcome arrives later
 * on the same comments object.
 */
package com.melmetra.fittr.livestream.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.livestream.comment_module.model.LiveSessionComment;
import com.melmetra.fittr.livestream.comment_module.model.SocketMessageList;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveCommentsViewModel extends AndroidViewModel {
    @NotNull
    private final Application application;
    @NotNull
    private MutableResponse<ArrayList<LiveSessionComment>> comments;

    @NotNull
    public final MutableResponse<ArrayList<LiveSessionComment>> getComments() {
        return this.comments;
    }

    public final void fetchComments(final int requestCode, @NotNull final String postId, @NotNull final String limit, @NotNull String commentId) {
        String requestCodeText = String.valueOf(requestCode);
        // post_id, limit and comment_id are placed into the query as given.
        String url = "https://api.workout.example/v8/client/livecomments?post_id=" + postId + "&limit=" + limit + "&comment_id=" + commentId;
        JSONObject requestBody = null;
        ResponseListener listener = (ResponseListener) (new ResponseListener() {
            // JSON array responses are ignored; only object responses are parsed.
            @Override
            public void onArrayResponse(int requestId, @Nullable JSONArray jsonArray) {
            }

            @Override
            public void onError2(int requestId, @NotNull JSONObject error) {
                // Any error posts an error state without details; the error body is not read.
                LiveCommentsViewModel.this.getComments().postError();
            }

            @Override
            public void onResponse(int requestId, @NotNull JSONObject jsonObject) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Maps snake_case JSON keys to camelCase fields, so a JSON key socket_messages
                // fills a field named socketMessages.
                FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Gson gson = gsonBuilder.setFieldNamingPolicy(namingPolicy).create();
                SocketMessageList list_response = (SocketMessageList) gson.fromJson(String.valueOf(jsonObject), SocketMessageList.class);
                LiveCommentsViewModel.this.getComments().postSuccess(list_response.getSocketMessages());
            }
        });
        // The request body is null, and requestCode is passed so ApiClient can tag the request.
        ApiClient.sendJsonRequest(this.application, requestCode, 0, url, requestBody, listener, false);
    }

    public LiveCommentsViewModel(@NotNull Application mContext) {
        super(mContext);
        this.application = mContext;
        this.comments = new MutableResponse();
    }
}
