// Stand-in for the Pix picker's trim callback (com.fxn.videotrimmer.TrimListener).
package com.fxn.videotrimmer;

import android.net.Uri;

public interface TrimListener {
    void onTrimStarted();

    void onTrimFinished(Uri file);
}
