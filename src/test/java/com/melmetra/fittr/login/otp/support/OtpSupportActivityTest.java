/*
 * Drives the support screen that the OTP sheet opens, against a local server that answers the
 * countries and ticket endpoints. The test signs in and registers both replies. It then starts the
 * activity with the pre-filled data and opens the ticket form. It first checks that an e-mail with
 * no top-level part keeps submit disabled and sends nothing. Once the e-mail is corrected, it
 * checks the request body and that the success fragment ends up on top.
 */
package com.melmetra.fittr.login.otp.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.login.otp.support.activity.OtpSupportActivity;
import com.melmetra.fittr.login.otp.support.model.OtpTicketPreFilledData;
import com.melmetra.fittr.otpsupport.ticket.SupportTicketSuccessFragment;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "OTP not received": the support screen opened from the OTP sheet comes pre-filled; a
 * ticket with a broken e-mail can't be sent, a valid one goes to the ticket endpoint and the
 * screen shows the ticket number's success page.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpSupportActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and
     * server.calls holds only that test's requests.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void preFilledTicketIsSentOnceTheEmailIsValid() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The single country has id "91", which matches the pre-filled countryId, and both digit
        // limits are 10, which the ten-digit pre-filled number fits.
        server.reply("/v8/client/getcountries", "{\"status\":1,\"result\":{\"data\":{\"countries\":[{\"id\":\"91\","
                + "\"dial_code\":\"+91\",\"code\":\"IN\",\"min_digit\":10,\"max_digit\":10}]}}}");
        // The reply carries a ticket id; the success fragment checked at the end follows this
        // reply.
        server.reply("/api/common/raise_ticket", "{\"status\":1,\"result\":{\"data\":{\"ticket_id\":\"T-9\"}}}");
        // Built the way the OTP sheet's "contact support" builds it.
        OtpTicketPreFilledData prefilled = new OtpTicketPreFilledData();
        // This e-mail has no dot after the domain, so the form below keeps submit disabled and no
        // ticket request goes out.
        prefilled.setEmail("asha@example");
        prefilled.setPhoneNumber("9876543210");
        prefilled.setCountryCode("+91");
        prefilled.setCountryId("91");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpSupportActivity.class);
        // The key must be the one the activity reads; with any other key nothing is pre-filled and
        // the country-code assertion fails.
        intent.putExtra("EXTRA_PRE_FILLED_DATA", prefilled);
        OtpSupportActivity activity = Robolectric.buildActivity(OtpSupportActivity.class, intent).setup().get();

        // The form sits behind this button, and opening it makes the countries request that the
        // next line waits for.
        activity.findViewById(R.id.raiseTicket).performClick();
        server.await("/v8/client/getcountries");
        LocalServer.settle(300);
        assertEquals("+91", ((EditText) activity.findViewById(R.id.et_country_code)).getText().toString());
        // Submit is disabled while the e-mail is invalid, and the click below must not reach the
        // ticket endpoint either.
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        activity.findViewById(R.id.btn_submit).performClick();
        LocalServer.settle(200);
        // Checks every call recorded so far, not only the last one.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/api/common/raise_ticket")));

        ((EditText) activity.findViewById(R.id.et_email)).setText("asha@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        // Mobile goes without the dial code, and country_id is read as a number (91 from the
        // string "91").
        JSONObject sent = new JSONObject(server.await("/api/common/raise_ticket").body);
        assertEquals("asha@example.com", sent.getString("email"));
        assertEquals("9876543210", sent.getString("mobile"));
        assertEquals(91, sent.getInt("country_id"));
        LocalServer.settle(300);
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is the one on top; the list's toString is the failure
        // message, so a mismatch shows what was shown.
        assertTrue(shown.toString(), shown.get(shown.size() - 1) instanceof SupportTicketSuccessFragment);
    }
}
