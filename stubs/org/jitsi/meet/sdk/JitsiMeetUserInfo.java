// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: the local user's details sent with a conference.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

public class JitsiMeetUserInfo {
    private String displayName;
    private String email;
    private URL avatar;
    private String appJid;
    private CallInfo callInfo;
    private Bundle callInfoBundle;
    private boolean callInitiator;

    public JitsiMeetUserInfo() {
    }

    public JitsiMeetUserInfo(Bundle b) {
        displayName = b.getString("displayName");
        email = b.getString("email");
        appJid = b.getString("appJid");
        callInitiator = b.getBoolean("isCallInitiator");
        callInfoBundle = b.getBundle("callInfo");
        String a = b.getString("avatarURL");
        if (a != null) {
            try {
                avatar = new URL(a);
            } catch (MalformedURLException ignored) {
                // an unreadable avatar stays unset
            }
        }
    }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public URL getAvatar() { return avatar; }

    public void setAvatar(URL avatar) { this.avatar = avatar; }

    public String getAppJid() { return appJid; }

    public void setAppJid(String appJid) { this.appJid = appJid; }

    public CallInfo getCallInfo() { return callInfo; }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
        this.callInfoBundle = callInfo == null ? null : callInfo.asBundle();
    }

    public boolean isCallInitiator() { return callInitiator; }

    public void setCallInitiator(boolean callInitiator) { this.callInitiator = callInitiator; }

    Bundle asBundle() {
        Bundle b = new Bundle();
        b.putString("displayName", displayName);
        b.putString("email", email);
        b.putString("appJid", appJid);
        b.putBoolean("isCallInitiator", callInitiator);
        if (avatar != null) b.putString("avatarURL", avatar.toString());
        if (callInfoBundle != null) b.putBundle("callInfo", callInfoBundle);
        return b;
    }
}
