// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: an activity that can host the conference and ask for permissions on its behalf.
package org.jitsi.meet.sdk;

import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface extends ActivityCompat.OnRequestPermissionsResultCallback {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
