// Stand-in for React Native (com.facebook.react), the JavaScript runtime the Jitsi Meet SDK runs on; no
// JavaScript engine runs here. Receives the result of a permission request made for JavaScript.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
