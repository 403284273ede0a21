/*
 * Covers the challenges flow: the list screen's requests, tabs and rows, the group info screen's
 * join terms popup, and the challenge fields the post form sends to the upload service. Each test
 * signs in user 7, stubs replies by path on the rule's server, builds the screen and touches views
 * through their window so real touch dispatch runs. Screens a tap starts are checked from the
 * shadow's next started intent or activity, and some are then built from that intent to continue
 * the flow. Time-sensitive tests pin the clock or the default zone and restore the zone
 * afterwards.
 */
package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.joinpopup.JoinTcPopupDialog;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.createpost.activity.CreatePostActivityTest;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.challenge.ChallengeDetails;
import com.melmetra.fittr.createpost.model.challenge.CreateChallenge;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.melmetra.fittr.utils.ChallengeUploadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The challenges quick link opens the list, which asks for the running challenges and shows them, and a search's
 * list holds only the search's reply; a
 * challenge of My challenges opens from its row's arrow; a post on a challenge's row opens the feed at that post.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void challengeListAsksForRunningChallenges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/subgroups/", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"3\",\"title\":\"30 day squat\","
                + "\"description\":\"Squat daily\",\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\"}]}}");
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();

        // The first load is page 1 of the running challenges, not the user's own.
        LocalServer.Call list = server.await(c -> c.path.equals("/v8/client/subgroups/1") && c.query.contains("is_my_challenges=0"));
        assertNotNull(server.calls.toString(), list);
        // The state filter comes first in the query, with value 3.
        assertTrue(list.query, list.query.startsWith("state=3&"));
        LocalServer.settle(300);
        // The stubbed challenge's title is on screen after the reply.
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "30 day squat"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void searchWhileAnEarlierLoadIsInFlightListsOnlyTheSearchReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The second page of the list gets an empty reply, so only the first page adds rows.
        server.reply("/v8/client/subgroups/", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"3\",\"title\":\"30 day squat\","
                + "\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\"}]}}")
                .reply("/v8/client/subgroups/2", LocalServer.EMPTY);
        ActivityController<ChallengeListActivity> controller = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup();
        View window = controller.get().getWindow().getDecorView();
        LocalServer.settle(300);

        ((SearchView) LocalServer.find(window, v -> v instanceof SearchView
                && "Search challenge".equals(String.valueOf(((SearchView) v).getQueryHint())))).setQuery("squat", false);
        // The search's 600 ms pass while the screen, back in front, reloads its first page.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // Pausing and resuming reloads the first page while the search's delay has already passed,
        // so both results race for the list.
        controller.pause().resume();
        LocalServer.settle(500);
        // A single row means the list shows only the search reply, not that reply with the
        // reload's rows added.
        assertEquals(1, ((RecyclerView) window.findViewById(R.id.challenge_list)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myChallengeOpensFromItsRowsArrow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // A joined, started challenge with two recent posts; %s takes the id and title.
        String challenge = "{\"id\":\"%s\",\"title\":\"%s\",\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":"
                + "\"2026-12-30 09:00:00\",\"is_started\":1,\"is_expired\":0,\"joined_status\":\"joined\","
                + "\"recent_posts\":[{\"id\":\"601\",\"video_urls\":[]},{\"id\":\"602\",\"video_urls\":[]}]}";
        server.reply("/v8/client/subgroups/", "{\"status\":1,\"result\":{\"data\":[" + String.format(challenge, "88", "30 day squats")
                + "," + String.format(challenge, "89", "Plank month") + "]}}")
                .reply("/v8/client/subgroups/2", "{\"status\":1,\"result\":{\"data\":[]}}");
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();
        View window = activity.getWindow().getDecorView();
        // Tab 1 is My challenges; touching it asks for the user's own challenges.
        LocalServer.touch(window, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view);
        // The query can be null on some calls, so it is checked before use.
        assertNotNull(server.await(c -> c.query != null && c.query.contains("is_my_challenges=1")));
        LocalServer.settle(300);
        // The pager slides to the page while the screen draws its frames.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing lays out the page the pager slid to.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        // Searching from the refresh view first narrows the lookup to the list inside it.
        RecyclerView rows = (RecyclerView) ((View) window.findViewById(R.id.refresh)).findViewById(R.id.challenge_list);
        // Position 1 is the second challenge returned.
        View secondRow = rows.getLayoutManager().findViewByPosition(1);
        assertTrue(HomeActivityTest.shows(secondRow, "Plank month"));
        LocalServer.touch(window, secondRow.findViewById(R.id.right_arrow));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeFeedsActivity.class.getName(), opened.getComponent().getClassName());
        // The challenge travels as a parcelable extra; its title identifies which row's arrow was
        // used.
        assertEquals("Plank month", ((Challenge) opened.getParcelableExtra("EXTRA_CHALLENGE")).getTitle());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotoPostOnAChallengesRowOpensTheFeedAtThatPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The second post is a photo, which the server sends without video_urls.
        server.reply("/v8/client/subgroups/1", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"88\",\"title\":\"30 day squats\","
                + "\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\",\"is_started\":1,\"is_expired\":0,"
                + "\"registration_open\":1,\"joined_status\":\"not_joined\",\"recent_posts\":[{\"id\":\"601\",\"video_urls\":[]},"
                + "{\"id\":\"602\",\"image_url\":\"http://127.0.0.1:1/p.jpg\"}]}]}}")
                .reply("/v8/client/subgroups/2", LocalServer.EMPTY);
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();
        assertNotNull(server.await("/v8/client/subgroups/1"));
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);

        RecyclerView posts = (RecyclerView) LocalServer.find(window, v -> v.getId() == R.id.challenge_posts_recycler_view && v.isShown());
        // Child 1 of the row's post strip is the photo post, which has no video_urls.
        LocalServer.touch(window, posts.getChildAt(1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeFeedsListActivity.class.getName(), opened.getComponent().getClassName());
        // The post extra is the post's position in the row, 1, not its id.
        assertEquals(1, opened.getIntExtra("EXTRA_POST_ID", -1));
    }

    /** A challenge with no posts yet and no demo video shows its cover on its row. */
    @Test
    public void aChallengeWithNoPostsOrDemoVideoShowsItsCover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/subgroups/1", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"88\",\"title\":\"30 day squats\","
                + "\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\",\"cover_image\":\"http://127.0.0.1:1/c.jpg\"}]}}")
                .reply("/v8/client/subgroups/2", LocalServer.EMPTY);
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();
        assertNotNull(server.await("/v8/client/subgroups/1"));
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);
        RecyclerView posts = (RecyclerView) LocalServer.find(window, v -> v.getId() == R.id.challenge_posts_recycler_view && v.isShown());
        // With no posts and no demo video, the strip holds one child, the cover.
        assertEquals(1, posts.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joinTermsSitOnACardWhoseCloseClosesAndProceedJoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The JSON is left open after joined_status so each reply can finish it with its own
        // value.
        String challenge = "{\"id\":\"88\",\"title\":\"30 day squats\",\"is_started\":1,\"is_expired\":0,\"registration_open\":1,"
                + "\"show_tc_join_popup\":\"1\",\"participants\":[],\"joined_status\":";
        server.reply("/v8/client/subgroups/1", "{\"status\":1,\"result\":{\"data\":[" + challenge + "\"not_joined\"}]}}")
                .reply("/v8/client/subgroups/2", LocalServer.EMPTY)
                .reply("/v8/client/subgroups/info/", "{\"status\":1,\"result\":{\"data\":{\"subgroup_info\":" + challenge + "\"not_joined\"}}}}")
                .reply("/v8/client/challenge/jointypes", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"5\",\"title\":\"Join for myself\"},"
                        + "{\"id\":\"6\",\"title\":\"Join with a coach\"}]}}");
        ChallengeListActivity list = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();
        assertNotNull(server.await("/v8/client/subgroups/1"));
        LocalServer.settle(300);
        View listWindow = list.getWindow().getDecorView();
        // Touching the visible challenge name starts group info.
        LocalServer.touch(listWindow, LocalServer.find(listWindow, v -> v.getId() == R.id.tv_challenge_name && v.isShown()));
        // Group info is built from the intent the list started, so it gets the same extras.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertNotNull(server.await("/v8/client/subgroups/info/88"));
        LocalServer.settle(300);

        View infoWindow = info.getWindow().getDecorView();
        // The follow button of a not-joined challenge with the terms popup flag asks for the join
        // types first.
        LocalServer.touch(infoWindow, info.findViewById(R.id.follow_unfollow_group));
        assertNotNull(server.await("/v8/client/challenge/jointypes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The popup is a dialog fragment found by its tag once the main looper has run.
        DialogFragment popup = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("TCJoinPopup");
        View window = popup.getDialog().getWindow().getDecorView();
        // The title's words lie on the card's colour, not on the dimmed screen.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The dialog's window is drawn into a bitmap so a pixel can be read.
        window.draw(new Canvas(drawn));
        int[] title = new int[2];
        // The title view's top-left corner in the dialog window.
        popup.requireView().findViewById(R.id.joinTcPopup).getLocationInWindow(title);
        // That pixel must be the card's colour; if the card were not drawn under the title, the
        // dim behind the dialog would show there.
        assertEquals(0xFFE9E9ED, drawn.getPixel(title[0], title[1]));
        LocalServer.touch(window, popup.requireView().findViewById(R.id.close));
        LocalServer.settle(300);
        // Close dismisses the popup and no participate request is sent.
        assertTrue(!popup.isAdded() && server.calls.stream().noneMatch(c -> c.path.endsWith("/participate")));

        // Clearing the calls makes the next await see only the second attempt's requests.
        server.calls.clear();
        LocalServer.touch(infoWindow, info.findViewById(R.id.follow_unfollow_group));
        assertNotNull(server.await("/v8/client/challenge/jointypes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        popup = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("TCJoinPopup");
        window = popup.getDialog().getWindow().getDecorView();
        // Row 1 is the second join type, id 6.
        LocalServer.touch(window, ((RecyclerView) popup.requireView().findViewById(R.id.rvJoinPopUp)).getChildAt(1));
        LocalServer.touch(window, popup.requireView().findViewById(R.id.btnProceed));
        LocalServer.Call join = server.await("/v8/client/challenge/participate");
        // The participate request carries the chosen option's id 6.
        assertTrue(join.body, join.body.contains("\"tc_message_list_id\":\"6\""));
    }

    /** Group info asked for with "0" shows the challenge's group, whose id is the challenge's. */
    @Test
    public void groupInfoShowsTheChallengesGroup() throws Exception {
        Challenge challenge = new Challenge();
        challenge.setId("88");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groupinfo/88", "{\"status\":1,\"result\":{\"data\":{\"group_basics\":{\"id\":\"2\",\"group_name\":"
                + "\"Squat club\",\"joined_status\":\"joined\",\"is_private\":\"0\"},\"group_admins\":[],\"group_members\":[]}}}");
        // Passed "0", the screen asks for group info by the challenge's id, 88.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, GroupInfoActivity.newIntent(app, challenge, "0")).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/groupinfo/88"));
        LocalServer.settle(300);
        assertTrue(HomeActivityTest.shows(info.getWindow().getDecorView(), "Squat club"));
    }

    /** A challenge made from the post sheet with an afternoon start and registration end hands those times on as picked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afternoonTimesOfANewChallengeAreSentAsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // An 8 by 8 JPEG in the cache directory serves as the picked cover image.
        try (OutputStream cover = new FileOutputStream(new File(app.getCacheDir(), "cover.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, cover);
        }
        // image_limit 1 allows one picture, the cover.
        Group challenges = new Gson().fromJson("{\"id\":\"2\",\"group_name\":\"Challenge\",\"is_posting_enabled\":1,\"image_limit\":1}", Group.class);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                CreatePostActivity.createIntent(app, challenges)).setup().get();
        // The gallery provider is registered under the media authority, so the returned content
        // URI can be read.
        Robolectric.setupContentProvider(CreatePostActivityTest.Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the image slot starts the picker for a result.
        activity.findViewById(R.id.image_preview_recycler).findViewById(R.id.container).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's result hands back the cover's content URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/cover.jpg")));
        Intent filter = shadowOf(activity).getNextStartedActivity();
        // The filter screen is built from the intent the form started, and its done result is fed
        // back.
        SingleImageFilterActivity filterScreen = Robolectric.buildActivity(SingleImageFilterActivity.class, filter).setup().get();
        filterScreen.findViewById(R.id.filter_done).performClick();
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());

        ((EditText) activity.findViewById(R.id.challenge_name)).setText("Evening run");
        // Ten days ahead keeps every pick in the future.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        // Each row holds the date field id, the time field id, the hour and the minute; hours 14,
        // 18 and 13 are afternoon or evening.
        int[][] picks = {{R.id.challenge_start_date, R.id.challenge_start_time, 14, 5},
                {R.id.challenge_end_date, R.id.challenge_end_time, 18, 30},
                {R.id.challenge_registration_end_date, R.id.challenge_registration_end_time, 13, 0}};
        for (int[] pick : picks) {
            activity.findViewById(pick[0]).performClick();
            // The date and time dialogs are taken from the latest dialog shown after each tap.
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            activity.findViewById(pick[1]).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(pick[2], pick[3]);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((EditText) activity.findViewById(R.id.challenge_time_interval)).setText("2");
        ((EditText) activity.findViewById(R.id.challenge_description)).setText("Run after work");
        // Posting starts the upload service with the challenge details as a parcelable extra.
        shadowOf(activity).clickMenuItem(R.id.action_post);

        CreateChallenge sent = ((ChallengeDetails) shadowOf(app).getNextStartedService()
                .getParcelableExtra(ChallengeUploadService.POST_DATA_KEY)).getChallengeDetails();
        // The seconds are the clock's when the time was picked.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String[] times = {sent.getStartDate(), sent.getEndDate(), sent.getRegistrationEndDate()};
        for (int i = 0; i < picks.length; i++) {
            day.set(Calendar.HOUR_OF_DAY, picks[i][2]);
            day.set(Calendar.MINUTE, picks[i][3]);
            // Only the first 16 characters are compared, because the sent seconds come from the
            // clock at the time of picking.
            assertEquals(utc.format(day.getTime()), times[i].substring(0, 16));
        }
    }

    /** A challenge's edit form sends a newly picked start date with the challenge's own afternoon time. */
    @Test
    public void anEditedChallengeSendsThePickedStartDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The zone is fixed at five and a half hours ahead of UTC so the expected text is exact,
        // and restored in the finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            LocalServer.signIn(app, "7", "token-7");
            Challenge challenge = new Gson().fromJson("{\"id\":\"88\",\"title\":\"Evening run\",\"description\":\"Run after work\","
                    + "\"post_interval_time\":\"2\",\"start_date\":\"2027-01-10 14:05:00\",\"end_date\":\"2027-01-20 18:30:00\","
                    + "\"registration_end_date\":\"2027-01-15 13:00:00\"}", Challenge.class);
            Group group = new Gson().fromJson("{\"id\":\"2\",\"group_name\":\"Challenge\",\"is_posting_enabled\":1}", Group.class);
            CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                    CreatePostActivity.createIntent(app, group).putExtra("challenge", challenge)).setup().get();
            activity.findViewById(R.id.challenge_start_date).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Only the start date is changed; the start time stays the challenge's 14:05.
            date.updateDate(2027, Calendar.JANUARY, 12);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            shadowOf(activity).clickMenuItem(R.id.action_done);

            CreateChallenge sent = ((ChallengeDetails) shadowOf(app).getNextStartedService()
                    .getParcelableExtra(ChallengeUploadService.POST_DATA_KEY)).getChallengeDetails();
            // The 12th at 14:05 local time, minus five and a half hours, is 08:35 UTC on the same
            // day.
            assertEquals("2027-01-12 08:35:00", sent.getStartDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Join terms on screen when the system ends the app's process come back with it, naming the challenge and listing its options. */
    @Test
    public void joinTermsComeBackAfterTheProcessEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String challenge = "{\"id\":\"88\",\"title\":\"30 day squats\",\"is_started\":1,\"is_expired\":0,\"registration_open\":1,"
                + "\"show_tc_join_popup\":\"1\",\"participants\":[],\"joined_status\":\"not_joined\"}";
        // The challenge's row opens its info screen with the challenge as the list holds it.
        Intent opened = GroupInfoActivity.newIntent(app, new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(challenge, Challenge.class), "1");
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/subgroups/info/", "{\"status\":1,\"result\":{\"data\":{\"subgroup_info\":" + challenge + "}}}")
                .reply("/v8/client/challenge/jointypes", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"5\",\"title\":\"Join for myself\"},"
                        + "{\"id\":\"6\",\"title\":\"Join with a coach\"}]}}");
        ActivityController<GroupInfoActivity> info = Robolectric.buildActivity(GroupInfoActivity.class, opened).setup();
        assertNotNull(server.await("/v8/client/subgroups/info/88"));
        LocalServer.settle(300);
        // Tapping follow shows the join terms popup, as in the card test.
        LocalServer.touch(info.get().getWindow().getDecorView(), info.get().findViewById(R.id.follow_unfollow_group));
        assertNotNull(server.await("/v8/client/challenge/jointypes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The system keeps the screen's saved state as a parcel and ends the process, with all it held.
        Bundle saved = new Bundle();
        // The saved state is taken before the screen is destroyed, as the system does before
        // ending a process.
        info.pause().saveInstanceState(saved).stop().destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing the bundle to a parcel and reading it back keeps only what survives parcelling,
        // so anything held only in memory is lost.
        saved = parcel.readBundle(app.getClassLoader());
        parcel.recycle();
        JoinTcPopupDialog.Companion.setAppContext(null);
        JoinTcPopupDialog.Companion.setChallenge(null);
        // The popup's static companion values are cleared, as a new process would start without
        // them.
        JoinTcPopupDialog.Companion.setCallback(null);
        // Cleared so the await below sees only requests made by the restored screen.
        server.calls.clear();

        // The screen is rebuilt from the same intent with the saved state, so the popup fragment
        // is restored with it.
        GroupInfoActivity back = Robolectric.buildActivity(GroupInfoActivity.class, opened).setup(saved).get();
        // The restored popup asks for the join types again.
        assertNotNull(server.await("/v8/client/challenge/jointypes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment popup = (DialogFragment) back.getSupportFragmentManager().findFragmentByTag("TCJoinPopup");
        assertTrue(HomeActivityTest.shows(popup.requireView(), "30 day squats"));
        // Both join types are listed again after restoring.
        assertEquals(2, ((RecyclerView) popup.requireView().findViewById(R.id.rvJoinPopUp)).getAdapter().getItemCount());
    }
}
