package com.melmetra.fittr.createpost.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FittrUploadService;
import com.shasin.notificationbanner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import media.picker.model.MediaModel;

/**
 * Job 9: posting an update. An empty post shows its message and starts no upload; a post with text
 * and a photo goes to the upload service, which stores the photo at the storage setting (this machine)
 * and then sends the post, naming the stored file, to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void emptyPostIsRefusedAndAPhotoPostIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen stored its dashboard before the user opened the post sheet.
        FittrPreferences.setHomeDashboard(app, "{\"cognito_keys\":{\"google_api_key\":\"local\",\"region\":\"AP_SOUTH_1\",\"identity_pool_id\":\"local\",\"bucket\":\"media\"}}");
        Group timeline = new Gson().fromJson("{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_posting_enabled\":1}", Group.class);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, timeline)).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_post);
        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(app.getString(R.string.cannot_add_empty_post), message.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());

        // The filter screen hands back the photo picked in the gallery.
        File photo = new File(app.getCacheDir(), "leg-day.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MediaModel picked = new MediaModel();
        picked.setUrl(photo.getPath());
        picked.setMimeType("image/jpeg");
        ArrayList<MediaModel> media = new ArrayList<>();
        media.add(picked);
        activity.getSupportFragmentManager().getFragments().get(0).onActivityResult(5, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SingleImageFilterActivity.EXTRA_IMAGE_PATH_ARRAY, media));
        ((EditText) activity.findViewById(R.id.edittext_post_data)).setText("Leg day done");
        shadowOf(activity).clickMenuItem(R.id.action_post);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(FittrUploadService.class.getName(), upload.getComponent().getClassName());

        Robolectric.buildService(FittrUploadService.class, upload).create().startCommand(0, 1);
        LocalServer.Call sent = server.await("/v8/client/posts");
        assertNotNull(server.calls.toString(), sent);
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("Leg day done"));
        assertEquals(server.objects.keySet().toString(), 1, server.objects.size());
        String stored = server.objects.keySet().iterator().next();
        assertArrayEquals(new byte[]{1, 2, 3}, server.objects.get(stored));
        assertTrue(stored, stored.startsWith("/media/7_FT_"));
        assertTrue(sent.body, sent.body.contains("\"image\":\"" + stored.substring("/media/".length()) + "\""));
    }
}
