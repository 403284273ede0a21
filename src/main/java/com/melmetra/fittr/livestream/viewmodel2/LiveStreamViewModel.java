package com.melmetra.fittr.livestream.viewmodel2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.feeds.models.LiveStreamPostData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.FittrUploadService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server side of one live session for LiveVideoActivity: starts, updates, ends and leaves the live,
 * fetches the recording's resourceId and sid, and tells the audience whether the post is still live.
 */
public final class LiveStreamViewModel extends AndroidViewModel implements ResponseListener {
    private static final String LIVE_URL = "https://api.workout.example/v8/live_session/";
    private static final int START = 1, UPDATE = 2, RESOURCE_IDS = 3, END = 4, LEAVE = 5, WATCH_STREAM = 6, WATCH_CHANNEL = 7;

    private final MutableLiveData<JSONObject> resourceIds = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> sessionEnd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> liveState = new MutableLiveData<>();
    private Context context;

    public LiveStreamViewModel(Application application) {
        super(application);
        this.context = application;
    }

    /** Requests are sent with the screen's context, so their loaders and alerts show on it. */
    public void attach(Context context) {
        this.context = context;
    }

    public LiveData<JSONObject> resourceIds() {
        return resourceIds;
    }

    public LiveData<JSONObject> sessionEndEvents() {
        return sessionEnd;
    }

    public LiveData<Boolean> liveState() {
        return liveState;
    }

    public void startLiveStream(String postId) {
        post(START, "start", put(new JSONObject(), "post_id", postId));
    }

    public void updateLiveStream(String postId, String liveStreamId) {
        post(UPDATE, "update", put(put(new JSONObject(), "post_id", postId), "live_stream_id", liveStreamId));
    }

    public void fetchResourceIds(String postId, String channelName) {
        post(RESOURCE_IDS, "recording", put(put(new JSONObject(), "post_id", postId), "live_stream_id", channelName));
    }

    public void endLive(JSONObject json) {
        post(END, "end", json);
    }

    public void leaveLive(JSONObject json) {
        post(LEAVE, "leave", json);
    }

    /** Registers the audience member as a watcher of the channel. */
    public void watchChannel(String channelName) {
        post(WATCH_CHANNEL, "watch", put(new JSONObject(), "live_stream_id", channelName));
    }

    /** Loads the post; liveState gets true while it is a live post that has not finished (status "2"). */
    public void watchStream(String postId) {
        ApiClient.sendJsonRequest(context, WATCH_STREAM, 0, "https://api.workout.example/v8/client/posts?post_id=" + postId, null, this, true);
    }

    /** Leaves the live-session socket of the application. */
    public void disconnect() {
        FittrApplication.getInstance().getSocket().disconnect();
    }

    /** Uploads the edited post (its snapshot image) through the upload service. */
    public void sharePost(Post post, View view) {
        Intent intent = new Intent(getApplication(), FittrUploadService.class);
        intent.putExtra(FittrUploadService.postDataKey, post);
        getApplication().startService(intent);
    }

    private void post(int requestCode, String path, JSONObject body) {
        ApiClient.sendJsonRequest(context, requestCode, 1, LIVE_URL + path, body, this, false);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            result = response;
        }
        switch (requestCode) {
            case UPDATE:
            case RESOURCE_IDS:
                // A new pair of recording ids is published; the same pair again is not, so a
                // refresh that changes nothing ends there.
                JSONObject last = resourceIds.getValue();
                if (result.has("resourceId") && result.has("sid") && (last == null
                        || !result.optString("resourceId").equals(last.optString("resourceId"))
                        || !result.optString("sid").equals(last.optString("sid")))) {
                    resourceIds.postValue(result);
                }
                break;
            case END:
                sessionEnd.postValue(result);
                break;
            case WATCH_STREAM:
                JSONObject postJson = result.optJSONObject("post");
                Post post = postJson == null ? null : new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(postJson.toString(), Post.class);
                LiveStreamPostData live = post == null ? null : post.getLiveData();
                liveState.postValue(live != null && live.getIsLivePost() != null && live.getIsLivePost() == 1
                        && !"2".equals(live.getLiveSessionStatus()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int requestCode, JSONObject error) {
        // Without an answer the audience gets the post details instead of the room.
        if (requestCode == WATCH_STREAM) {
            liveState.postValue(false);
        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }

    @Override
    protected void onCleared() {
        context = getApplication();
    }
}
