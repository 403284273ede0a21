/*
 * Two Robolectric tests drive CreateChallengePostActivity for user 7, with the challenge group's
 * limits stored in preferences, building each composer through createIntent with group id 2. The
 * first touches the first cell of the media list and expects a GET_CONTENT picker. The second
 * types into an edit of post 40, pauses that editor, then opens a new composer for the same
 * challenge and expects its text field to be empty.
 */
package com.melmetra.fittr.createpost.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A challenge post's form shows its add-photo cell, and a finger on it opens the system picker. */
@RunWith(RobolectricTestRunner.class)
public class CreateChallengePostActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void addPhotoCellOpensThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test signs in first, because the composer reads the stored session and the stored
        // groups when it is set up.
        LocalServer.signIn(app, "7", "token-7");
        // Home stored the post groups; the challenge group takes up to 4 photos.
        FittrPreferences.setGroupsJson(app, "[{\"id\":\"2\",\"group_name\":\"Challenge\",\"image_limit\":4,\"video_limit\":1}]");
        // Camera and storage permissions are granted before the tap, because picking a photo needs
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(CreateChallengePostActivity.class,
                CreateChallengePostActivity.createIntent(app, "2", new Challenge())).setup().visible().get();

        RecyclerView media = activity.findViewById(R.id.image_preview_recycler);
        // The first child of the media list is the add-photo cell. It is touched through the decor
        // view, so the event travels down the view tree the way a finger's would.
        LocalServer.touch(activity.getWindow().getDecorView(), media.getChildAt(0));
        // The picker is expected as the next started activity, with the GET_CONTENT action.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void anEditLeftIsNotTheNextNewPostsDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setGroupsJson(app, "[{\"id\":\"2\",\"group_name\":\"Challenge\",\"image_limit\":4,\"video_limit\":1}]");
        Challenge challenge = new Challenge();
        challenge.setId("9");
        Post post = new Post();
        post.setId("40");
        // The challenge_post extra makes this composer an edit of post 40 under challenge 9, not a
        // new post.
        ActivityController<CreateChallengePostActivity> editing = Robolectric.buildActivity(CreateChallengePostActivity.class,
                CreateChallengePostActivity.createIntent(app, "2", challenge).putExtra("challenge_post", post)).setup();
        ((EditText) editing.get().findViewById(R.id.edittext_post_data)).setText("Edited");
        // Pausing is how leaving the editor is simulated. The next composer must not pick up the
        // text Edited typed here.
        editing.pause();
        // A new composer for the same group 2 and challenge 9, but without the challenge_post
        // extra.
        Activity next = Robolectric.buildActivity(CreateChallengePostActivity.class,
                CreateChallengePostActivity.createIntent(app, "2", challenge)).setup().get();
        assertEquals("", ((EditText) next.findViewById(R.id.edittext_post_data)).getText().toString());
    }
}
