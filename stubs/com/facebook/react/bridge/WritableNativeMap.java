// Stand-in for React Native (com.facebook.react), the JavaScript runtime the Jitsi Meet SDK runs on; no
// JavaScript engine runs here. A map of values sent to JavaScript; here an ordered map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public Map<String, Object> toHashMap() { return new LinkedHashMap<>(values); }

    @Override
    public String toString() { return values.toString(); }
}
