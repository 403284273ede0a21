// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (org.jitsi.meet.sdk), the screen of a video conference.
// The conference engine is not present: the activity takes its options from the intent (merged with the
// defaults), reports that it will join and has joined the room, and on leave() reports leaving and the end of
// the conference, then finishes. The app's conference callbacks are the hooks the subclasses override.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.PermissionListener;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetActivity extends FragmentActivity implements JitsiMeetActivityInterface {
    public static final String ACTION_JITSI_MEET_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    public static final String JITSI_MEET_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

    private JitsiMeetConferenceOptions options;
    private PermissionListener permissionListener;
    private boolean joined;

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.setAction(ACTION_JITSI_MEET_CONFERENCE);
        intent.putExtra(JITSI_MEET_CONFERENCE_OPTIONS, options);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        Intent intent = getIntent();
        if (intent != null && ACTION_JITSI_MEET_CONFERENCE.equals(intent.getAction())) {
            JitsiMeetConferenceOptions given = intent.getParcelableExtra(JITSI_MEET_CONFERENCE_OPTIONS);
            join(given);
        }
    }

    public JitsiMeetConferenceOptions getConferenceOptions() {
        return options;
    }

    public void join(JitsiMeetConferenceOptions given) {
        JitsiMeetConferenceOptions base = given != null ? given : new JitsiMeetConferenceOptions.Builder().build();
        options = base.withDefaults(JitsiMeet.getDefaultConferenceOptions());
        Map<String, Object> data = conferenceData();
        // In the SDK, will-join and joined arrive as events from the running conference after it
        // connects to the server. This stub calls both hooks right away, one after the other, on
        // the calling thread and before join returns, with the same data map.
        onConferenceWillJoin(data);
        joined = true;
        onConferenceJoined(data);
    }

    public void leave() {
        if (joined) {
            joined = false;
            Map<String, Object> data = conferenceData();
            onConferenceWillLeave(data);
            onConferenceTerminated(data);
        } else {
            finish();
        }
    }

    /** Tells the conference's JavaScript side the call status of this call. */
    public void sendCallStatus(String status) {
        WritableNativeMap data = new WritableNativeMap();
        data.putString("callStatus", status);
        ReactInstanceManagerHolder.emitEvent("callStatus", data);
    }

    private Map<String, Object> conferenceData() {
        Map<String, Object> data = new HashMap<>();
        if (options != null) {
            String server = options.getServerURL() != null ? options.getServerURL().toString() : "";
            data.put("url", server + (server.endsWith("/") || server.isEmpty() ? "" : "/") + (options.getRoom() != null ? options.getRoom() : ""));
        }
        return data;
    }

    public void onConferenceWillJoin(Map<String, Object> data) {
    }

    public void onConferenceJoined(Map<String, Object> data) {
    }

    public void onConferenceWillLeave(Map<String, Object> data) {
    }

    public void onConferenceTerminated(Map<String, Object> data) {
        finish();
    }

    public void onParticipantJoined(Map<String, Object> data) {
    }

    public void onParticipantLeft(Map<String, Object> data) {
    }

    public void onJoinedParticipantAppJid(Map<String, Object> data) {
    }

    public void onCallDuration(Map<String, Object> data) {
    }

    public void onInviteContactPeople(Map<String, Object> data) {
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }
}
