/*
 * Holds one process-wide Callback in a static field that any code can set or read; it is null
 * until set.
 */
package org.jitsi.meet.sdk;

import com.facebook.react.bridge.Callback;

public class EventCallbackUtils {
    static private Callback callback;

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback pCallback) {
        callback = pCallback;
    }
}
