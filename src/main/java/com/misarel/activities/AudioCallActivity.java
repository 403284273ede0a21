/*
 * Runs the full-screen call screen for an incoming call, which can be audio, video or a
 * conference. It reads the call details from the launching intent and shows the incoming layout
 * with a swipe control and answer and reject buttons. It closes itself after 20 seconds if the
 * call is not answered or rejected. Answering joins the room through ConferenceCallManager and
 * then finishes this screen. Call progress arrives as local broadcasts from WebRtcCallService,
 * which update the title text and the status shared through CallStateManager, or close the screen.
 * User actions go back to the service through sendCallAction, and the activity stays bound to the
 * service from onStart to onStop.
 */
package com.misarel.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.misarel.call.CallAudioManager;
import com.misarel.call.WebRtcCallService;
import com.misarel.call.conference.ConferenceCallManager;
import com.misarel.DrawableResources;
import com.misarel.ResourceIds;
import com.misarel.LayoutIds;
import com.misarel.StringResourceIds;
import com.misarel.StyleIds;
import com.misarel.extensions.ChatExtensionsKt;
import com.misarel.utils.PermissionUtils;
import com.misarel.utils.ArrowUtils;
import com.misarel.utils.CallStateManager;
import com.misarel.views.CircularImageView;
import com.misarel.views.RippleBackgroundView;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jitsi.meet.sdk.JitsiMeetActivityInterface;

/**
 * Activity For Audio Call Controls.
 */
public class AudioCallActivity extends BaseCallActivity implements View.OnClickListener, JitsiMeetActivityInterface {

    /**
     * Tag For Class.
     */
    private static final String TAG2 = AudioCallActivity.class.getSimpleName();


    /**
     * Broadcast receiver instance.
     */

    private CallStatusReceiver statusReceiver;

    /**
     * WebRtcCallService instance.
     */
    private WebRtcCallService callService;

    /**
     * UI elements.
     */
    private TextView titleText, cancelText, callAgainText;
    private ImageView swipeImage, upArrowImage1, upArrowImage2,
            downArrowImage1, downArrowImage2;

    /**
     * True from touch-down until the finger has moved more than 100 pixels net in either
     * direction. A move can only trigger answer or reject once it has turned false.
     */
    private boolean isSwipeActive;

    /**
     * Y of the previous touch event, updated on every move so each scroll step is the distance
     * since the last event rather than since touch-down.
     */
    private float touchStartY;

    private RippleBackgroundView rippleBackground;

    /**
     * Running net vertical drag since touch-down; upward moves make it negative, downward moves
     * positive.
     */
    private float swipeOffset;
    private String callType, roomId, callMode;
    /**
     * Read from the call_answered extra, defaulting to false; when true the call is answered as
     * soon as the screen opens or receives a new intent.
     */
    private Boolean callAnswered;

    private String callerId;
    /**
     * Participants of a conference call; onCreate copies them into targetUsers when callMode is
     * not onetoone.
     */
    private ArrayList<String> callUsers;
    private Drawable placeholderDrawable;
    /**
     * Users handed to ConferenceCallManager in onPostCreate: the caller alone for onetoone,
     * otherwise every entry of callUsers.
     */
    private ArrayList<String> targetUsers;
    private String nickName;
    ImageView backImage, answerImage, rejectImage, muteImage, speakerImage, hangupImage;
    CircularImageView profileImage;
    TextView nameText;
    RelativeLayout incomingCallLayout, ongoingCallLayout;
    View rootLayout;
    /**
     * Handler created on the main thread in onCreate that holds the 20-second incoming timeout;
     * the answer, reject and destroy paths remove the pending callback.
     */
    private Handler uiHandler;

    private String callDirection;
    /**
     * Guards finishCall so finish() runs at most once through it, even when several broadcasts ask
     * to close; compareAndSet flips it only on the first call.
     */
    final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Display names for a conference call; loadProfile falls back to nickName when this extra is
     * absent.
     */
    private ArrayList<String> callUserNames;
    /**
     * Set from the result of bindService in onStart. onStop unbinds only while it is true and
     * clears it at once.
     */
    private boolean serviceBound= false;

    /**
     * Receives the binder from WebRtcCallService; the cast requires the service to return a
     * LocalBinder from its onBind.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            LogMessage.i(TAG2, "service connected");
            WebRtcCallService.LocalBinder binder = (WebRtcCallService.LocalBinder) service;
            callService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(final ComponentName arg0) {
            LogMessage.i(TAG2, "service disconnected");
            // Only the service reference is cleared here; serviceBound keeps its value, so onStop
            // still unbinds.
            callService = null;
        }
    };
    private RelativeLayout retryLayout;

    /**
     * Display audio devices dialog.
     */
    private void showAudioDevicesDialog() {
        // Device names come from the shared CallAudioManager and are copied into an array, so the
        // index the dialog reports maps back to the same entry in onAudioDeviceChosen.
        Set<String> audioDevices = CallAudioManager.getInstance(appContext).getAvailableAudioDevices();
        LogMessage.i(TAG2, "handleSpeaker#audioDevices:" + audioDevices.toString());
        String[] devices = audioDevices.toArray(new String[0]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.AudioDevicesDialogStyle);

        builder.setItems(devices, (dialog, which) -> onAudioDeviceChosen(devices, dialog, which));
        Dialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            // Only dimming is cleared, so the call screen stays fully visible behind the list;
            // getWindow can return null, hence the check.
            dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog1.show();
    }


    /**
     * Configure audio device when an option has been chosen.
     * @param devices array of devices.
     * @param dialog di interface.
     * @param which   selected device.
     */
    private void onAudioDeviceChosen(String[] devices, DialogInterface dialog, int which) {
        // which is a position in devices, the same array that was shown as the dialog items.
        String chosenDevice = devices[which];
        // The speaker icon is set to the chosen name before CallAudioManager switches the route.
        CallStateManager.setAudioRouteIcon(speakerImage, chosenDevice, "audio");
        LogMessage.i(TAG2,"handleSpeaker#choosendevice:"+chosenDevice);
        CallAudioManager.getInstance(appContext).selectAudioDevice(chosenDevice);
    }

    /**
     * Listens for the two local broadcast actions of WebRtcCallService: a status text in
     * call_status and a call event in extra_call_event. Status updates write both the title and
     * the status kept in CallStateManager, so updateMuteStatus can restore it later. Ending
     * statuses and events go through finishCall.
     */
    private class CallStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String event = intent.getAction();
            if (event != null && intent.getAction().equals(WebRtcCallService.Companion.getCallStatusAction())) {
                String status = intent.getStringExtra("call_status");
                // Broadcasts without a status are ignored.
                if (status == null) {
                    return;
                }
                LogMessage.i(TAG2, "received call status: " + status);
                switch (status) {
                    case "ringing":
                    case "Reconnecting":
                        setCallStatus(status);
                        CallStateManager.setCallStatus(status);
                        break;

                    case "disconnected":
                        // finish() only schedules the close, so the status text below is still set
                        // before the screen goes away.
                        finishCall();
                        CallStateManager.setCallStatus(status);
                        setCallStatus(status);
                        break;

                    case "Connected":
                        CallStateManager.setCallStatus(status);
                        // On connect the title is rebuilt either from the stored status or from
                        // the remote-mute text.
                        updateMuteStatus();
                        break;

                    // Closes without changing any status text.
                    case "CALL TIME OUT":
                        finishCall();
                        break;

                    case "Call on hold":
                    case "User Seems to be Offline, Trying to Connect":
                        CallStateManager.setCallStatus(status);
                        setCallStatus(status);
                        break;
                    // A resumed call is shown as Connected both on screen and in the shared state.
                    case "ON_RESUME":
                        CallStateManager.setCallStatus("Connected");
                        setCallStatus("Connected");
                        break;
                    // Clears the title and the shared status, then swaps the ongoing layout for
                    // the retry layout with its cancel and call-again buttons.
                    case "Outgoing call timeout":
                        setCallStatus("");
                        CallStateManager.setCallStatus("");
                        showRetryLayout();
                        break;

                }
            } else if (intent.getAction() != null && intent.getAction().equals(WebRtcCallService.Companion.getCallStatusMessageAction())) {
                String callEvent = intent.getStringExtra("extra_call_event");
                LogMessage.i(TAG2, "received callAction: " + callEvent);

                if (callEvent == null) {
                    return;
                }

                switch (callEvent) {
                    // Engaged and busy show a reason before closing; the text stays visible only
                    // until the close completes.
                    case "REMOTE_ENGAGED":
                        setCallStatus("Call Engaged");
                        finishCall();
                        break;

                    case "REMOTE_BUSY":
                        setCallStatus("User Busy");
                        finishCall();
                        break;

                    case "REMOTE_HANGUP":
                    case "DENY_CALL":
                    case "LOCAL_HANGUP":
                    case "PERMISSION_DENIED":
                        setCallStatus("disconnected");
                        finishCall();
                        break;

                    // The phone-call-active flag serves as the remote-mute flag: updateMuteStatus
                    // shows the remote-mute text while it is true.
                    case "REMOTE_AUDIO_MUTE":
                        CallStateManager.setPhoneCallActive(true);
                        updateMuteStatus();
                        break;

                    case "REMOTE_AUDIO_UN_MUTE":
                        CallStateManager.setPhoneCallActive(false);
                        updateMuteStatus();
                        break;
                    // An answer triggered elsewhere goes through the same attendCall path as
                    // tapping the answer button.
                    case "ANSWER_CALL":
                        attendCall();
                        break;
                    case "AUDIO_DEVICE_CHANGED":
                        // Reads the device CallAudioManager now reports as selected and refreshes
                        // the speaker icon to match.
                        CallStateManager.setAudioRouteIcon(speakerImage, CallAudioManager.
                                getInstance(context).getSelectedAudioDevice2(), "audio");

                        break;
                }
            }
        }
    }

    /**
     * Puts the screen into the outgoing state used by retryCall: the title and shared status show
     * the calling text, the retry layout is hidden and the ongoing layout is shown.
     */
    private void showOutgoingCall() {

        setCallStatus(getString(StringResourceIds.calling_10s));
        CallStateManager.setCallStatus(getString(StringResourceIds.calling_10s));
        LogMessage.v(TAG2, "setOutgoingImgView --- " + CallStateManager.getCallStatus());
            retryLayout.setVisibility(View.GONE);
        ongoingCallLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Close the screen when the incoming call times out.
     */
    private void onIncomingTimeout() {
        LogMessage.d("TAG1", " inComingMeetingRunnable ");
        // Disabling reject first keeps a late swipe or tap from sending DENY_CALL while the screen
        // closes, since checkSwipeThreshold skips disabled buttons.
        rejectImage.setEnabled(false);
        finish();
    }
    /**
     * Runnable instance for incoming call time out.
     */
    private Runnable timeoutRunnable =  () -> onIncomingTimeout();


    /**
     * Set up swipe view in onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpSwipeView() {
        // Starts the ripple and arrow animations; the arrows are hidden while a finger is down and
        // shown again on release.
        rippleBackground.startRipple();

        ArrowUtils.animateArrows(upArrowImage1, upArrowImage2,
                downArrowImage1, downArrowImage2);


        // The ripple view itself is the drag handle, and its listener consumes every touch event.
        rippleBackground.setOnTouchListener((v, event) ->  onSwipeTouch(v, event));
    }

    /**
     * Handle swipe event for answer and reject calls.
     */
    private boolean onSwipeTouch(final View v, final MotionEvent event) {
        // A drag works as a scroll of the ripple view: each move scrolls it by the distance since
        // the last event and adds the same amount to swipeOffset. Example: down at y=500 gives
        // offset 0; a move to 440 gives -60; a move to 380 gives -120, which passes 100 and clears
        // isSwipeActive. checkSwipeThreshold may then click answer if 380 is at or above the
        // answer button's bottom.
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            upArrowImage1.setVisibility(View.GONE);
            upArrowImage2.setVisibility(View.GONE);
            downArrowImage1.setVisibility(View.GONE);
            downArrowImage2.setVisibility(View.GONE);
            touchStartY = event.getY();
            isSwipeActive = true;
            swipeOffset = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float touchY = event.getY();
            v.scrollBy(v.getScrollX(), (int) (touchStartY - touchY));
            swipeOffset -= touchStartY - touchY;
            touchStartY = touchY;
            if (swipeOffset < -100 || swipeOffset > 100) {
                isSwipeActive = false;
            }
            // The tint hints at the target: green when the finger is less than 100 pixels below
            // the answer button's bottom or above it. Otherwise it is red when the finger is less
            // than 100 pixels above the reject button's top or below it.
            if ((int) touchY - answerImage.getBottom() < 100) {
                swipeImage.getDrawable().setColorFilter(Color.GREEN,
                        PorterDuff.Mode.SRC_ATOP);
            } else if (rejectImage.getTop() - (int) touchY < 100) {
                swipeImage.getDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }
            checkSwipeThreshold(touchY);
        } else if (action == MotionEvent.ACTION_UP) {

            // Release undoes the tint and the scroll and shows the arrows again; it never answers
            // or rejects on its own.
            swipeImage.getDrawable().clearColorFilter();
            v.scrollTo(v.getScrollX(), 0);
            upArrowImage1.setVisibility(View.VISIBLE);
            upArrowImage2.setVisibility(View.VISIBLE);
            downArrowImage1.setVisibility(View.VISIBLE);
            downArrowImage2.setVisibility(View.VISIBLE);
        }
        // Returning true keeps the view receiving the MOVE and UP events of the gesture.
        return true;
    }


    /**
     * To check whether to accept or reject call.
     **/
    private void checkSwipeThreshold(float touchY) {
        // Crossing a button edge counts only after the drag has passed 100 pixels. A disabled
        // button is not clicked, so after the first click disables it, repeated MOVE events past
        // the edge do nothing more.
        if (touchY <= answerImage.getBottom() && !isSwipeActive) {
            if (answerImage.isEnabled()) {
                answerImage.performClick();
            }
        } else if (touchY >= rejectImage.getTop() && !isSwipeActive) {
            if (rejectImage.isEnabled()) {
                rejectImage.performClick();
            } else {
                LogMessage.i(TAG2,"Hangup button disabled,so skipping performClick");
            }
        }
    }


    /**
     * Setup click listeners.
     */
    private void setUpClickListeners2() {
        // Every control routes to onClick, which dispatches on the view id.
        MessageSender.logEvent(TAG2, "setUpClickListeners()");
        muteImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        answerImage.setOnClickListener(this);
        rejectImage.setOnClickListener(this);
        hangupImage.setOnClickListener(this);
        speakerImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        callAgainText.setOnClickListener(this);
    }

    /**
     * Setup views in OnCreate().
     */
    private void setUpViews() {

        LogMessage.i(TAG2, "setUpViews call direction: " + callDirection);
        // Starts in the incoming state. A callMode or callType other than the ones checked leaves
        // the title as laid out.
        ongoingCallLayout.setVisibility(View.GONE);
        incomingCallLayout.setVisibility(View.VISIBLE);

        if (callMode.equals("onetoone")) {
            if(callType.equals("audio"))
            titleText.setText(getString(StringResourceIds.incoming_audio_call));
            else if(callType.equals("video"))
            titleText.setText(getString(StringResourceIds.incoming_video_call));
        } else if (callMode.equals("onetomany")) {
            titleText.setText(getString(StringResourceIds.incoming_conference_call));
        }
    }

    /**
     * To attend call.
     */
    private void attendCall() {

        // Both buttons are disabled first so a second tap or swipe cannot answer again. Without
        // RECORD_AUDIO nothing else happens, and the buttons stay disabled.
        answerImage.setEnabled(false);
        rejectImage.setEnabled(false);
        LogMessage.d(Constants.AVCALLS, "onClick:attend " + roomId);
        if (PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // The conference is joined only with a non-empty room id. Given the permission, the
            // call is reported as attended and the screen closed either way.
            if (roomId != null && roomId.length() > 0) {
                CallStateManager.setCallConnected(true);
                ConferenceCallManager.INSTANCE.joinConference(this, roomId);
                SharedPreferenceManager.instance.
                        storeBooleanInPreference("start_activity_for_result", false);
            }
            // Cancels the 20-second timeout so it cannot fire after answering.
            uiHandler.removeCallbacks(timeoutRunnable);
            WebRtcCallService.sendCallAction(this, "SEND_ATTENDED_API");
            finish();
            // The ringtone stops after finish(), which only schedules the close.
            CallAudioManager.getInstance(this).stopRingTone();

        }
    }

    /**
     * To end the call.
     */
    private void finishCall() {
        // Several events can end the call: disconnect, timeout, hangup and the ENDED message. Only
        // the first of them gets through.
        if (finished.compareAndSet(false, true)) {
            finish();
        }
    }

    private void retryCall() {
        // With no network, a call-again tap shows a toast and closes the screen instead of
        // retrying.
        if(MessageSender.isNetworkAvailable(this)) {
             showOutgoingCall();
            WebRtcCallService.sendCallAction(this, "CALL_AGAIN");
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(StringResourceIds.msg_no_internet));
            finishCall();
        }

    }

    /**
     * Set the call status.
     *
     * @param text Call Status
     */
    public void setCallStatus(String text) {
        LogMessage.i(TAG2, "Call status: " + text);
        // Sets only the on-screen title; callers update the status shared through CallStateManager
        // separately.
        titleText.setText(text);
    }

    /**
     * Load profile photo.
     */
    public void loadProfile(String jid) {
        // onetoone shows the roster photo for jid, or the placeholder through
        // loadImageWithGlideSecure with a null source when the roster has no entry. onetomany
        // shows the group icon with the joined names.
        if (callMode.equals("onetoone")) {
            Roster toUser = DataManager.rosterManager.getRosterByJid(jid);
            if (toUser != null) {
                ChatExtensionsKt.loadUserProfileImage(profileImage, this, toUser);
            } else {
                MediaUtils.loadImageWithGlideSecure(this, null, profileImage, placeholderDrawable);
            }
            nameText.setText(nickName);
        } else if (callMode.equals("onetomany")) {
            if(callUserNames != null) {
                StringBuilder dispName =  buildConferenceNames(jid);
                nameText.setText(dispName.toString());
            } else {
                nameText.setText(nickName);
            }
            profileImage.setImageResource(DrawableResources.ic_group_error);
        }

    }

    /**
     * Build Conference call user name.
     * @param jid ids of users.
     * @return StringBuilder of users.
     */
    private StringBuilder buildConferenceNames(final String jid) {
       // Starts with the display name for jid, then appends each callUserNames entry that is not
       // equal to the stored profile_name, separated by commas. Example: jid shown as X, names
       // [Me, Y] and profile_name Me give "X, Y".
       StringBuilder displayName = new StringBuilder();
        displayName.append(CallStateManager.getDisplayNameForJid(jid));
        for (String uName : callUserNames) {
            String profileName = SharedPreferenceManager.instance.getStringFromPreference("profile_name");
            if (!uName.equals(profileName)) {
                if (displayName.length() != 0) {
                    displayName.append(", ");
                }
                displayName.append(uName);
            }
        }
        return displayName;
    }

    /**
     * Read the call details passed with the intent.
     *
     * @param intent intent holding the call details.
     */
    private void readIntentExtras(Intent intent) {
        // Only an intent with extras updates the fields; without extras the previous values stay,
        // so a bare onNewIntent keeps the current call.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            roomId = intent.getStringExtra("room_id");
            callMode = intent.getStringExtra("call_mode");
            intent.getStringExtra("call_time");
            callType = intent.getStringExtra("call_type");
            intent.getStringExtra("call_status");
            callAnswered = intent.getBooleanExtra("call_answered", false);
            callerId = intent.getStringExtra("caller_id");
            this.callUsers = intent.getStringArrayListExtra("call_users");
            this.callUserNames = intent.getStringArrayListExtra("call_users_names");
            this.callDirection = intent.getStringExtra("extra_call_direction");
            nickName = intent.getStringExtra("nick_name");
        }
    }

    /**
     * Toggle between mute and unmute and pass the new state to the call service.
     */
    private void toggleMute() {
        // The activated state of the mute button is the mute state itself: it is flipped, then its
        // new value is sent to the service.
        muteImage.setActivated(!muteImage.isActivated());
        WebRtcCallService.sendMuteAudio(this, muteImage.isActivated());
    }

    /**
     * Find views of the layout.
     */
    void findViews() {
        // Must run before any method that touches a view; onCreate calls it right after reading
        // the extras.
        rootLayout = findViewById(ResourceIds.root_layout);
        swipeImage = (ImageView) findViewById(ResourceIds.btn_call_swipe);
        upArrowImage1 = (ImageView) findViewById(ResourceIds.image_call_up_arrow1);
        downArrowImage1 = (ImageView) findViewById(ResourceIds.image_call_down_arrow1);
        upArrowImage2 = (ImageView) findViewById(ResourceIds.image_call_up_arrow2);
        downArrowImage2 = (ImageView) findViewById(ResourceIds.image_call_down_arrow2);
        rippleBackground = (RippleBackgroundView)findViewById(ResourceIds.ripple_bg);
        nameText = (TextView) findViewById(ResourceIds.text_name);
        TextView detailsText = (TextView) findViewById(ResourceIds.text_call_details);
        titleText = (TextView) findViewById(ResourceIds.text_title);
        backImage = (ImageView) findViewById(ResourceIds.img_back);
        profileImage = (CircularImageView) findViewById(ResourceIds.img_profile_image);
        answerImage = (ImageView) findViewById(ResourceIds.image_call_answer);
        rejectImage = (ImageView) findViewById(ResourceIds.image_call_reject);
        muteImage = (ImageView) findViewById(ResourceIds.img_mute_call);
        hangupImage = (ImageView)findViewById(ResourceIds.img_hangup_voice_on_going_call);
        speakerImage = (ImageView) findViewById(ResourceIds.img_speaker);
        retryLayout = (RelativeLayout) findViewById(ResourceIds.layout_call_retry);
        cancelText =(TextView) findViewById(ResourceIds.text_cancel);
        callAgainText = (TextView) findViewById(ResourceIds.text_call_again);
        incomingCallLayout = (RelativeLayout) findViewById(ResourceIds.incoming_call);
        ongoingCallLayout = (RelativeLayout) findViewById(ResourceIds.rl_ongoing_call);
        final long callDuration = System.currentTimeMillis();
    }

    /**
     * Updates User Interface when mute status changed.
     */
    public void updateMuteStatus() {
        // attendCall sets the connected flag, so before answering this method leaves the title
        // alone.
        if(!CallStateManager.isCallConnected()) {
            // Skip the mute UI update while the call is not connected.
            LogMessage.i(TAG2, "Skipping mute UI update, since call is not connected");
            return;
        }
        // While the remote side is muted, the title names the caller through the
        // action_remote_audio_mute format; otherwise it shows the last shared status.
        if (CallStateManager.isPhoneCallActive()) {
            setCallStatus(String.format(getString(StringResourceIds.action_remote_audio_mute),
                    CallStateManager.getDisplayNameForJid(callerId)));
        } else {
            setCallStatus(CallStateManager.getCallStatus());
        }
    }

    /**
     * Handle click actions for the call activity.
     * @param view view clicked.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.image_call_answer) {
            attendCall();
        } else if (id == ResourceIds.img_hangup_voice_on_going_call) {
            // Hang-up closes the screen directly without sending a call action.
            finish();
        } else if (id == ResourceIds.img_speaker) {
            showAudioDevicesDialog();
        } else if (id == ResourceIds.img_mute_call) {
            toggleMute();
        } else if (id == ResourceIds.image_call_reject) {
            // Reject disables itself, cancels the timeout and asks the service to deny the call;
            // the screen is not closed here.
            rejectImage.setEnabled(false);
            uiHandler.removeCallbacks(timeoutRunnable);
            LogMessage.i(Constants.AVCALLS,"AudioCallActivity: CallAction.ACTION_DENY_CALL");
            WebRtcCallService.sendCallAction(this, "DENY_CALL");
        } else if (id == ResourceIds.text_cancel) {
            setCallStatus("disconnected");
            finishCall();
        } else if (id == ResourceIds.text_call_again) {
            // The call-again text stays enabled, so it can be tapped again after a failed retry.
            callAgainText.setEnabled(true);
            retryCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_audio_call);
        // API 27 and newer use the activity methods to show over the lock screen and turn the
        // display on; older versions use the matching window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            final KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        uiHandler = new Handler();
        // The 20000 ms delay means an unanswered screen closes itself after 20 seconds. The
        // runnable touches rejectImage, which findViews sets long before it runs.
        uiHandler.postDelayed(timeoutRunnable, 20000);
        // Extras must be read before targetUsers and the views are set up, since callMode,
        // callerId and callUsers come from them; the intent must carry call_mode.
        readIntentExtras(getIntent());
        targetUsers = new ArrayList<>();
        if(callMode.equals("onetoone")) {
            targetUsers.add(callerId);
        } else {
            targetUsers.addAll(callUsers);
        }
        // Views are found before the swipe, title, profile and click setup that use them.
        findViews();
        setUpSwipeView();
        setUpViews();
        loadProfile(callerId);
        setUpClickListeners2();
        statusReceiver = new CallStatusReceiver();
        // An already-answered call goes straight to attendCall, before the receivers are
        // registered.
        if (callAnswered) {
            LogMessage.d(TAG2, "onCreate: isAccepttrue");
            attendCall();
        }

        IntentFilter intentFilterForCallStatus = new IntentFilter();
        intentFilterForCallStatus.addAction(WebRtcCallService.Companion.getCallStatusAction());
        intentFilterForCallStatus.addAction(WebRtcCallService.Companion.getCallStatusMessageAction());

        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilterForCallStatus);

        // The ENDED message on this action also closes the screen, next to the status broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("action.call.message.received"));
        // If the room in this intent was already marked as cut, the marker is cleared, ringing
        // stops, the shared call state is reset and the screen closes. getCutCall must not return
        // null here.
        if (CallStateManager.getCutCall().equals(roomId)) {
            CallStateManager.setCutCall("");
            CallAudioManager.getInstance(this).stopRingTone();
            CallStateManager.resetCallState();
            finish();
        }
    }

    /**
     * Closes the screen when the extra.call.message extra is ENDED; every broadcast on its action
     * must carry that extra.
     */
    private class CallMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("extra.call.message");
            if (action.equals("ENDED")) {
                LogMessage.d(TAG2, "[Conference] closing the call UI");
                finishCall();
            }
        }
    }

    private BroadcastReceiver messageReceiver = new CallMessageReceiver();

    @Override
    public void onDestroy() {
        LogMessage.d(TAG2, "onDestroy  called");
        // Removing the timeout keeps onIncomingTimeout from running on a destroyed activity; both
        // receivers registered in onCreate are dropped here.
        uiHandler.removeCallbacks(timeoutRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A headset button press answers the call and consumes the key.
        if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            attendCall();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys silence the ringtone of an incoming call and return false, so the system
            // still changes the volume; callDirection must be set from the intent.
            if (callDirection.equals("incoming_call")) {
                CallAudioManager.getInstance(appContext).stopRingTone();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogMessage.i(TAG2, "onNewIntent()");
        // A new launch of this screen re-reads the extras into the same fields and answers if the
        // call was accepted; targetUsers is not rebuilt.
        readIntentExtras(intent);
        if (callAnswered) {
            LogMessage.d(TAG2, "onNewIntent: isAccepttrue");
            attendCall();
        }
    }

    @Override
    public void onPointerCaptureChanged(final boolean hasCapture) {

    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has filled targetUsers, so ConferenceCallManager gets either the
        // caller or the conference participants.
        ConferenceCallManager.INSTANCE.configureJitsiDefaults(callType, callMode, targetUsers);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 237 matches the request code used in onStart. Only a denied RECORD_AUDIO reports
        // PERMISSION_DENIED to the service; a denied READ_PHONE_STATE is ignored.
        if (requestCode == 237) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(Manifest.permission.RECORD_AUDIO) && result != PackageManager.PERMISSION_GRANTED) {
                    WebRtcCallService.sendCallAction(this, "PERMISSION_DENIED");
                }
            }
        }
    }

    @Override
    public void onStart() {
        final Intent intent = new Intent(this, WebRtcCallService.class);
        // serviceBound holds the result of bindService, so onStop unbinds only a connection that
        // was made; BIND_AUTO_CREATE starts the service if needed.
        serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        super.onStart();
        // Asks for both permissions together when either one is missing, using request code 237.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO) || !PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)){
            PermissionUtils.requestPermissions(this, 237);
        }
    }


    @Override
    public void onStop() {

        if(serviceBound){
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onStop();
    }

    /**
     * The reverse of showOutgoingCall: shows the retry layout in place of the ongoing one.
     */
    public void showRetryLayout() {
            retryLayout.setVisibility(View.VISIBLE);
            ongoingCallLayout.setVisibility(View.GONE);


    }



    @Override
    public void requestPermissions(final String[] strings, final int requestCode, final PermissionListener listener) {

    }
}
