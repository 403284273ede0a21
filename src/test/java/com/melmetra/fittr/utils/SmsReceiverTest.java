/*
 * Checks that an SMS Retriever broadcast sent to the app's own package reaches the receiver
 * declared in the manifest and comes out as SmsRetrievedEvent posts on the default EventBus. The
 * test instance subscribes itself around each test and collects the events in arrival order.
 * broadcast builds the intent with a Status and an optional message, then runs the main looper so
 * delivery happens before the asserts.
 */
package com.melmetra.fittr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The OTP screen learns the code from the SMS Retriever broadcast, through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    /**
     * Each test runs on a new instance, so the list starts empty for every test.
     */
    private final List<SmsReceiver.SmsRetrievedEvent> events = new ArrayList<>();

    /**
     * EventBus finds this method by the annotation and its parameter type, so only
     * SmsRetrievedEvent posts land here.
     */
    @Subscribe
    public void onSms(SmsReceiver.SmsRetrievedEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is shared by the whole process, so a subscriber left registered would
        // keep collecting in later tests.
        EventBus.getDefault().unregister(this);
    }

    private void broadcast(int statusCode, String message) {
        // setPackage limits delivery to this app, so the manifest receiver is the one that gets
        // it.
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        // With no message, the extra is left out entirely rather than set to null.
        if (message != null) intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper, so without idling here the list would
        // still be empty at the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void retrievedSmsReachesSubscribersAndTimeoutReportsFailure() {
        broadcast(CommonStatusCodes.SUCCESS, "<#> Your code is 482913");
        broadcast(CommonStatusCodes.SUCCESS, null);
        broadcast(CommonStatusCodes.TIMEOUT, null);

        // Three broadcasts yield two events: the coded message and one failure, so one of the two
        // later broadcasts posts nothing.
        assertEquals(2, events.size());
        assertTrue(events.get(0).getSuccess());
        assertEquals("<#> Your code is 482913", events.get(0).getMessage());
        // The second event is a failed one; what it carries beyond the flag isn't checked.
        assertFalse(events.get(1).getSuccess());
    }
}
