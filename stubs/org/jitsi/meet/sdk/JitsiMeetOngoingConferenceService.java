// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: the foreground service that keeps a conference alive; here it holds nothing.
package org.jitsi.meet.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JitsiMeetOngoingConferenceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
