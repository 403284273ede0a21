package com.melmetra.fittr.agora.event;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * AgoraEventDispatcher calls each method here from its override of the same name, with the same
 * arguments. A new method is never invoked until a matching override is added there.
 */
public interface AgoraEventListener {


    /* Successfully join the target channel */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /* User online notification */
    void onUserJoined(int uid, int elapsed);

    /* User offline(Exit channel ) notification */
    void onUserOffline(int uid, int reason);

    /* Network quality */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    /* Network status detection*/
    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    /* user leave channel*/
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    /* The video SDK will notify the user of the statistics information of the current call regularly */
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    /* Last-mile network quality */
    void onLastmileQuality(int quality);

    /* Local video statistics */
    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    /* Remote video stream statistics */
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    /* Remote audio stream statistics */
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    /* Remote audio state changed */
    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);

    /* Remote video state changed */
    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    /* First frame of a remote video stream decoded */
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
}
