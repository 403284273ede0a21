// Stand-in for android-transcoder (net.ypresto.androidtranscoder). Re-encoding needs the device's media codecs,
// an engine not present here: a transcode copies the input file to the output on a worker thread, reporting
// progress, completion, cancellation or failure on the main thread.
package net.ypresto.androidtranscoder.format;

public interface MediaFormatStrategy {
    /** The longer side of the output video, in pixels. */
    int getLongerSideSize();
}
