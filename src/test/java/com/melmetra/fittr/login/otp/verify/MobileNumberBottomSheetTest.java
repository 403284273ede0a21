/*
 * Covers mobile verification from the invite action on the refer-and-earn screen for a signed-in
 * user whose number is unverified. Canned replies for countries, number update and OTP verify are
 * registered before the activity is built. The test picks the only country in the picker dialog,
 * types a number and submits the number sheet, then checks the update request. On the OTP sheet it
 * first submits an empty code, then a four-digit one. It checks the verify request and finally the
 * verified flag in preferences.
 */
package com.melmetra.fittr.login.otp.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.ReferAndEarnActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Mobile verification: a user without a verified number who taps "invite" is asked for the
 * number; it goes to the server, the OTP sheet follows, an empty code is refused and the entered
 * code verifies the number.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberBottomSheetTest {
    /**
     * A new server for each test instance; awaited calls and bodies come from it.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Scans only the activity's top-level fragments and returns the first of the given type; when
     * none is shown it fails the test with the type's simple name instead of returning null.
     */
    private static <T extends Fragment> T shown(ReferAndEarnActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void numberIsSentThenVerifiedWithTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The flag starts false, so the final assertion shows that the verify reply set it.
        FittrPreferences.setMobileVerified(app, false);
        server.reply("/v8/client/getcountries", "{\"status\":1,\"result\":{\"data\":{\"countries\":[{\"id\":\"91\","
                + "\"dial_code\":\"+91\",\"code\":\"IN\",\"min_digit\":10,\"max_digit\":10}]}}}");
        server.reply("/v8/client/updatephonenumber", "{\"status\":1,\"result\":{\"data\":{\"message\":\"OTP sent\"}}}");
        server.reply("/v8/client/verifyphoneotp", "{\"status\":1,\"result\":{\"data\":{\"message\":\"Verified\"}}}");
        // Built after every reply is registered, so the requests made from this screen get the
        // canned answers.
        ReferAndEarnActivity activity = Robolectric.buildActivity(ReferAndEarnActivity.class,
                new Intent(app, ReferAndEarnActivity.class)).setup().get();

        activity.findViewById(R.id.invite).performClick();
        // A short settle lets the sheet be added before the fragment lookup below.
        LocalServer.settle(100);
        MobileNumberBottomSheet numberSheet = shown(activity, MobileNumberBottomSheet.class);
        server.await("/v8/client/getcountries");
        LocalServer.settle(300);
        // The user opens the country picker and taps the first country.
        numberSheet.requireView().findViewById(R.id.country_code_container).performClick();
        ShadowLooper.idleMainLooper();
        // The country picker is a dialog, not a fragment of the activity, so it is reached as the
        // latest shown dialog.
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_country_code);
        // Row 0 is the single country from the reply; it supplies the "+91" code and id "91"
        // checked in the request below.
        countries.getChildAt(0).performClick();
        numberSheet.getBinding().secondaryInput.setText("9876543210");
        LocalServer.settle(100);
        numberSheet.getBinding().submitButton.performClick();

        JSONObject sent = new JSONObject(server.await("/v8/client/updatephonenumber").body);
        // The update request sends the phone without its dial code and the code as a separate
        // field.
        assertEquals("9876543210", sent.getString("phone"));
        assertEquals("+91", sent.getString("country_code"));
        assertEquals("91", sent.getString("country_id"));
        LocalServer.settle(300);

        OtpVerifyBottomSheet otpSheet = shown(activity, OtpVerifyBottomSheet.class);
        otpSheet.getBinding().verifyOtp.performClick();
        // An empty pin is refused with the enter-valid-OTP toast before any code is typed.
        assertEquals(activity.getString(R.string.enter_valid_otp), ShadowToast.getTextOfLatestToast());
        otpSheet.getBinding().pinView.setText("4321");
        otpSheet.getBinding().verifyOtp.performClick();

        JSONObject verify = new JSONObject(server.await("/v8/client/verifyphoneotp").body);
        assertEquals("4321", verify.getString("otp"));
        // Unlike the update call, verify sends the phone with the dial code prefixed: "+91" +
        // "9876543210" gives "+919876543210".
        assertEquals("+919876543210", verify.getString("phone"));
        assertEquals("+91", verify.getString("country_code"));
        LocalServer.settle(300);
        // Read back from preferences after the verify reply has been handled.
        assertTrue(FittrPreferences.isMobileVerified(app));
    }
}
