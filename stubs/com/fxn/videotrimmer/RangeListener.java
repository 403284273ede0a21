// Stand-in for the Pix picker's range callback (com.fxn.videotrimmer.RangeListener). index 0 is the start
// thumb, 1 the end thumb; value is its position in percent of the bar.
package com.fxn.videotrimmer;

public interface RangeListener {
    void onRangeCreated(CustomRangeSeekBar rangeSeekBar, int index, float value);

    void onRangeSeek(CustomRangeSeekBar rangeSeekBar, int index, float value);

    void onRangeSeekStarted(CustomRangeSeekBar rangeSeekBar, int index, float value);

    void onRangeSeekStopped(CustomRangeSeekBar rangeSeekBar, int index, float value);
}
