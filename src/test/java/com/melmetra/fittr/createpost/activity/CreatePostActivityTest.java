/*
 * Robolectric tests drive CreatePostActivity against the LocalServer rule, reading its calls list
 * and its objects map to see what reached the server. Most tests sign in as user 7, store a home
 * dashboard whose cognito_keys name the bucket media, and build a composer for a Group parsed from
 * JSON; the compose helper does these three steps in one call. Photos come in through pickPhoto,
 * which writes a three-byte file, serves it from the Gallery provider and answers first the picker
 * and then the filter screen. Posting only starts FittrUploadService, so the tests build and start
 * the service themselves from the captured intent before awaiting its requests.
 */
package com.melmetra.fittr.createpost.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FittrUploadService;
import com.shasin.notificationbanner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Posting an update. An empty post shows its message and starts no upload; a post with text
 * and a photo (picked through the add-photo cell) goes to the upload service, which stores the photo at the storage setting (this machine)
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
        // A Timeline group with posting enabled and at most four images, parsed with Gson from the
        // group fields.
        Group timeline = new Gson().fromJson("{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_posting_enabled\":1,\"image_limit\":4}", Group.class);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, timeline)).setup().get();

        // Posts with no text and no photo. The banner must show cannot_add_empty_post.
        shadowOf(activity).clickMenuItem(R.id.action_post);
        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(app.getString(R.string.cannot_add_empty_post), message.getText().toString());
        // A refused post starts no service, so this is null. It also leaves the queue empty, so
        // the later getNextStartedService returns the upload's intent.
        assertNull(shadowOf(app).getNextStartedService());

        // The user (storage and camera allowed) taps the add-photo cell, picks a photo of the gallery in the
        // system picker and keeps it as it is on the filter screen.
        pickPhoto(activity);
        ((EditText) activity.findViewById(R.id.edittext_post_data)).setText("Leg day done");
        // The second attempt has both text and a photo, so it must start the upload.
        shadowOf(activity).clickMenuItem(R.id.action_post);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(FittrUploadService.class.getName(), upload.getComponent().getClassName());

        // Robolectric does not run a started service on its own. Building the service with the
        // captured intent and calling startCommand with startId 1 makes it store the photo and
        // send the post.
        Robolectric.buildService(FittrUploadService.class, upload).create().startCommand(0, 1);
        LocalServer.Call sent = server.await("/v8/client/posts");
        // If the post never arrives, the failure message lists every recorded call.
        assertNotNull(server.calls.toString(), sent);
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("Leg day done"));
        // Exactly one stored object, the single picked photo. The message lists the stored keys.
        assertEquals(server.objects.keySet().toString(), 1, server.objects.size());
        String stored = server.objects.keySet().iterator().next();
        // The stored bytes must be the three that pickPhoto wrote, so the file went up unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, server.objects.get(stored));
        // The key begins with the bucket media from the dashboard, then the user id 7 and _FT_.
        assertTrue(stored, stored.startsWith("/media/7_FT_"));
        // The post names the file without the bucket. For a key /media/7_FT_abc the body must hold
        // "image":"7_FT_abc".
        assertTrue(sent.body, sent.body.contains("\"image\":\"" + stored.substring("/media/".length()) + "\""));
        // The photo's remove button takes it off the list, leaving the add cell alone.
        ((RecyclerView) activity.findViewById(R.id.image_preview_recycler)).findViewById(R.id.delete_image).performClick();
        // Before the click the list held the photo and the add cell, two items. After the removal
        // only the add cell is left.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.image_preview_recycler)).getAdapter().getItemCount());
    }

    /** A second post handed to the running upload service is the one it sends, not the first again. */
    @Test
    public void aSecondPostIsSentAsItselfByTheRunningUploadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setHomeDashboard(app, "{\"cognito_keys\":{\"google_api_key\":\"local\",\"region\":\"AP_SOUTH_1\",\"identity_pool_id\":\"local\",\"bucket\":\"media\"}}");
        Group timeline = new Gson().fromJson("{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_posting_enabled\":1,\"image_limit\":4}", Group.class);
        Intent[] uploads = new Intent[2];
        String[] texts = {"Leg day done", "Rest day walk"};
        // Each pass builds a fresh composer, types its own text, posts, and keeps the upload
        // intent it started. Nothing is uploaded inside the loop.
        for (int i = 0; i < 2; i++) {
            CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                    CreatePostActivity.createIntent(app, timeline)).setup().get();
            ((EditText) activity.findViewById(R.id.edittext_post_data)).setText(texts[i]);
            shadowOf(activity).clickMenuItem(R.id.action_post);
            uploads[i] = shadowOf(app).getNextStartedService();
        }
        // One service instance is created once and given both intents in turn, as a service that
        // is already running would receive them.
        ServiceController<FittrUploadService> service = Robolectric.buildService(FittrUploadService.class, uploads[0]).create();
        service.startCommand(0, 1);
        assertTrue(server.await("/v8/client/posts").body.contains("Leg day done"));
        // Clearing the recorded calls makes the next await find only the second post's request,
        // not the first one again.
        server.calls.clear();
        // withIntent replaces the intent used for the next start. startId 2 marks a second start
        // of the same instance.
        service.withIntent(uploads[1]).startCommand(0, 2);
        assertTrue(server.await("/v8/client/posts").body.contains("Rest day walk"));
    }

    /** A composer's "Tag people" row opens the people picker. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tagPeopleRowOpensThePeoplePicker() throws Exception {
        // A General group, id 6, gets the plain composer with its Tag people row.
        CreatePostActivity activity = compose("{\"id\":\"6\",\"group_name\":\"General\",\"is_posting_enabled\":1,\"image_limit\":4}");
        // The row is found by its visible label rather than by an id, and is touched through the
        // decor view.
        LocalServer.touch(activity.getWindow().getDecorView(), textOf(activity.getWindow().getDecorView(), "Tag people"));
        // The people picker must be started for a result, not by a plain startActivity.
        assertEquals(TagPeopleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The article composer's "Select category" opens the server's article categories; the one touched is the article's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void articleCategoryIsPickedFromItsList() throws Exception {
        // Two categories are offered; Strength, the second, is the one the test picks.
        server.reply("/v8/client/getarticlecategories", "{\"status\":1,\"result\":{\"data\":{\"categories\":["
                + "{\"id\":\"21\",\"name\":\"Nutrition\"},{\"id\":\"22\",\"name\":\"Strength\"}]}}}");
        // Group 5, Articles, gets the article composer, which asks for the categories as it opens.
        CreatePostActivity activity = compose("{\"id\":\"5\",\"group_name\":\"Articles\",\"is_posting_enabled\":1,\"image_limit\":4}");
        server.await("/v8/client/getarticlecategories");
        // Lets the categories reply reach the composer before Select category is touched.
        LocalServer.settle(300);

        LocalServer.touch(activity.getWindow().getDecorView(), textOf(activity.getWindow().getDecorView(), "Select category"));
        // The categories appear in the newest dialog. Its decor view is searched for the Strength
        // row.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.touch(sheet, textOf(sheet, "Strength"));
        // The touched name must show in article_category on the composer.
        assertEquals("Strength", ((TextView) activity.findViewById(R.id.article_category)).getText().toString());
    }

    /**
     * Signs in as user 7, stores the dashboard with the media bucket and returns a composer that
     * is set up for the group JSON. Every call builds a new activity, so tests call it again to
     * simulate reopening the composer.
     */
    private CreatePostActivity compose(String group) {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setHomeDashboard(app, "{\"cognito_keys\":{\"google_api_key\":\"local\",\"region\":\"AP_SOUTH_1\",\"identity_pool_id\":\"local\",\"bucket\":\"media\"}}");
        return Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, new Gson().fromJson(group, Group.class))).setup().get();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the string,
     * ignoring case. The first match is returned; if nothing matches, get(0) throws
     * IndexOutOfBoundsException and the test fails.
     */
    private static View textOf(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The device's media store as the system picker answers for a picked photo: its type and its file. */
    public static class Gallery extends ContentProvider {
        /**
         * The provider needs no setup to answer queries.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every URI reports image/jpeg, so a picked item is treated as a photo.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * An article posted and uploaded clears its own draft; a later article's draft, saved on leaving
     * its composer, is still restored when the composer opens again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLaterArticlesDraftOutlivesAnEarlierArticlesUpload() throws Exception {
        // The Articles group, id 5, is used for all three composers in this test.
        String articles = "{\"id\":\"5\",\"group_name\":\"Articles\",\"is_posting_enabled\":1,\"image_limit\":4}";
        // The only category offered is Strength. The post reply gives the new post id 900 in group
        // 5.
        server.reply("/v8/client/getarticlecategories", "{\"status\":1,\"result\":{\"data\":{\"categories\":["
                + "{\"id\":\"22\",\"name\":\"Strength\"}]}}}")
                .reply("/v8/client/posts", "{\"status\":1,\"result\":{\"post\":{\"id\":\"900\",\"group_id\":\"5\"}}}");
        // The first article is filled in completely (category, title, body and a photo) before it
        // is posted.
        CreatePostActivity first = compose(articles);
        server.await("/v8/client/getarticlecategories");
        LocalServer.settle(300);
        LocalServer.touch(first.getWindow().getDecorView(), textOf(first.getWindow().getDecorView(), "Select category"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.touch(sheet, textOf(sheet, "Strength"));
        ((EditText) first.findViewById(R.id.article_title)).setText("Squats");
        ((EditText) first.findViewById(R.id.edittext_post_data)).setText("Feet flat, back straight");
        pickPhoto(first);
        // Posting starts the upload service, and its intent is captured just below.
        shadowOf(first).clickMenuItem(R.id.action_post);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the upload by hand with startId 1, as in the photo-post test.
        Robolectric.buildService(FittrUploadService.class, upload).create().startCommand(0, 1);
        assertNotNull(server.await("/v8/client/posts"));
        // Lets the post reply be handled before the next composer opens.
        LocalServer.settle(300);

        CreatePostActivity second = compose(articles);
        // An empty title shows that the first article's draft was cleared after its upload.
        assertEquals("", ((EditText) second.findViewById(R.id.article_title)).getText().toString());
        ((EditText) second.findViewById(R.id.article_title)).setText("Deadlifts");
        // Leaving with unsaved text brings up an AlertDialog. Its positive button keeps the draft
        // that the third composer must restore.
        second.onBackPressed();
        LocalServer.settle(100);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalServer.touch(ask.getWindow().getDecorView(), ask.getButton(AlertDialog.BUTTON_POSITIVE));
        CreatePostActivity third = compose(articles);
        // The third composer must show the title Deadlifts typed into the second one.
        assertEquals("Deadlifts", ((EditText) third.findViewById(R.id.article_title)).getText().toString());
    }

    /** Leaving the edit of a post or an article leaves that post out of the next new one's draft. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEditLeftIsNotTheNextNewPostsDraft() throws Exception {
        // Both the Timeline composer and the Articles composer are checked. fields holds the text
        // field each one uses: the post text for Timeline and the title for Articles.
        String[] groups = {"{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_posting_enabled\":1,\"image_limit\":4}",
                "{\"id\":\"5\",\"group_name\":\"Articles\",\"is_posting_enabled\":1,\"image_limit\":4}"};
        int[] fields = {R.id.edittext_post_data, R.id.article_title};
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        for (int i = 0; i < 2; i++) {
            Group group = new Gson().fromJson(groups[i], Group.class);
            Post post = new Post();
            post.setId("40");
            // The post belongs to the same group as the composer, taken from the parsed group's
            // id.
            post.setGroupId(String.valueOf(group.getGroupId()));
            // The post extra makes this composer an edit of post 40.
            ActivityController<CreatePostActivity> editing = Robolectric.buildActivity(CreatePostActivity.class,
                    CreatePostActivity.createIntent(RuntimeEnvironment.getApplication(), group).putExtra("post", post)).setup();
            ((EditText) editing.get().findViewById(fields[i])).setText("Edited");
            // Pausing is how the edit is left. compose then opens a new composer in the same
            // group, whose field must be empty.
            editing.pause();
            assertEquals("", ((EditText) compose(groups[i]).findViewById(fields[i])).getText().toString());
        }
    }

    /** A closed article composer no longer takes post events. */
    @Test
    public void aClosedArticleComposerLeavesTheEventBus() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        ActivityController<CreatePostActivity> composer = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                        "{\"id\":\"5\",\"group_name\":\"Articles\",\"is_posting_enabled\":1,\"image_limit\":4}", Group.class))).setup();
        // The fragment is kept from before the teardown so its registration can be checked after
        // the activity is destroyed.
        Fragment article = composer.get().getSupportFragmentManager().findFragmentById(R.id.root_container);
        // Goes through pause, stop and destroy in lifecycle order.
        composer.pause().stop().destroy();
        // The fragment must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(article));
    }

    /** Picks the gallery photo leg-day.jpg through the composer's add-photo cell and keeps it as it is. */
    private static void pickPhoto(CreatePostActivity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the bytes 1, 2, 3 to the cache file that the Gallery provider points at. The
        // upload test later expects these same bytes on the server.
        Files.write(new File(app.getCacheDir(), "leg-day.jpg").toPath(), new byte[]{1, 2, 3});
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Camera and storage access are granted before the add-photo cell is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) activity.findViewById(R.id.image_preview_recycler)).getChildAt(0).performClick();
        // The add-photo cell must start the picker for a result. Its intent is needed to send the
        // result back.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // An OK result whose URI ends in leg-day.jpg, so Gallery resolves it to the file written
        // above.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/leg-day.jpg")));
        // After a pick, the composer opens SingleImageFilterActivity next.
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleImageFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen answers OK with the same extras it was started with, so the photo
        // comes back as it was picked.
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtras(filter));
    }
}
