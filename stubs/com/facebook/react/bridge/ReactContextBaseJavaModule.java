// Stand-in for React Native (com.facebook.react), the JavaScript runtime the Jitsi Meet SDK runs on; no
// JavaScript engine runs here. A native module bound to a ReactApplicationContext.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public abstract String getName();

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }
}
