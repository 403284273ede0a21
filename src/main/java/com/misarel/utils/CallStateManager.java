/*
 * Holds the state of the app's current call in static fields, so every caller in the process
 * shares one copy. That state covers which kind of call is ongoing (audio, video, conference,
 * meeting), whether it is connected, its direction, owner, channel, key, room and participants,
 * plus whether a device phone call is active. Setters write the fields and getters read them, most
 * string getters turning null into an empty string, and resetCallState clears most per-call fields
 * when a call ends. It also posts a tappable call notification, reads the device telephony state,
 * resolves a display name for a JID and picks the audio-route icon.
 */
package com.misarel.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.misarel.DrawableResources;
import com.misarel.MipmapIds;
import com.talvotra.ChatColors;
import com.talvotra.MisaRelApplication;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.NotifyRefererUtils;
import com.talvotra.utils.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * <p> This is the central place to check if previous call  is active
 * and to fetch any data specific to ongoing call.
 */
@SuppressWarnings("unused")
public class CallStateManager {

    /**
     * Built from the package name so the action is unique to this app; it is evaluated once at
     * class load, which needs getAppContext to return a context by the first use of this class.
     */
    public static final String phoneCallStateAction = MisaRelApplication.getAppContext()
            .getPackageName() + ".action.PHONE_CALL_STATE_CHANGED";
    /**
     * Public and also written through setCutCall; getCutCall reports null as an empty string.
     */
    public static String cutCall;
    private static boolean videoCallOngoing = false;
    private static boolean audioCallOngoing = false;
    private static boolean conferenceCallOngoing = false;
    private static boolean meetingCallOngoing = false;
    /**
     * Set by callers; isCallInProgress and isPhoneRinging query the TelephonyManager directly
     * instead of reading this flag.
     */
    private static boolean phoneCallActive;
    private static String callKey;
    private static String callId;
    /**
     * Starts as "" but setCallStatus accepts null, which is why getCallStatus still guards against
     * it.
     */
    private static String callStatus = "";
    private static String callDirection;
    private static String callOwner;
    private static String callChannel;
    private static boolean callFlag = false;
    /**
     * Starts as "" but resetCallState sets it to null, which getRoomId maps back to "".
     */
    private static String roomId = "";
    private static boolean callConnected = false;
    private static Long callStartTime;
    /**
     * Null until setUsersList is called; the setter stores the caller's list reference itself, so
     * later changes to that list show through getUsersList.
     */
    private static ArrayList<String> usersList = null;
    private static final String TAG = CallStateManager.class.getSimpleName();

    /**
     * Private so the class is only used through its static members.
     */
    private CallStateManager() {
    }


    /** When the current call was answered; null while none is. */
    public static void setCallStartTime(Long startTime) {
        callStartTime = startTime;
    }

    public static void setCallKey(String callKey) {
        CallStateManager.callKey = callKey;
    }

    public static void setCallChannel(String callChannel) {
        CallStateManager.callChannel = callChannel;
    }

    public static void setCallFlag(boolean callFlag) {
        CallStateManager.callFlag = callFlag;
    }

    public static void setCutCall(String cutCall) {
        CallStateManager.cutCall = cutCall;
    }

    public static void setCallConnected(boolean callConnected) {
        LogMessage.d(TAG, "setIsCallConnected: " + callConnected);
        CallStateManager.callConnected = callConnected;
    }

    public static void setCallId(String callId) {
        CallStateManager.callId = callId;
    }

    /**
     * Sets the audio call ongoing state
     *
     * @param isCallOngoing state of the audio call
     */
    public static void setAudioCallOngoing(boolean isCallOngoing) {
        LogMessage.d(TAG, "setIsOnGoingAudioCall: " + isCallOngoing);
        audioCallOngoing = isCallOngoing;
    }

    public static void setConferenceCallOngoing(boolean isConferenceCallOngoing) {
        LogMessage.d(TAG, "setIsOnGoingConferenceCall: " + isConferenceCallOngoing);
        conferenceCallOngoing = isConferenceCallOngoing;
    }

    public static void setMeetingCallOngoing(boolean isMeetingCallOngoing) {
        LogMessage.d(TAG, "setIsOnGoingMeetingCall: " + isMeetingCallOngoing);
        meetingCallOngoing = isMeetingCallOngoing;
    }

    /**
     * Sets video call ongoing state
     *
     * @param videoCallOngoing state of the video call
     */
    public static void setVideoCallOngoing(boolean videoCallOngoing) {
        LogMessage.d(TAG, "isOnGoingVideoCall: " + videoCallOngoing);
        CallStateManager.videoCallOngoing = videoCallOngoing;
    }

    /**
     * Sets phone call received  state
     *
     * @param phoneCallActive phone call received on device
     */
    public static void setPhoneCallActive(boolean phoneCallActive) {
        CallStateManager.phoneCallActive = phoneCallActive;
    }

    public static void setRoomId(String roomId) {
        CallStateManager.roomId = roomId;
    }

    public static void setUsersList(ArrayList<String> usersList) {
        CallStateManager.usersList = usersList;
    }

    /**
     * Posts a notification with the given title and text that opens the chat activity when tapped.
     * On Android O and later the channel id comes from a freshly built channel when the
     * change-flag preference is set, otherwise from the stored single-channel id. Below O the
     * "call" id is kept, and the platform ignores channels there.
     */
    public static void showCallNotification(Context context, String title, String
            description) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance;
        // The NOTIFICATION_SOUND preference is only used when a new channel has to be built.
        boolean isSoundOnly = preferenceManager.getBooleanFromPreference(Constants
                .NOTIFICATION_SOUND);
        NotificationManager notificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "call";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (preferenceManager.getBooleanFromPreference(Constants.KEY_CHANGE_FLAG)) {
                channelId = NotifyRefererUtils.buildNotificationChannel(context, notificationManager, isSoundOnly);
            } else {
                channelId = preferenceManager.getStringFromPreference(SharedPreferenceManager.KEY_CHANNEL_SINGLE_ID);
            }
        }
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                channelId);
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setColor(ContextCompat.getColor(context, ChatColors
                .colorPrimary));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(description);
        mBuilder.setAutoCancel(true);
        NotifyRefererUtils.setNotificationSound(mBuilder);
        Intent notificationIntent = new Intent(context, MisaRelApplication
                .resolveChatActivityClass());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra tells the launched activity that it was opened from this call notification.
        notificationIntent.putExtra("is_call_notification", true);
        // Request code 123 and notification id 123 are fixed, so each call replaces the previous
        // call notification instead of stacking. FLAG_UPDATE_CURRENT refreshes the extras of the
        // existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(123, mBuilder.build());
    }

    public static boolean isPhoneCallActive() {
        return phoneCallActive;
    }

    /**
     * Notify the call events
     *
     * @param event call events
     */
    public static void onCallEventHook(String event) {

    }

    /**
     * Fetch the call direction
     *
     * @return direction
     */
    public static String getCallDirection() {
        LogMessage.i(TAG, "call direction :" + callDirection);
        // Null maps to "", so callers can compare with equals without a null check.
        return (callDirection != null) ? callDirection : "";
    }

    /**
     * Sets the direction of the call
     *
     * @param callDirection direction of the call
     */
    public static void setCallDirection(String callDirection) {
        LogMessage.i(TAG, "set call direction :" + callDirection);

        CallStateManager.callDirection = callDirection;
    }

    /**
     * Returns the owner of the call
     *
     * @return caller user jid
     */
    public static String getCallOwner() {
        return (callOwner != null) ? callOwner : "";
    }

    /**
     * Sets the owner of the call
     *
     * @param callOwner caller user jid
     */
    public static void setCallOwner(String callOwner) {
        CallStateManager.callOwner = callOwner;
    }

    /**
     * Sets the call status
     *
     * @param callStatus call status
     */
    public static void setCallStatus(String callStatus) {
        LogMessage.i(TAG, "setCallStatus() :" + callStatus);
        CallStateManager.callStatus = callStatus;
    }

    /**
     * Returns the call status
     *
     * @return callStatus call status
     */
    public static String getCallStatus() {
        LogMessage.i(TAG, "getCallStatus() :" + callStatus);
        return (callStatus != null) ? callStatus : "";
    }

    public static String getCallKey() {
        return (callKey != null) ? callKey : "";
    }

    public static String getCallChannel() {
        // Unlike most getters here this returns null as stored, for example after resetCallState.
        return callChannel;
    }

    public static boolean isCallFlag() {
        return callFlag;
    }

    /**
     * Clears the video, audio and conference flags, the connected flag, and the direction, owner,
     * channel, key, room and participant fields. The meeting flag, call status, call id, start
     * time, call flag, cut-call value and phone-call flag keep their values and must be reset
     * through their own setters.
     */
    public static void resetCallState() {
        CallStateManager.setVideoCallOngoing(false);
        CallStateManager.setAudioCallOngoing(false);
        CallStateManager.setConferenceCallOngoing(false);
        CallStateManager.setCallConnected(false);
        CallStateManager.setCallDirection(null);
        CallStateManager.setCallOwner(null);
        CallStateManager.setCallChannel(null);
        CallStateManager.setCallKey(null);
        CallStateManager.setRoomId(null);
        CallStateManager.setUsersList(null);
    }

    public static String getCutCall() {
        if (cutCall != null) {
            return cutCall;
        } else {
            return "";
        }
    }

    /**
     * Get the roomId of the conference call
     *
     * @return roomId
     */
    public static String getRoomId() {
        return (roomId != null) ? roomId : "";
    }


    public static String getCallId() {
        return "";
    }

    /**
     * Returns the conference participants
     *
     * @return list of the caller jids
     */
    public static ArrayList<String> getUsersList() {
        // May be null, both before any setUsersList call and after resetCallState.
        return usersList;
    }

    public static boolean isCallConnected() {
        // Each read is logged at debug level; the ongoing-call getters below do the same.
        LogMessage.d(TAG, "isCallConnected: " + callConnected);
        return callConnected;
    }


    /**
     * Returns hte flag of the Conference call is Ongoing
     *
     * @return conference call has ongoing or not
     */
    public static boolean isConferenceCallOngoing() {
        LogMessage.d(TAG, "isOnGoingConferenceCall: " + conferenceCallOngoing);
        return conferenceCallOngoing;
    }

    /**
     * Returns hte flag of the Meeting call is Ongoing
     *
     * @return meeting call has ongoing or not
     */
    public static boolean isMeetingCallOngoing() {
        LogMessage.d(TAG, "isOnGoingMeetingCall: " + meetingCallOngoing);
        return meetingCallOngoing;
    }

    /**
     * Returns hte flag of the Audio call is Ongoing
     *
     * @return audio call has ongoing or not
     */
    public static boolean isAudioCallOngoing() {
        LogMessage.d(TAG, "isOnGoingAudioCall: " + audioCallOngoing);
        return audioCallOngoing;
    }

    /**
     * Returns hte flag of the video call is Ongoing
     *
     * @return video call has ongoing or not
     */
    public static boolean isVideoCallOngoing() {
        LogMessage.d(TAG, "isOnGoingVideoCall: " + videoCallOngoing);
        return videoCallOngoing;
    }


    private static int getNotificationIcon() {
        LogMessage.i(TAG, "getNotificationIcon()");
        // LOLLIPOP and later get the small notification icon, older versions the launcher icon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                MipmapIds.ic_notification_small : MipmapIds.ic_launcher;
    }

    /**
     * Fetches the name of the contact based on jid
     *
     * @param jid jid
     * @return user name
     */
    public static String getDisplayNameForJid(String jid) {
        Roster roster = DataManager.rosterManager.getRosterByJid(jid);
        // Starts from the user part derived from the JID, so a contact missing from the roster
        // still gets a name.
        String name = ChatUtils.getUserFromJid(jid);
        if (roster != null) {
            Vcard vcard = roster.getVcard();
            if (vcard != null) {
                // A roster entry that has a vCard supplies the nickname in place of the
                // JID-derived name.
                name = vcard.getNickName();
            }
        }
        return name;
    }

    public static boolean isCallInProgress(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // OFFHOOK means a device call is dialing, active or on hold; a call that is only ringing
        // is reported by isPhoneRinging instead.
        return (tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
    }

    public static boolean isPhoneRinging(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING);
    }

    /**
     * Only the earpiece and speakerphone cases set the activated state (false and true), so
     * Bluetooth and wired headset leave the view's activation as it was. An unmatched route name
     * leaves the view untouched, and a null routeName throws because switch on a null String does.
     */
    public static void setAudioRouteIcon(ImageView audioRoute, String routeName, String callType) {
        switch (routeName) {
            case "Bluetooth":
                callType.equals("audio");
                audioRoute.setImageResource(DrawableResources.ic_bluetooth);
                break;
            case "Earpiece":
                callType.equals("audio");
                audioRoute.setImageResource(DrawableResources.speaker_icon);
                audioRoute.setActivated(false);
                break;
            case "SpeakerPhone":
                callType.equals("audio");
                audioRoute.setImageResource(DrawableResources.ic_active_speaker_icon);
                audioRoute.setActivated(true);
                break;
            case "WiredHeadset":
                callType.equals("audio");
                audioRoute.setImageResource(DrawableResources.ic_headset_icon);
                break;
        }
    }

}
