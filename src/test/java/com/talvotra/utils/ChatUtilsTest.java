package com.talvotra.utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sending a video in a chat: the copy made for sending takes the extension of the picked file.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUtilsTest {

    @Test
    public void fileUriGivesItsExtension() {
        assertEquals(".mp4", ChatUtils.getFileExtension(RuntimeEnvironment.getApplication(),
                Uri.parse("file:///sdcard/Movies/clip.mp4")));
    }
}
