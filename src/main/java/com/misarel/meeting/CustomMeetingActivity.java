/*
 * Runs a Jitsi conference screen that logs each conference event, marks a meeting call as ongoing
 * with owner "manytomany" just before joining, and clears both once the conference ends.
 * CallStateManager holds this shared state, and onParticipantLeft shows a toast only while the
 * owner is still "manytomany", so leave announcements appear only between join and termination.
 * The nested Launcher builds the intent that starts this activity with the conference options.
 */
package com.misarel.meeting;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.misarel.utils.CallStateManager;
import com.talvotra.data.DataManager;
import com.talvotra.utils.Logger;
import com.talvotra.utils.SharedPreferenceManager;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public final class CustomMeetingActivity extends JitsiMeetActivity {
    /**
     * Single shared launcher; the marker constructor ignores its argument, so passing null is
     * enough.
     */
    public static final CustomMeetingActivity.Launcher launcher = new CustomMeetingActivity.Launcher(null);

    @Override
    public void onConferenceJoined(Map<String, Object> data) {
        Logger.i("Conference joined: " + data);
        super.onConferenceJoined(data);
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        Logger.i("Conference terminated: " + data);
        super.onConferenceTerminated(data);
        // Cleared after super has handled termination, so a later participant-left event finds no
        // owner and shows nothing.
        CallStateManager.setMeetingCallOngoing(false);
        CallStateManager.setCallOwner(null);
    }

    @Override
    public void onConferenceWillJoin(Map<String, Object> data) {
        Logger.i("Conference will join: " + data);
        // Call state is set before super, so it is already in place when the base class starts
        // joining.
        CallStateManager.setMeetingCallOngoing(true);
        CallStateManager.setCallOwner("manytomany");
        super.onConferenceWillJoin(data);
    }

    @Override
    public void onParticipantLeft(Map<String, Object> data) {
        StringBuilder toastMessage = new StringBuilder();
        if (Intrinsics.areEqual(CallStateManager.getCallOwner(), "manytomany")) {
            // If data is null or lacks "appJid", String.valueOf yields the text "null", which is
            // then compared and looked up as if it were a jid.
            String currentParticipantJid = String.valueOf(data != null ? data.get("appJid") : null);
            SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance;
            String currentUserJid = preferenceManager.getUserJidFromPreference();
            // only announce other participants, not the current user
            if (!Intrinsics.areEqual(currentParticipantJid, currentUserJid)) {
                toastMessage.append(DataManager.settingsManager.getDisplayName(String.valueOf(data != null ? data.get("appJid") : null)))
                        .append(" ").append("left the Meeting");
                Toast.makeText(this, toastMessage.toString(), Toast.LENGTH_LONG).show();
            }

        }
    }

    public static final class Launcher {

        public final void launch(Context context, JitsiMeetConferenceOptions options) {
            Intent intent = new Intent(context, CustomMeetingActivity.class);
            intent.setAction("org.jitsi.meet.CONFERENCE");
            intent.putExtra("JitsiMeetConferenceOptions", options);
            // NEW_TASK lets a non-activity context start the activity; EXCLUDE_FROM_RECENTS keeps
            // its task out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();

        }
    }

    public CustomMeetingActivity() {
        super();
    }

}
