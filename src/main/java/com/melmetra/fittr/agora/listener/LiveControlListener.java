/*
 * Click callbacks for live-session controls; the comment, mute-audio and mute-video callbacks also
 * receive the clicked View.
 */
package com.melmetra.fittr.agora.listener;

import android.view.View;

public interface LiveControlListener {
    void onEndCallClicked();
    void onSwitchCameraClicked();
    void onCommentToggleClicked(View view);
    void onMuteAudioClicked(View view);
    void onMuteVideoClicked(View view);
    void onShareClicked();
    void onLeaveClicked();
}
