// Stand-in for React Native (com.facebook.react), the JavaScript runtime the Jitsi Meet SDK runs on; no
// JavaScript engine runs here. The application context handed to native modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
