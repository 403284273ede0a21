// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: the process-wide default conference options.
package org.jitsi.meet.sdk;

public final class JitsiMeet {
    private static JitsiMeetConferenceOptions defaultOptions;

    private JitsiMeet() {}

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultOptions;
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultOptions = options;
    }
}
