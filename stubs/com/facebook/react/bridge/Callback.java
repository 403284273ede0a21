// Stand-in for React Native (com.facebook.react), the JavaScript runtime the Jitsi Meet SDK runs on; no
// JavaScript engine runs here. A callback into JavaScript.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
