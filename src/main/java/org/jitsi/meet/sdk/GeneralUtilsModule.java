/*
 * React Native module registered under the name GeneralUtilsModule. Its static helpers push events
 * to the JavaScript side through ReactInstanceManagerHolder.emitEvent, so they need no module
 * instance.
 */
package org.jitsi.meet.sdk;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = GeneralUtilsModule.NAME)
public class GeneralUtilsModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GeneralUtilsModule";
    public GeneralUtilsInterface generalUtilsInterface;
    private static final String TAG = "GeneralUtilsModule";

    public GeneralUtilsModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Emits performOnHoldEvent with a map whose boolean under the key muted carries the flag.
     */
    public static void holdCurrentCall(boolean mute){
        final WritableNativeMap muteData = new WritableNativeMap();
        muteData.putBoolean("muted",mute);

        String logTagMsg = "holdCurrentCall: " + mute ;
        ReactInstanceManagerHolder.emitEvent("performOnHoldEvent", muteData);
    }

    /**
     * Forwards the event name and map unchanged. The data must not be null, since its toString is
     * called before emitting.
     */
    public static void sendDataToReact(String eventName, WritableNativeMap data){
        String logTagMsg = "sendDataToReact: eventName:" + eventName + "data:" + data.toString();
        ReactInstanceManagerHolder.emitEvent(eventName, data);
    }
}
