package com.melmetra.fittr.livestream.openlive.activities;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.agora.event.AgoraEventDispatcher;
import com.melmetra.fittr.agora.event.AgoraEventListener;
import com.melmetra.fittr.agora.event.EngineSettings;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.livestream.openlive.stats.StatsManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Base of the live session screens: one Agora engine for the app (made on first use with the app id
 * of the home dashboard's live keys), its event dispatcher, the engine settings and the stream
 * stats. A screen hears the engine's events while it exists; the ones it does not override are
 * ignored.
 */
public abstract class RtcBaseActivity extends AppCompatActivity implements AgoraEventListener {
    private static RtcEngine engine;
    private static final AgoraEventDispatcher dispatcher = new AgoraEventDispatcher();
    private static final StatsManager stats = new StatsManager();
    private static final EngineSettings settings = new EngineSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher.addListener(this);
    }

    @Override
    protected void onDestroy() {
        dispatcher.removeListener(this);
        super.onDestroy();
    }

    protected RtcEngine rtcEngine() {
        if (engine == null) {
            HomeModel homeModel = FittrApplication.getInstance().getHomeModel();
            String appId = homeModel != null && homeModel.liveKeys != null ? homeModel.liveKeys.getAgoraAppId() : null;
            try {
                engine = RtcEngine.create(getApplicationContext(), appId, dispatcher);
            } catch (Exception e) {
                throw new IllegalStateException("The live session engine could not start", e);
            }
        }
        return engine;
    }

    protected StatsManager statsManager() {
        return stats;
    }

    protected EngineSettings engineConfig() {
        return settings;
    }

    /**
     * A view that shows the local camera, or the video of the remote user uid.
     */
    protected SurfaceView createVideoSurface(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    protected void removeVideoSurface(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    /** Shows fragment in place of the screen's content, on the back stack when asked. */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /** This user joined the channel. */
    public void onChannelJoined(String channel, int uid, int elapsed) {
    }

    /** The first video frame of the remote user uid arrived. */
    public void onRemoteVideoSurfaceReady(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        onChannelJoined(channel, uid, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        onRemoteVideoSurfaceReady(uid, width, height, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
