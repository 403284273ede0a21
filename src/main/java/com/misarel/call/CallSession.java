package com.misarel.call;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.talvotra.utils.LogMessage;

/**
 * The Bluetooth headset side of a call's audio for CallAudioManager. Its state codes:
 * 0 not initialised, 1 error, 2 no headset, 3 headset available, 4 SCO audio stopping,
 * 5 SCO audio starting, 6 SCO audio connected.
 */
public class CallSession {

    private static final String TAG = CallSession.class.getSimpleName();

    private final AudioManager audioManager;
    private int state = 0;

    private CallSession(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** One per call; the audio manager asking is the one CallAudioManager.start() runs in. */
    static CallSession create(Context context, CallAudioManager callAudioManager) {
        return new CallSession(context);
    }

    public int getState() {
        return state;
    }

    /** Reads whether a headset is connected; an unusable adapter is state 1. */
    public void initialize() {
        try {
            state = headsetConnected() ? 3 : 2;
        } catch (SecurityException e) {
            LogMessage.e(TAG, e);
            state = 1;
        }
    }

    /**
     * Routes the call audio to the headset. Returns false when there is no headset to route to.
     */
    public boolean startBluetoothSco() {
        if (state != 3 && state != 5 && state != 6) {
            return false;
        }
        if (state == 3) {
            state = 5;
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        updateAudioRoute();
        return true;
    }

    /** Takes the call audio back from the headset. */
    public void stopBluetoothSco() {
        if (state == 5 || state == 6) {
            state = 4;
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
    }

    /** Brings the state up to date with the headset and the SCO link. */
    public void updateAudioRoute() {
        if (state == 0 || state == 1) {
            return;
        }
        boolean connected;
        try {
            connected = headsetConnected();
        } catch (SecurityException e) {
            LogMessage.e(TAG, e);
            connected = false;
        }
        if (!connected) {
            state = 2;
        } else if (state == 5 || state == 6) {
            state = audioManager.isBluetoothScoOn() ? 6 : 5;
        } else {
            state = 3;
        }
        LogMessage.d(TAG, "Bluetooth state: " + state);
    }

    /** Stops any SCO audio and returns to the not initialised state. */
    public void release() {
        stopBluetoothSco();
        state = 0;
    }

    private static boolean headsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }
}
