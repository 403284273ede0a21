package com.melmetra.fittr.profile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings' requests tab lists the pending follow requests from the server, and
 * accepting one sends the accept for that user and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingRequestFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void startFacebookSdk() {
        // In a run the manifest's FacebookInitProvider starts the SDK (the screen reads its
        // application context); its background calls get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void acceptsAPendingFollowRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Page 1 holds the one request; the next pages the list asks for when it scrolls get nothing.
        server.reply("/v8/client/follower/request/1", "{\"status\":1,\"result\":{\"data\":{\"user_list\":["
                + "{\"user_id\":\"9\",\"name\":\"Ravi\",\"username\":\"ravi9\"}]}}}");
        server.reply("/v8/client/followaccept/", "{\"status\":1,\"result\":{\"data\":{}}}");

        // The intent the settings list's "requests" item builds.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_REMINDERS())).setup().get();

        LocalServer.Call call = server.await("/v8/client/follower/request/1");
        assertNotNull(server.calls.toString(), call);
        assertEquals("keyword=", call.query);
        LocalServer.settle(500);

        RecyclerView list = activity.findViewById(R.id.profile_pending_request);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        row.findViewById(R.id.accept_btn).performClick();
        LocalServer.Call accept = server.await("/v8/client/followaccept/");
        assertNotNull(server.calls.toString(), accept);
        assertEquals("/v8/client/followaccept/9", accept.path);
        assertEquals("PUT", accept.method);
        LocalServer.settle(300);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
