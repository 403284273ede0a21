/*
 * Runs the login screen's sign-in flows through Robolectric, with each backend endpoint answered
 * by the LocalServer rule and each request recorded. startFacebookSdk runs before every test, so
 * the SDK is initialized before LoginActivity is built. openSignIn builds the activity and drains
 * the main looper, and signIn fills the two fields and taps login. The Facebook test redirects the
 * SDK's Graph connections to the local server through the LocalGraph shadow. It then feeds a token
 * result back as the Facebook screen's activity result, so the app's own handling of that result
 * runs end to end.
 */
package com.melmetra.fittr.buddies.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FacebookInitProvider;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.network.VolleyManager;
import com.melmetra.fittr.utils.FittrPreferences;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign in: an empty e-mail shows its error and sends nothing; a valid e-mail and password go
 * to the login endpoint, the reply's session is stored and home opens; "forgot password" sends the
 * e-mail to the reset endpoint; the Google and Facebook buttons hand over to their sign-in screens, which the manifest declares;
 * a Facebook sign-in sends the e-mail Facebook gives for its token to the login, then opens home or the mobile-number sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninFragmentTest {
    /**
     * JUnit creates a fresh instance per test method, so each test has its own server, replies and
     * recorded calls.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void startFacebookSdk() {
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        // The executor is replaced first, so it is already in place when the provider initializes
        // the SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    private LoginActivity openSignIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Draining the main looper runs the work the activity posted while starting, so its views
        // are ready before a test touches them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void signIn(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        // The login request goes out asynchronously, so callers wait with server.await or settle
        // before checking what was sent.
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void emptyEmailShowsItsErrorAndSendsNothing() throws Exception {
        LoginActivity activity = openSignIn();
        signIn(activity, "", "secret123");

        EditText email = activity.findViewById(R.id.login_email);
        // The error sits on the e-mail field itself. String.valueOf turns a missing error into
        // "null", so the comparison fails instead of throwing.
        assertEquals(activity.getString(R.string.please_enter_email), String.valueOf(email.getError()));
        LocalServer.settle(300);
        // Settling first gives a stray request time to arrive before the test requires that no
        // login call was recorded.
        assertNull(server.calls.stream().filter(c -> c.path.equals("/v8/client/login")).findAny().orElse(null));
    }

    @Test
    public void validEmailSignsInAndOpensHome() throws Exception {
        // Registered before the activity exists. The reply carries token-7 and user 7, with
        // is_verified and prev_login both 1, the same values as the existing-account Facebook case
        // below.
        server.reply("/v8/client/login", "{\"status\":1,\"result\":{\"data\":{\"token\":\"token-7\",\"user_id\":\"7\","
                + "\"user_name\":\"asha7\",\"name\":\"Asha\",\"email\":\"asha@example.com\",\"is_verified\":\"1\","
                + "\"prev_login\":\"1\"}}}");
        LoginActivity activity = openSignIn();
        signIn(activity, "asha@example.com", "secret123");

        JSONObject sent = new JSONObject(server.await("/v8/client/login").body);
        assertEquals("asha@example.com", sent.getString("email"));
        assertEquals("secret123", sent.getString("password"));
        // An e-mail sign-in sends provider DEFAULT alongside the typed e-mail and password.
        assertEquals("DEFAULT", sent.getString("provider"));
        // After settling, the reply's token must be the stored auth token, and HomeActivity must
        // be the next started activity.
        LocalServer.settle(500);
        assertEquals("token-7", FittrPreferences.getAuthToken(activity));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleButtonHandsOverToGoogleSignIn() {
        LoginActivity activity = openSignIn();
        activity.findViewById(R.id.ll_google).performClick();

        // Google sign-in is started for a result, so its intent comes from
        // getNextStartedActivityForResult, and its component must be the Play services sign-in
        // hub.
        Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                google.getComponent().getClassName());
        // resolveActivity returns non-null only when the installed manifest declares the target
        // activity, which is what this check proves.
        assertNotNull(activity.getPackageManager().resolveActivity(google, 0));
    }

    @Test
    public void facebookButtonHandsOverToFacebookLogin() {
        LoginActivity activity = openSignIn();
        activity.findViewById(R.id.ll_facebook).performClick();

        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The Facebook button likewise starts FacebookActivity for a result, and that activity
        // must resolve too.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(facebook, 0));
    }

    /**
     * Facebook's Graph host, stood in for by the local server: the SDK's Graph connections go to {@link #base}
     * with the same path and query (and without the chunked mode the JVM's HTTP stack can't send a GET in).
     */
    @Implements(GraphRequest.class)
    public static class LocalGraph {
        /**
         * Static because the shadowed method is static. A test must set it before any Graph
         * request is made, and every test that installs this shadow shares it.
         */
        static String base;

        /**
         * For tests that list LocalGraph in their shadows, Robolectric calls this in place of
         * GraphRequest.createConnection. url.getFile() is the path plus the query, so a Graph call
         * to /me with its query string reaches the same path and query on base.
         */
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            return (HttpURLConnection) new URL(base + url.getFile()).openConnection();
        }
    }

    /** Signs in with Facebook as the login screen returns a made-up token; the Graph's /me gives the e-mail. */
    private LoginActivity signInWithFacebook(String email, String loginReply) throws Exception {
        // This helper runs twice in one test, so clearing calls first keeps await from returning
        // the previous round's login call.
        server.calls.clear();
        // The /me reply sits under the SDK's Graph API version prefix, the path the redirected
        // request carries. Its e-mail is the one that must reach the login.
        server.reply("/" + FacebookSdk.getGraphApiVersion() + "/me", "{\"id\":\"1001\",\"name\":\"Asha\",\"email\":\"" + email + "\"}");
        server.reply("/v8/client/login", loginReply);
        LoginActivity activity = openSignIn();
        activity.findViewById(R.id.ll_facebook).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The login request the SDK placed in the launch intent is read back, so the result can be
        // built for that same request.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token names the SDK's application id, user id 1001 (matching the /me reply) and the
        // email and public_profile permissions.
        AccessToken token = new AccessToken("made-up-token", FacebookSdk.getApplicationId(), "1001",
                Arrays.asList("email", "public_profile"), null, null, null, null, null, null);
        // createTokenResult is not public, so it is looked up by reflection with the request's
        // runtime class, made accessible and invoked statically.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // Delivers the result to the activity as if FacebookActivity had finished with RESULT_OK,
        // under the extra name the SDK reads.
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));

        LocalServer.Call call = server.await("/v8/client/login");
        // On failure the message lists every recorded call, showing which requests did arrive.
        assertNotNull(server.calls.toString(), call);
        JSONObject sent = new JSONObject(call.body);
        // The login body must carry the e-mail from /me, the token string unchanged, and provider
        // FACEBOOK.
        assertEquals(email, sent.getString("email"));
        assertEquals("made-up-token", sent.getString("token"));
        assertEquals("FACEBOOK", sent.getString("provider"));
        LocalServer.settle(500);
        return activity;
    }

    @Test
    @Config(shadows = LocalGraph.class)
    public void facebookSignInSendsItsEmailToTheLoginAndOpensHomeOrTheMobileNumberSheet() throws Exception {
        // Points the shadowed Graph connections at the same server address that the app's Volley
        // requests use.
        LocalGraph.base = VolleyManager.serverAddress;

        LoginActivity existing = signInWithFacebook("asha@example.com", "{\"status\":1,\"result\":{\"data\":{\"token\":\"token-7\","
                + "\"user_id\":\"7\",\"user_name\":\"asha7\",\"email\":\"asha@example.com\",\"is_verified\":\"1\",\"prev_login\":\"1\"}}}");
        // The reply with prev_login and is_verified both 1 must lead to HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(existing).getNextStartedActivity().getComponent().getClassName());

        // A second, new activity gets a reply with both values 0 and must add
        // ChangeMobileNumberSheet to its fragments instead.
        LoginActivity fresh = signInWithFacebook("ravi@example.com", "{\"status\":1,\"result\":{\"data\":{\"token\":\"token-8\","
                + "\"user_id\":\"8\",\"user_name\":\"ravi8\",\"email\":\"ravi@example.com\",\"is_verified\":\"0\",\"prev_login\":\"0\"}}}");
        assertTrue(fresh.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangeMobileNumberSheet));
    }

    @Test
    public void forgotPasswordSendsTheEmailForAReset() throws Exception {
        LoginActivity activity = openSignIn();
        activity.findViewById(R.id.tv_forgot_password).performClick();
        // The looper is drained after the tap, so the reset form's e-mail field and button are in
        // the activity's view tree before they are used.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_email)).setText("asha@example.com");
        activity.findViewById(R.id.reset_pswd_btn).performClick();

        // The reset request body must carry the entered e-mail under email.
        assertEquals("asha@example.com",
                new JSONObject(server.await("/v8/client/forgotpassword").body).getString("email"));
    }
}
