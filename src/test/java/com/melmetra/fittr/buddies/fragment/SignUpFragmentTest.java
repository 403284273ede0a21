package com.melmetra.fittr.buddies.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.activity.SplashActivity;
import com.melmetra.fittr.login.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign up with a referral: from the sign-in screen's "sign up", a form without a name shows
 * its error and sends nothing; the filled form goes to the sign-up endpoint with the number, the
 * country and the referral code an invite link brought.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @After
    public void forgetInvite() {
        SplashActivity.referralCode = null;
    }

    @Test
    public void signUpSendsTheFormWithTheInvitersCode() throws Exception {
        // As the splash screen keeps the code of an "invitedby" link.
        SplashActivity.referralCode = "ASHA42";
        server.reply("/v8/client/getcountries", "{\"status\":1,\"result\":{\"data\":{\"countries\":[{\"id\":\"91\","
                + "\"dial_code\":\"+91\",\"code\":\"IN\",\"min_digit\":10,\"max_digit\":10}]}}}");
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_signup).performClick();
        ShadowLooper.idleMainLooper();
        server.await("/v8/client/getcountries");
        LocalServer.settle(300);
        // The user opens the country picker and taps the first country.
        activity.findViewById(R.id.country_code_container).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_country_code);
        countries.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_signup_email)).setText("asha@example.com");
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.et_signup_password)).setText("Secret123");

        activity.findViewById(R.id.btn_signup).performClick();
        EditText name = activity.findViewById(R.id.et_signup_username);
        assertEquals(activity.getString(R.string.please_enter_name), String.valueOf(name.getError()));
        LocalServer.settle(200);
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/signup")));

        name.setText("Asha");
        activity.findViewById(R.id.btn_signup).performClick();
        JSONObject user = new JSONObject(server.await("/v8/client/signup").body).getJSONObject("user_obj");
        assertEquals("Asha", user.getString("name"));
        assertEquals("+919876543210", user.getString("phone"));
        assertEquals("91", user.getString("country_id"));
        assertEquals("ASHA42", user.getString("referral_code"));
    }
}
