// Stand-in for the Jitsi Meet SDK's default log handler (org.jitsi.meet.sdk.log): writes to logcat.
package org.jitsi.meet.sdk.log;

import timber.log.Timber;

public class JitsiMeetDefaultLogHandler extends Timber.DebugTree {
}
