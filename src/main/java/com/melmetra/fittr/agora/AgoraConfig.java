/*
 * Holds shared static video settings for the Agora RTC engine: preset mode values, an ordered
 * choice of encoder dimensions, and one beauty-filter configuration.
 */
package com.melmetra.fittr.agora;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraConfig {

    public static int[] presetModes = new int[] {0, 1, 2};

    /**
     * 960x540 is built with the constructor here, unlike the other entries, which come from VD_
     * preset constants.
     */
    public static VideoEncoderConfiguration.VideoDimensions[] videoDimensions = new VideoEncoderConfiguration.VideoDimensions[]{
        VideoEncoderConfiguration.VD_320x240,
        VideoEncoderConfiguration.VD_480x360,
        VideoEncoderConfiguration.VD_360x360,
        VideoEncoderConfiguration.VD_640x480,
        new VideoEncoderConfiguration.VideoDimensions(960, 540),
        VideoEncoderConfiguration.VD_1280x720};


    public final static BeautyOptions beautyOptions = new BeautyOptions(
        1,
        0.7F,
        0.5F,
        0.1F
    );
}
