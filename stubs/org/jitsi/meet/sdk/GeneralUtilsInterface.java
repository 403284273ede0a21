// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: what the app's GeneralUtilsModule calls back into.
package org.jitsi.meet.sdk;

public interface GeneralUtilsInterface {
}
