/*
 * Keeps the phone's audio routing in step with a call. start switches to communication mode,
 * records the prior speakerphone flag, requests transient voice-call focus and registers a
 * wired-headset receiver, and stop reverses each of these. updateAudioDeviceState is the one path
 * that recomputes routing; it is reached from start, from selectAudioDevice and from headset
 * broadcasts. It rebuilds the available set from the headset flag and callSession's Bluetooth
 * state, corrects the user's choice, starts or stops Bluetooth SCO through callSession, picks the
 * device and notifies the listener. Device fields are main-thread state, and start must run before
 * any update because it creates callSession and seeds the selection fields.
 */
package com.misarel.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;

import com.misarel.MiscIds;
import com.talvotra.utils.LogMessage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

/**
 * CallAudioManager manages the audio devices used for a WebRtcCall.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "SameReturnValue", "NullableProblems"
        , "BooleanMethodIsAlwaysInverted"})
public class CallAudioManager {
    private static final String TAG = CallAudioManager.class.getSimpleName();
    // Sentinel selection meaning the user has made no choice. resolveActiveDevice then falls back
    // to defaultDevice, and computeAvailableDevices never adds this value to the available set.
    private static final String NDM = "none";
    public final static String SELECTED_AUDIO_DEVICE_EARPIECE = "Earpiece";
    public final static String SELECTED_AUDIO_DEVICE_SPEAKER_PHONE = "SpeakerPhone";
    public final static String SELECTED_AUDIO_DEVICE_WIRED_HEADSET = "WiredHeadset";
    public final static String SELECTED_AUDIO_DEVICE_BLUETOOTH = "Bluetooth";

    private Context appContext;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    // Receives wired headset plug events.
    private WiredHeadsetReceiver wiredHeadsetReceiver;
    private AudioManager audioManager;
    // Created once in the constructor on the voice-call stream at maximum volume, so it lives as
    // long as the shared instance.
    private ToneGenerator toneGenerator;
    // Selected audio device; Should be only accessed in [Main Thread]
    private String activeDevice;
    // User selection of audio device; Should be only accessed in [Main Thread]
    private String userSelectedDevice;
    private AudioDeviceChangeListener listener;
    // Written only by WiredHeadsetReceiver. It stays false until the first broadcast arrives, so
    // the first update in start treats the headset as absent.
    private boolean wiredHeadsetPlugged = false;
    // Speaker phone mode before the call, restored on stop
    private boolean speakerphoneWasOn;
    private MediaPlayer mediaPlayer;
    // Device chosen by resolveActiveDevice during the current update. It is applied and copied
    // into activeDevice only when it differs from activeDevice or the available set changed.
    private String pendingDevice;
    // Replaced with a fresh set on each update rather than edited in place, except that a failed
    // SCO start removes Bluetooth from it.
    private Set<String> availableDevices = new HashSet<>();

    private Ringtone ringtone;

    // Device used when the user has not selected one
    private String defaultDevice;
    // Created anew in each start. Every path that reads the Bluetooth state dereferences it, so
    // those paths need start to have run first.
    private CallSession callSession;

    /**
     * Abandons the audio focus requested in requestAudioFocus.
     */
    private void abandonAudioFocus() {
        // Passes the same listener object that requestAudioFocus registered, because focus is
        // abandoned per listener. Clearing the field afterwards means a later request builds a
        // fresh listener.
        audioManager.abandonAudioFocus(focusChangeListener);
        focusChangeListener = null;
        LogMessage.d(TAG, "Abandoned audio focus for VOICE_CALL streams");
    }

    // Builds the set from scratch. Bluetooth is added when the state is 3, 5 or 6. Then it adds
    // either WiredHeadset plus SpeakerPhone, or SpeakerPhone plus Earpiece when the device has
    // telephony. For example, state 5 with no headset on a phone gives {Bluetooth, SpeakerPhone,
    // Earpiece}, and state 2 with a headset gives {WiredHeadset, SpeakerPhone}.
    private Set<String> computeAvailableDevices() {
        Set<String> devices = new HashSet<>();
        if (callSession.getState() == 6
                || callSession.getState() == 5
                || callSession.getState() == 3)
            devices.add(SELECTED_AUDIO_DEVICE_BLUETOOTH);
        if (wiredHeadsetPlugged) {
            devices.add(SELECTED_AUDIO_DEVICE_WIRED_HEADSET);
            devices.add(SELECTED_AUDIO_DEVICE_SPEAKER_PHONE);
        } else {
            devices.add(SELECTED_AUDIO_DEVICE_SPEAKER_PHONE);
            if (hasTelephonyFeature()) {
                devices.add(SELECTED_AUDIO_DEVICE_EARPIECE);
            }
        }
        return devices;
    }

    // Sets pendingDevice without applying it. adjustUserSelection must run first so that a stale
    // WiredHeadset choice has already been replaced.
    private void resolveActiveDevice() {
        // Determine new device

        if (callSession.getState()
                == 6) {
            // State 6 wins over both the headset and the user's choice, so selecting SpeakerPhone
            // has no effect while the state stays 6.
            pendingDevice = SELECTED_AUDIO_DEVICE_BLUETOOTH;
        } else if (wiredHeadsetPlugged) {
            // Wired headset and earpiece are mutually exclusive
            if (userSelectedDevice.equals(SELECTED_AUDIO_DEVICE_SPEAKER_PHONE)) {
                // With a headset plugged, only SpeakerPhone overrides it; a choice of Earpiece,
                // Bluetooth or none all resolve to WiredHeadset.
                pendingDevice = SELECTED_AUDIO_DEVICE_SPEAKER_PHONE;
            } else {
                pendingDevice = SELECTED_AUDIO_DEVICE_WIRED_HEADSET;
            }
        } else {
            // Without a headset, a "none" choice takes defaultDevice, which start sets to
            // Earpiece. Any other choice is used as is, even one not in the available set.
            if (userSelectedDevice.equals(NDM)) {
                pendingDevice = defaultDevice;
            } else {
                pendingDevice = userSelectedDevice;
            }
        }
    }

    // Runs after the available set is rebuilt and before the Bluetooth start and stop flags are
    // computed, since both flags read userSelectedDevice.
    private void adjustUserSelection() {
        // Adjust user selection because of unavailable device
        if (userSelectedDevice.equals(SELECTED_AUDIO_DEVICE_BLUETOOTH)
                && callSession.getState() == 2) {
            // A Bluetooth choice in state 2 is cleared to "none", not to defaultDevice. This still
            // lets the start flag fire if the state later becomes 3.
            userSelectedDevice = NDM;
        }
        if (!wiredHeadsetPlugged && userSelectedDevice.equals(SELECTED_AUDIO_DEVICE_WIRED_HEADSET)) {
            // A WiredHeadset choice left over after unplugging becomes defaultDevice, which is
            // Earpiece after start.
            userSelectedDevice = defaultDevice;
        }
    }

    // Called from updateAudioDeviceState with the applied device and the available set whenever
    // either changes.
    public interface AudioDeviceChangeListener {
        void onAudioDeviceChanged(String selectedAudioDevice, Set<String> availableAudioDevices);
    }

    // Handles ACTION_HEADSET_PLUG, including the sticky broadcast delivered right after
    // registration, so the headset flag reflects the current plug state soon after start.
    private class WiredHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Only a state extra of exactly 1 counts as plugged; a missing extra reads as 0 and so
            // counts as unplugged.
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
            String name = intent.getStringExtra("name");
            LogMessage.d(TAG, "WiredHeadsetReceiver.onReceive" + "a=" + intent.getAction() + ", " +
                    "s=" + (state == 0 ? "unplugged" : "plugged") + ", " +
                    "m=" + (microphone == 1 ? "mic" : "no mic") + ", " +
                    "n=" + name + ", " +
                    "sb=" + isInitialStickyBroadcast());
            wiredHeadsetPlugged = (state == 1);
            LogMessage.d(TAG, "isHeadsetPluggedIn -> "+wiredHeadsetPlugged);
            updateAudioDeviceState();
        }
    }

    // Volatile so that the double-checked lock in getInstance publishes a fully constructed object
    // to other threads.
    private static volatile CallAudioManager instance;

    // Only the first caller's context is used, and later getInstance calls ignore theirs. The
    // application context is kept so that the receiver and ringtone are not tied to an activity.
    private CallAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        appContext = context.getApplicationContext();
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL,
                ToneGenerator.MAX_VOLUME);
    }

    /**
     * Request audio focus from the system.
     */
    private void requestAudioFocus() {
        // The listener only logs focus changes; losing focus alters neither routing nor playback.
        focusChangeListener = focusChange -> {
            String typeOfChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT";
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    typeOfChange = "AUDIOFOCUS_GAIN";
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    typeOfChange = "AUDIOFOCUS_LOSS";
                    break;
                // AUDIOFOCUS_NONE and any unlisted value are logged alike.
                case AudioManager.AUDIOFOCUS_NONE:
                default:
                    typeOfChange = "AUDIOFOCUS_INVALID";
                    break;
            }
            LogMessage.d(TAG, "onAudioFocusChange: " + typeOfChange);
        };
        // Request audio playout focus (without ducking) and install listener for changes in focus.
        int result =
                audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // A refused request is only logged; start carries on, and stop still abandons focus.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogMessage.d(TAG, "Audio focus request granted for VOICE_CALL streams");
        } else {
            LogMessage.e(TAG, "Audio focus request failed");
        }
    }

    /**
     * Manually set the audio device.
     */
    private void setAudioDeviceInternal2(String device) {
        LogMessage.d(TAG, "setAudioDeviceInternal(device=" + device + ")");
        // Only the speakerphone flag is set here. Earpiece, WiredHeadset and Bluetooth all turn it
        // off and differ only in the name recorded.
        switch (device) {
            case SELECTED_AUDIO_DEVICE_EARPIECE:
                applySpeakerphoneState(false);
                break;
            case SELECTED_AUDIO_DEVICE_SPEAKER_PHONE:
                applySpeakerphoneState(true);
                break;
            case SELECTED_AUDIO_DEVICE_WIRED_HEADSET:
                applySpeakerphoneState(false);
                break;
            case SELECTED_AUDIO_DEVICE_BLUETOOTH:
                applySpeakerphoneState(false);
                break;
            default:
                LogMessage.e(TAG, "Invalid audio device selection");
                break;
        }
        // Recorded even for an unknown name after the error log, so activeDevice always equals the
        // last device passed in.
        activeDevice = device;
    }

    /**
     * Changes device from SPEAKERS, WIRED_HEADSET, EARPIECE.
     */
    private void applySpeakerphoneState(boolean on) {
        // Skips the system call when the flag already matches, unlike setLoudSpeaker, which always
        // writes it.
        if (audioManager.isSpeakerphoneOn() == on) {
            return;
        }
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Updates the Bluetooth audio route when Bluetooth audio has to stop.
     */
    private void routeBluetoothAudio(boolean stop) {
        // A false argument does nothing; starting SCO is done by the caller through
        // callSession.startBluetoothSco.
        if (stop) {
            callSession.stopBluetoothSco();
            callSession.updateAudioRoute();
        }
    }

    private boolean hasTelephonyFeature() {
        return appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Turns the speakerphone on or off.
     */
    public void setLoudSpeaker(boolean on) {
        // Used by startRingTone to play the ring aloud. It bypasses activeDevice, so the next
        // update that applies a device may overwrite it.
        LogMessage.d(TAG, "enable LoudSpeaker: " + on);
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static CallAudioManager getInstance(Context context) {
        // Double-checked locking: the unlocked test avoids synchronizing once the instance exists,
        // and the second test inside the lock stops two first callers from both constructing one.
        if (instance == null) {
            synchronized (CallAudioManager.class) {
                if (instance == null)
                    instance = new CallAudioManager(context);
            }
        }
        return instance;
    }

    /**
     * Get the set of available audio devices.
     *
     * @return Unmodifiable set of the available audio devices.
     */
    public Set<String> getAvailableAudioDevices() {
        ThreadUtils.checkIsOnMainThread();
        // Copies before wrapping, so callers can neither change the field nor see later updates.
        return Collections.unmodifiableSet(new HashSet<>(availableDevices));
    }


    /**
     * Get the currently selected audio device.
     *
     * @return the selected audio device.
     */
    public String getSelectedAudioDevice2() {
        ThreadUtils.checkIsOnMainThread();
        LogMessage.i(TAG, "getSelectedAudioDevice(): " + activeDevice);
        return activeDevice;
    }

    /**
     * Play disconnected tone
     */
    public void playDisconnectedTone2() {
        LogMessage.d(TAG, "playDisconnectedTone()");
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 1000);
    }


    /**
     * Changes selection of the currently active audio device.
     */
    public void selectAudioDevice(String device) {
        ThreadUtils.checkIsOnMainThread();
        // An unavailable device is only logged and is still stored; adjustUserSelection and
        // resolveActiveDevice then decide what is applied.
        if (!availableDevices.contains(device)) {
            LogMessage.e(TAG, "Can not select " + device + " from available " + availableDevices);
        }
        userSelectedDevice = device;
        updateAudioDeviceState();
    }

    /**
     * Set audio device change listener.
     */
    void setListener(AudioDeviceChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts managing the audio devices for a call.
     */
    public void start() {
        // A new session is made for each call and handed this instance. It must exist before
        // updateAudioDeviceState, which reads its state.
        this.callSession = CallSession.create(appContext, this);
        LogMessage.d(TAG,
                "Audio Manager current Audio Mode: " + modeToString(audioManager.getMode()));
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        LogMessage.d(TAG,
                "Audio Manager Audio Mode changed to: " + modeToString(audioManager.getMode()));
        // Read after the mode switch and before any routing, so stop restores the flag that was
        // set when the call began.
        speakerphoneWasOn = audioManager.isSpeakerphoneOn();
        // These resets must come before the first update, since adjustUserSelection and
        // resolveActiveDevice call equals on userSelectedDevice and defaultDevice feeds the "none"
        // fallback.
        userSelectedDevice = NDM;
        activeDevice = NDM;
        // Clearing the set guarantees that the first update sees a change, because
        // computeAvailableDevices always adds SpeakerPhone, so a device is applied at once.
        availableDevices.clear();
        defaultDevice = SELECTED_AUDIO_DEVICE_EARPIECE;
        callSession.initialize();
        updateAudioDeviceState();
        // Register receiver for broadcast intents related to adding/removing a
        // wired headset.
        requestAudioFocus();
        // Registered last; its sticky broadcast then triggers another update with the real headset
        // state.
        wiredHeadsetReceiver = new WiredHeadsetReceiver();
        appContext.registerReceiver(wiredHeadsetReceiver,
                new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void startRingTone() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        LogMessage.d(TAG, "startRingTone");
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(appContext, notification);
        // This player is reset right away and not started. It is replaced when no system ringtone
        // is found, and otherwise kept until release frees it.
        mediaPlayer = MediaPlayer.create(appContext, MiscIds.default_ring);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        setLoudSpeaker(true);
        // Without a default system ringtone, the bundled sound loops through a fresh MediaPlayer
        // instead.
        if (null == ringtone) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(appContext, MiscIds.default_ring);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            return;
        }
        // Tags the ringtone with ringtone usage and the legacy ring stream so it plays as a ring
        // rather than as call audio.
        ringtone.setAudioAttributes(
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
        ringtone.play();
    }

    /**
     * Stops managing the audio devices and restores the previous audio state.
     */
    public void stop() {
        ThreadUtils.checkIsOnMainThread();
        callSession.release();
        // Restores the speakerphone flag captured in start before the mode returns to normal.
        applySpeakerphoneState(speakerphoneWasOn);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        LogMessage.i(TAG, "Audio mode to changed to NORMAL Mode");
        LogMessage.d(TAG,
                "Audio Manager Audio Mode: " + modeToString(audioManager.getMode()));
        abandonAudioFocus();
        // Guarded and nulled so that the receiver is unregistered only once; unregistering it a
        // second time would throw.
        if (wiredHeadsetReceiver != null) {
            appContext.unregisterReceiver(wiredHeadsetReceiver);
            wiredHeadsetReceiver = null;
        }
        // Later updates notify no one until setListener is called again.
        listener = null;
        LogMessage.d(TAG, "CallAudioManager stopped");
    }

    /**
     * Frees the ringtone player once the call is over; the next ringtone makes a new one.
     */
    public void release() {
        // Independent of stop; it only frees the ringtone player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopRingTone() {
        LogMessage.d(TAG, "stopRingTone");
        try {
            // The system ringtone takes priority: when one exists, the media player is left for
            // release to free.
            if (null != ringtone) {
                ringtone.stop();
                ringtone = null;
            } else if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            // Exceptions from stopping or releasing are logged and not rethrown, so stopping the
            // ring never aborts the caller.
            LogMessage.e(e);
        }
    }

    /**
     * Run all availability checks.
     */
    public void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        LogMessage.d(TAG, "--- updateAudioDeviceState: "
                + "wired headset=" + wiredHeadsetPlugged + ", "
                + "BT state=" + callSession.getState());
        LogMessage.d(TAG, "Device status: "
                + "available=" + availableDevices + ", "
                + "selected=" + activeDevice + ", "
                + "user selected=" + userSelectedDevice);
        // In states 2, 3 and 4 the route is refreshed before availability is recomputed.
        if ((callSession.getState() == 3)
                || (callSession.getState() == 2)
                || (callSession.getState() == 4)) {
            callSession.updateAudioRoute();
        }

        Set<String> newAudioDevices = computeAvailableDevices();
        // Set to true if the device list has changed.
        boolean audioDeviceSetUpdated = !this.availableDevices.equals(newAudioDevices);
        // The old set is compared before being replaced. This comparison, together with a failed
        // SCO start, decides whether the listener is told even when the device stays the same.
        this.availableDevices = newAudioDevices;
        adjustUserSelection();

        // Example: state 3 with no user choice sets the start flag, and state 5 with SpeakerPhone
        // chosen sets the stop flag. Start needs state 3 while stop needs 5 or 6.
        boolean needBluetoothAudioStart =
                callSession.getState() == 3
                        && (userSelectedDevice.equals(NDM)
                        || userSelectedDevice.equals(SELECTED_AUDIO_DEVICE_BLUETOOTH));

        // Need to stop Bluetooth audio if user selected different device and
        // there is no active communication with the SCO audio.
        boolean needBluetoothAudioStop =
                (callSession.getState()
                        == 6
                        || callSession.getState()
                        == 5)
                        && !userSelectedDevice.equals(NDM)
                        && !userSelectedDevice.equals(SELECTED_AUDIO_DEVICE_BLUETOOTH);


        // Logs the flags only in the states where Bluetooth is listed as available.
        if ((callSession.getState()
                == 3)
                || (callSession.getState()
                == 5)
                || (callSession.getState()
                == 6)) {
            LogMessage.d(TAG, "Need BT audio: start=" + needBluetoothAudioStart
                    + ", stop=" + needBluetoothAudioStop + ", BT state="
                    + callSession.getState());
        }

        // Stop Bluetooth audio if needed.
        routeBluetoothAudio(needBluetoothAudioStop);

        // Bluetooth audio is wanted: start it, and drop it from the available devices if it fails.
        if (needBluetoothAudioStart && !needBluetoothAudioStop && !callSession.startBluetoothSco()) {
            availableDevices.remove(SELECTED_AUDIO_DEVICE_BLUETOOTH);
            audioDeviceSetUpdated = true;
        }

        // Reads the state again after the SCO start or stop, so the pending device reflects what
        // those calls leave.
        resolveActiveDevice();

        // Example: the user picks SpeakerPhone with a headset plugged. pending becomes
        // SpeakerPhone, which differs from the active WiredHeadset, so it is applied and reported.
        if (!pendingDevice.equals(activeDevice) || audioDeviceSetUpdated) {
            setAudioDeviceInternal2(pendingDevice);
            LogMessage.d(TAG, "New device status: "
                    + "available=" + availableDevices + ", "
                    + "selected=" + pendingDevice);
            if (listener != null) {
                // Passes activeDevice, already set to pendingDevice by the call above, and the
                // field itself rather than a copy.
                listener.onAudioDeviceChanged(activeDevice, availableDevices);
            }
        }
        LogMessage.d(TAG, "--- updateAudioDeviceState done");
    }

    // Maps AudioManager mode constants to names for logging; unknown values keep their number.
    public static String modeToString(int mode) {
        switch (mode) {
            case AudioManager.MODE_CURRENT:
                return "MODE_CURRENT";
            case AudioManager.MODE_INVALID:
                return "MODE_INVALID";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
            default:
                return "unknown mode (" + mode + ")";
        }
    }
}
