/*
 * Checks the network client end to end against a local server. The helper send signs in user 7
 * with a stored token, posts a JSON body with one name field as request code 5, and keeps whatever
 * the listener receives in two fields. Each test scripts a server reply, or takes the network
 * away, calls send, and reads those fields together with the calls the server recorded.
 */
package com.melmetra.fittr.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.android.volley.Request;
import com.melmetra.fittr.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The network client sends a request to the app's server (here a local one) with the token the
 * sign-in screen stored, and hands the reply's data or its error to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public LocalServer server = new LocalServer();
    /**
     * The data handed to onResponse; it stays null when the client reports an error instead.
     */
    private JSONObject response;
    /**
     * The whole reply handed to onError2; it stays null on success.
     */
    private JSONObject error;

    /**
     * Signs in before every request, so the client sends "token-7" as its Bearer token. The
     * listener only stores its argument, and array replies are ignored.
     */
    private void send(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ApiClient.sendJsonRequestWithFlags(app, 5, Request.Method.POST,
                "https://api.service.example/v8/client/profile", new JSONObject().put("name", name), new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject reply) {
                        response = reply;
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject reply) {
                        error = reply;
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray reply) {
                    }
                }, false, false);
    }

    @Test
    public void requestGoesToTheServerWithTheStoredToken() throws Exception {
        // A status of 1 marks success. The test expects onResponse to get the result.data object,
        // so response.getString("name") reads "Asha" straight from it.
        server.reply("/v8/client/profile", "{\"status\":1,\"result\":{\"data\":{\"name\":\"Asha\"}}}");

        send("Asha");
        LocalServer.Call call = server.await("/v8/client/profile");
        // Lets the reply reach the listener before the fields are read.
        LocalServer.settle(500);

        assertEquals("POST Bearer token-7 {\"name\":\"Asha\"}", call.method + " " + call.auth + " " + call.body);
        assertEquals("Asha", response.getString("name"));
        assertNull(error);
    }

    @Test
    public void serverErrorForAnEmptyNameReachesTheListenerAndIsShown() throws Exception {
        // A status of 0 marks failure. The test expects onError2 to get the whole reply, with its
        // error object inside, and the message also shown as a toast.
        server.reply("/v8/client/profile", "{\"status\":0,\"error\":{\"code\":\"1\",\"message\":\"Name is required\"}}");

        send("");
        server.await("/v8/client/profile");
        LocalServer.settle(500);

        assertNull(response);
        assertEquals("Name is required", error.getJSONObject("error").getString("message"));
        assertEquals("Name is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheListenerGetsTheConnectionErrorAndNothingIsSent() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device count as offline. The test reads the error right
        // after send without settling, and the recorded calls stay empty, so the offline error
        // (code "3") is delivered before any request goes out.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        send("Asha");

        assertEquals("3", error.getJSONObject("error").getString("code"));
        assertNull(response);
        assertTrue(server.calls.isEmpty());
    }
}
