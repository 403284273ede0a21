/*
 * Guards the start of calls with one contact. onCallClicked and onVideoCallClicked check in order:
 * a blocked contact gets an unblock prompt, a telephony call gets an alert, an ongoing app call
 * gets an alert, and otherwise the call starts after checks on network, self-call and permissions.
 * The class is its own ConfirmDialog listener, so confirming the unblock prompt comes back through
 * onDialogConfirmed, which stores the contact and asks ChatService to unblock. The group-call
 * methods apply the same checks before starting a conference. The context must be an Activity,
 * because permission requests cast it back.
 */
package com.misarel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.misarel.StringResourceIds;
import com.misarel.call.WebRtcCallService;
import com.misarel.dashboard.DashboardActivity;
import com.misarel.newchat.ChatActivity;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.LoadingDialog;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;

public class CallActionHandler implements ConfirmDialog.DialogListener {

    /**
     * The Activity given to the constructor; it is cast back to Activity when permissions are
     * requested.
     */
    private final Context context;
    /**
     * The other party's JID. It must be non-null, since equals is called on it to refuse calls to
     * the user's own JID.
     */
    private final String contactJid;
    /**
     * Set by unblockUser when it is online; null before any unblock attempt.
     */
    private LoadingDialog loadingDialog;
    /**
     * Fixed at construction and checked before anything else by both click handlers.
     */
    private final boolean isBlocked;

    public CallActionHandler(Activity activity, boolean isUserBlocked, String jid) {
        context = activity;
        isBlocked = isUserBlocked;
        contactJid = jid;
    }

    /**
     * Checks the CALL Permissions.
     * if permission enabled starts ONE TO ONE VIDEO call
     * else Requests the CALL permissions
     */
    private void startVideoCall() {
        // Either condition shows the same msg_no_internet toast and stops without starting a call.
        if (!MessageSender.isNetworkAvailable(context)
                || contactJid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            ToastUtils.showToast(context, context.getString(StringResourceIds.msg_no_internet));
            return;
        }
        // Fires a reconnect request to ChatService without waiting for it; the call setup below
        // proceeds immediately.
        if (!ChatService.isConnectedAndAuthenticated()) {
            Intent chatService = new Intent(context, ChatService.class);
            chatService.setAction("com.contus.reconnect");
            context.startService(chatService);
        }
        // Video needs microphone, camera and phone-state permission. If any is missing, they are
        // requested with request code 235 and no call starts, so the Activity's permission result
        // handler must retry.
        if (hasPermission(context, Manifest.permission.RECORD_AUDIO)
                && hasPermission(context, Manifest.permission.CAMERA) && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            ArrayList<String> memberJid = new ArrayList<>();
            memberJid.add(contactJid);
            // The member list holds only the contact. The application context keeps the service
            // start independent of this Activity.
            WebRtcCallService.startOneToOneCall(MisaRelApplication.getAppContext(), contactJid, "video", memberJid);
        } else {
            PermissionUtils.requestVideoCallPermissions((Activity) context, 235);
        }
    }

    /**
     * Checks the CALL AUDIO Permissions.
     * if permission enabled starts ONE TO ONE AUDIO call
     * else Requests the CALL AUDIO permissions
     */
    public void startAudioCall() {
        if (!MessageSender.isNetworkAvailable(context)
                || contactJid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            ToastUtils.showToast(context, context.getString(StringResourceIds.msg_no_internet));
            return;
        }
        // Audio needs only microphone and phone-state permission, requested with code 237 when
        // missing. Unlike video, no reconnect of ChatService is attempted here.
        if (hasPermission(context, Manifest.permission.RECORD_AUDIO) && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            ArrayList<String> memberJid = new ArrayList<>();
            memberJid.add(contactJid);
            WebRtcCallService.startOneToOneCall(MisaRelApplication.getAppContext(), contactJid, "audio", memberJid);
        } else {
            PermissionUtils.requestAudioCallPermissions((Activity) context, 237);
        }
    }

    /**
     * Check if contact is blocked show a dialog to unblock contact.
     */
    private void showUnblockAudioCallDialog() {
        // The UNBLOCK state and this listener route the user's answer to onDialogConfirmed.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDialogListener(this);
        confirmDialog.setDialogState(ConfirmDialog.BusyDialogState.UNBLOCK);
        confirmDialog.showDialog(context.getString(StringResourceIds.msg_unblockAudioCall), context.getString(StringResourceIds.action_unblock),
                context.getString(StringResourceIds.action_cancel), ConfirmDialog.DialogType.DIALOG_DUAL, false);
    }

    /**
     * Check if contact is blocked show a dialog to unblock contact.
     */
    private void showUnblockVideoCallDialog() {
        // Same flow as the audio prompt; only the message text differs.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDialogListener(this);
        confirmDialog.setDialogState(ConfirmDialog.BusyDialogState.UNBLOCK);
        confirmDialog.showDialog(context.getString(StringResourceIds.msg_unblockVideoCall), context.getString(StringResourceIds.action_unblock),
                context.getString(StringResourceIds.action_cancel), ConfirmDialog.DialogType.DIALOG_DUAL, false);
    }

    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType dialogType, boolean isSuccess) {
        // On success, the contact's JID is saved under CALL_JID before the unblock request is
        // sent. Otherwise only the call id is cleared, and only when the context is a
        // DashboardActivity or ChatActivity.
        if (isSuccess) {
            SharedPreferenceManager.instance.storeStringInPreference("CALL_JID", contactJid);
            unblockUser();
            LogMessage.v("onDialogClosed", " success");
            // Dismisses the loading dialog that unblockUser may have just shown, after the request
            // has been handed to ChatService.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            LogMessage.v("onDialogClosed", " success");
            if (context instanceof DashboardActivity || context instanceof ChatActivity) {
                CallStateManager.setCallId(null);
            }
        }
    }

    @Override
    public void onOptionSelected(int action) {
    }

    /**
     * Send user unblock request.
     */
    private void unblockUser() {
        // Offline means a toast and no loading dialog, so loadingDialog keeps its previous value.
        if (!MessageSender.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(StringResourceIds.msg_no_internet));
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showProgress();
        // The unblock is an asynchronous ChatService request carrying the contact JID as the
        // user_jid extra.
        Intent unblockIntent = new Intent(context, ChatService.class);
        unblockIntent.putExtra("user_jid", contactJid);
        unblockIntent.setAction("com.contus.unblockuser");
        ChatOperationRequestHandler.sendChatServiceRequest(context, unblockIntent);
    }

    /**
     * Starts a one to one audio call, unless the contact is blocked
     * or another call is in progress.
     */
    public void onCallClicked() {

        // Blocking is checked first, so a blocked contact gets the unblock prompt even while
        // another call is running.
        if (isBlocked) {
            showUnblockAudioCallDialog();
        } else if (CallStateManager.isCallInProgress(context)) {
            showTelephonyCallAlert();
        } else if (CallStateManager.isVideoCallOngoing() || CallStateManager.isAudioCallOngoing()
                || CallStateManager.isConferenceCallOngoing() || CallStateManager.isMeetingCallOngoing()) {
            showOngoingCallAlert();
        } else {
            startAudioCall();
        }
    }

    /**
     * Checks of the permission is enabled.
     *
     * @param context Context of the activity.
     * @param permission Name of the permission.
     * @return Returns true if permission is enabled else false.
     */
    public boolean hasPermission(Context context, String permission) {
        // checkSelfPermission yields either PERMISSION_GRANTED or PERMISSION_DENIED.
        final int res = ContextCompat.checkSelfPermission(context, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks for the network connectivity.
     * If available, the conference call is initiated.
     *
     * @param callID Call room ID.
     */
    public void startGroupCall(String callID, ArrayList<String> memberJid) {
        // Offline shows the toast. A self-call returns below silently, unlike the one-to-one
        // methods.
        if (!MessageSender.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(StringResourceIds.msg_no_internet));
            return;
        }
        if (contactJid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            return;
        }
        if (!ChatService.isConnectedAndAuthenticated()) {
            Intent chatService = new Intent(context, ChatService.class);
            chatService.setAction("com.contus.reconnect");
            context.startService(chatService);
        }
        // Uses the same three permissions and request code 235 as video calls.
        if (hasPermission(context, Manifest.permission.RECORD_AUDIO)
                && hasPermission(context, Manifest.permission.CAMERA) && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // Mutates the caller's list: remove(Object) drops the first occurrence of the user's
            // own JID, so [me, a, b] becomes [a, b], and a list without it is left unchanged.
            memberJid.remove(SharedPreferenceManager.instance.getUserJidFromPreference());
            WebRtcCallService.startConferenceCall(MisaRelApplication.getAppContext(), contactJid, callID, memberJid);
        } else {
            PermissionUtils.requestVideoCallPermissions((Activity) context, 235);
        }

    }

    /**
     * Checks for the network connectivity.
     * If available, the conference call is initiated.
     *
     * @param callID Call room ID.
     */
    public void startGroupCallWithParticipants(String callID, ArrayList<String> memberJid) {
        if (!MessageSender.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(StringResourceIds.msg_no_internet));
            return;
        }
        if (contactJid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            return;
        }
        if (!ChatService.isConnectedAndAuthenticated()) {
            Intent chatService = new Intent(context, ChatService.class);
            chatService.setAction("com.contus.reconnect");
            context.startService(chatService);
        }
        if (hasPermission(context, Manifest.permission.RECORD_AUDIO)
                && hasPermission(context, Manifest.permission.CAMERA) && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // The contains check gives the same result as a direct remove; the caller's list is
            // still modified.
            if (memberJid.contains(SharedPreferenceManager.instance.getUserJidFromPreference())) {
                memberJid.remove(SharedPreferenceManager.instance.getUserJidFromPreference());
            }
            WebRtcCallService.startConferenceCall(MisaRelApplication.getAppContext(), contactJid, callID, memberJid);
        } else {
            PermissionUtils.requestVideoCallPermissions((Activity) context, 235);
        }

    }

    /**
     * Show a dialog to user, if he is in ongoing call.
     */
    public void showOngoingCallAlert() {
        // A single-button dialog with no listener set, so it only informs the user.
        new ConfirmDialog(context)
                .showDialog(context.getString(StringResourceIds.msg_ongoing_call_alert),
                        context.getString(StringResourceIds.action_Ok), context.getString(StringResourceIds.action_cancel),
                        ConfirmDialog.DialogType.DIALOG_SINGLE, false);
    }

    /**
     * Show a dialog to user, if a telephony call is in progress.
     */
    public void showTelephonyCallAlert() {
        new ConfirmDialog(context).showDialog(context.getString(StringResourceIds.msg_telephony_call_alert),
                context.getString(StringResourceIds.action_Ok),
                context.getString(StringResourceIds.action_cancel), ConfirmDialog.DialogType.DIALOG_SINGLE, false);
    }

    /**
     * Starts a one to one video call, unless the contact is blocked
     * or another call is in progress.
     */
    public void onVideoCallClicked() {
        // Same checks, in the same order, as onCallClicked, ending in a video call.
        if (isBlocked) {
            showUnblockVideoCallDialog();
        } else if (CallStateManager.isCallInProgress(context)) {
            showTelephonyCallAlert();
        } else if (CallStateManager.isVideoCallOngoing() || CallStateManager.isAudioCallOngoing()
                || CallStateManager.isConferenceCallOngoing() || CallStateManager.isMeetingCallOngoing()) {
            showOngoingCallAlert();
        } else {
            startVideoCall();
        }
    }
}
