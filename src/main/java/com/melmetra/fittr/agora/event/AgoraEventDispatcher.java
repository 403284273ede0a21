/*
 * Fans out Agora RTC engine callbacks to any number of registered AgoraEventListener objects.
 * Acting as the engine's event handler, it overrides each callback it supports and passes the same
 * arguments, unchanged, to every listener in registration order. The listener list is its only
 * state, and callers manage it through addListener and removeListener.
 */
package com.melmetra.fittr.agora.event;

import java.util.ArrayList;

public class AgoraEventDispatcher extends io.agora.rtc.IRtcEngineEventHandler {

    /**
     * Registration order sets notification order. Each callback walks this unsynchronized list
     * with a for-each loop, so adding or removing a listener during a callback can make the
     * iterator throw ConcurrentModificationException.
     */
    private ArrayList<AgoraEventListener> listeners = new ArrayList<>();

    /**
     * Duplicates are not rejected, so a listener added twice receives every event twice. A null is
     * stored as well, and the next callback then throws NullPointerException.
     */
    public void addListener(AgoraEventListener object) {
        listeners.add(object);
    }

    /**
     * Removes only the first entry that matches by equals; removing a listener that was never
     * added does nothing.
     */
    public void removeListener(AgoraEventListener object) {
        listeners.remove(object);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Each listener runs synchronously on the thread that delivers the engine callback; an
        // exception from one listener stops delivery to the listeners after it.
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onLastmileProbeResult(result);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onLeaveChannel(stats);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onRtcStats(stats);
        }
    }

    @Override
    public void onLastmileQuality(final int quality) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onLastmileQuality(quality);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        for (AgoraEventListener toNotify : listeners) {
            toNotify.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }
}
