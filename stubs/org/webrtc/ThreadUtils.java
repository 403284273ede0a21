// Stand-in for WebRTC's ThreadUtils (org.webrtc.ThreadUtils): thread checks.
package org.webrtc;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {}

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }
}
