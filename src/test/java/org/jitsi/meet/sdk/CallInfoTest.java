package org.jitsi.meet.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Voice and video calls: the call's details, the people in it included, come back whole from a
 * Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInfoTest {

    @Test
    public void callInfoKeepsItsUsersThroughAParcel() {
        CallInfo info = new CallInfo("calling", "video", "outgoing", "onetoone",
                Collections.singletonList(new Users("Ben", "ben.png")));
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(info, CallInfo.CREATOR.createFromParcel(parcel));
    }
}
