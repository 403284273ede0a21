/*
 * Runs the PT package checkout against canned replies for slot details, billing addresses and the
 * subscription, then follows one booking to the payment screen. The intent comes from the
 * activity's own factory. The hosted fragment loads details and addresses first, and only after
 * both have settled is the book button clicked. The test ends by reading the payment screen's
 * intent and confirming that nothing is started after it.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.enrolment.activity.PTPackageDetailsActivity;
import com.melmetra.fittr.enrolment.fragment.PTPackageDetailsFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Payment: the PT package checkout that the slot screen opens subscribes the plan for
 * the slot and billing address and opens the Razorpay checkout; the payment stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PTPackageDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void subscribesTheSlotAndOpensTheCheckoutWhichStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/trainerslotinfo", "{\"status\":1,\"result\":{\"data\":{\"no_of_clients\":1,\"plan_id\":40,"
                + "\"skill_info\":{\"category\":\"Yoga\",\"price\":\"999\"},\"slot_info\":{\"id\":\"21\",\"slot_time\":\"07:00:00\"},"
                + "\"trainer_info\":{\"name\":\"Ravi\",\"user_id\":\"11\",\"uuid\":\"u11\"}}}}");
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"5\",\"city\":\"Pune\","
                + "\"state\":\"MH\",\"country\":\"India\",\"email_address\":\"asha@example.com\",\"country_code\":\"91\",\"primary_phone\":\"9999999999\"}]}}");
        server.reply("/v8/client/subscribeplan", "{\"status\":1,\"result\":{\"data\":{\"order_id\":\"o7\",\"sub_id\":\"sub_7\"}}}");

        // The trainer id "11" and slot id "21" match the trainer_info and slot_info in the canned
        // detail reply.
        Intent intent = PTPackageDetailsActivity.factory.createIntent(app, "11", 3, "21");
        PTPackageDetailsActivity activity = Robolectric.buildActivity(PTPackageDetailsActivity.class, intent).setup().get();
        LocalServer.Call details = server.await("/v8/client/trainerslotinfo");
        assertNotNull(details);
        assertNotNull(server.await("/v8/client/billiingaddress"));
        // The wait lets both replies reach the fragment before the book button is pressed, so the
        // body built on the click can draw on both.
        LocalServer.settle(500);

        // Takes the first fragment in the activity's support fragment manager, which holds the
        // binding with the book button.
        PTPackageDetailsFragment fragment = (PTPackageDetailsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.getBinding().bookButton.performClick();
        LocalServer.Call subscribe = server.await("/v8/client/subscribeplan");
        assertNotNull(subscribe);
        JSONObject body = new JSONObject(subscribe.body);
        // Each id comes from a different source: slot 21 from the intent and slot_info, address 5
        // from the single saved address, and plan 40 from the plan_id in the slot details.
        assertEquals(21, body.getInt("slot_id"));
        assertEquals(5, body.getInt("billing_address_id"));
        assertEquals(40, body.getInt("plan_id"));
        LocalServer.settle(500);

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // The subscription id sub_7 is carried over from the subscribeplan reply into the checkout
        // options JSON.
        assertEquals("sub_7", new JSONObject(checkout.getStringExtra("OPTIONS")).getString("subscription_id"));
        // No further activity is started, since no payment result is ever delivered.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
