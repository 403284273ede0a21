// Stand-in for the YouTube Android Player API (com.google.android.youtube.player). Playback is done by the
// YouTube app's service, which is not on this device: the player here keeps the requested video and reports
// it loaded, and shows nothing.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
