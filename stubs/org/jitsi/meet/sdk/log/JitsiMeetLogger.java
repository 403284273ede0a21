// Stand-in for the Jitsi Meet SDK's logger (org.jitsi.meet.sdk.log.JitsiMeetLogger): log handlers are Timber trees.
package org.jitsi.meet.sdk.log;

import timber.log.Timber;

public final class JitsiMeetLogger {
    private JitsiMeetLogger() {}

    public static void addHandler(Timber.Tree handler) {
        if (!Timber.forest().contains(handler)) Timber.plant(handler);
    }

    public static void removeHandler(Timber.Tree handler) {
        if (Timber.forest().contains(handler)) Timber.uproot(handler);
    }
}
