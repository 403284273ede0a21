package com.melmetra.fittr.createpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FittrUploadService;
import com.shasin.notificationbanner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 9: posting an update. An empty post shows its message and starts no upload; a post with text
 * goes to the upload service, which sends it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void emptyPostIsRefusedAndATextPostIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen stored its dashboard before the user opened the post sheet.
        FittrPreferences.setHomeDashboard(app, "{\"cognito_keys\":{\"google_api_key\":\"local\",\"region\":\"AP_SOUTH_1\",\"identity_pool_id\":\"local\"}}");
        Group timeline = new Gson().fromJson("{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_posting_enabled\":1}", Group.class);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, timeline)).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_post);
        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(app.getString(R.string.cannot_add_empty_post), message.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());

        ((EditText) activity.findViewById(R.id.edittext_post_data)).setText("Leg day done");
        shadowOf(activity).clickMenuItem(R.id.action_post);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(FittrUploadService.class.getName(), upload.getComponent().getClassName());

        Robolectric.buildService(FittrUploadService.class, upload).create().startCommand(0, 1);
        LocalServer.Call sent = server.await("/v8/client/posts");
        assertNotNull(server.calls.toString(), sent);
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("Leg day done"));
    }
}
