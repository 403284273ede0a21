/*
 * Checks that the create-post screen, opened for the progress group, refuses a post with no photo
 * chosen. The LocalServer rule records every request the app makes. The test signs in, builds the
 * activity from the same intent factory the post sheet uses and taps the post action. It then
 * reads the banner's message and checks the recorded requests for any progress-image upload.
 */
package com.melmetra.fittr.addprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.shasin.notificationbanner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding progress photos; posting without a photo is refused and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class AddProgressFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void progressEntryWithoutPhotoIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The post sheet opens the same screen for the progress group (id 7).
        Group progress = new Gson().fromJson("{\"id\":\"7\",\"group_name\":\"Progress\",\"is_posting_enabled\":1}", Group.class);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, progress)).setup().get();

        // No image has been picked, so this tap is the whole attempt.
        activity.findViewById(R.id.action_post).performClick();
        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(app.getString(R.string.select_an_image), message.getText().toString());
        // Absence can only be checked after a pause, so that an upload the tap started would have
        // reached the server before the check runs.
        LocalServer.settle(200);
        // The first argument is only the failure message, so a failing run prints every recorded
        // request.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.contains("updateProgressImages")));
    }
}
