// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: sends events to the conference's JavaScript side. With no JavaScript running, the events are handed to
// the registered listeners (none by default).
package org.jitsi.meet.sdk;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactInstanceManagerHolder {
    public interface EventListener {
        void onEvent(String eventName, WritableNativeMap data);
    }

    private static final List<EventListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ReactInstanceManagerHolder() {}

    public static void addEventListener(EventListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeEventListener(EventListener listener) {
        LISTENERS.remove(listener);
    }

    public static void emitEvent(String eventName, WritableNativeMap data) {
        for (EventListener l : LISTENERS) l.onEvent(eventName, data);
    }
}
