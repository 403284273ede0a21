/*
 * Drives the profile screen in Robolectric against a LocalServer rule. Each test signs in as user
 * 7 and queues a canned JSON reply before building ProfileActivity from an intent. It then waits
 * for the request it expects and checks that request's path, query, method or body, or what the
 * screen then shows or starts. openOwnProfile and openRavisProfile open the two kinds of profile
 * the tests share. tap, openMenu and tapRow press views, and shows searches the view tree for
 * visible text.
 */
package com.melmetra.fittr.profile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.ptselectslot.SelectSlotActivity;
import com.melmetra.fittr.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The left menu's profile entry opens the user's own profile: the profile and then the
 * user's posts are asked for, the name from the reply heads the page, and its "Edit profile" button
 * opens the edit-profile screen. On another user's profile the follow button sends the follow for
 * that user; on a personal trainer's the enrol button opens their PT slots. The followers and following
 * counts open the profile's followers / following list. Buttons are pressed
 * with a touch at their centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheOwnProfileFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signed in as user 7, so the intent's profile id "7" below is the signed-in user's own,
        // matching the MYPROFILE type in the reply.
        LocalServer.signIn(app, "7", "token-7");
        // The reply is queued under the path without the id, while the request checked below goes
        // to the path ending in 7.
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"MYPROFILE\","
                + "\"profile\":{\"user_id\":\"7\",\"name\":\"asha rao\",\"username\":\"user7\",\"followers\":12,\"followings\":3}}}}");

        // The intent the left menu builds.
        Intent intent = new Intent(app, ProfileActivity.class);
        intent.putExtra("is_coach", false);
        intent.putExtra("profile_id", "7");
        intent.putExtra("profile_name", "user7");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        // The failure message is the list of recorded calls, so a missing request shows what was
        // sent instead.
        LocalServer.Call call = server.await("/v8/client/user/profile/");
        assertNotNull(server.calls.toString(), call);
        assertEquals("/v8/client/user/profile/7", call.path);
        LocalServer.Call posts = server.await("/v8/client/post/");
        assertNotNull(server.calls.toString(), posts);
        // The posts request names the profile's user in its query as user_id=7.
        assertTrue(posts.query, posts.query.contains("user_id=7"));
        LocalServer.settle(500);

        // The reply's name is "asha rao"; the header is checked for "Asha rao", with its first
        // letter upper-cased.
        assertTrue("name not shown", shows(activity.getWindow().getDecorView(), "Asha rao"));

        // On one's own profile the header button edits the profile: the settings list's edit-profile screen.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.enroll_btn));
        // The same enroll_btn view is "Edit profile" here and "Enroll" on a trainer's profile (see
        // enrollingOnATrainersProfileOpensTheirSlots); getNextStartedActivity returns the intent
        // the touch started, which Robolectric records rather than runs.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is chosen by the ITEM_DEVICE constant sent as EXTRA_SELECTED_TAB; the -1
        // default makes a missing extra fail the check.
        assertEquals(SettingsFragment.Companion.getITEM_DEVICE(), edit.getIntExtra(SettingsActivity.EXTRA_SELECTED_TAB, -1));
    }

    /**
     * At xxhdpi (3 px per dp) 360 × 640 dp is 1080 × 1920 px, the size tap lays the window out at.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePostsRowsSheetSwitchesTheOwnProfileToItsActivity() throws Exception {
        ProfileActivity activity = openOwnProfile("");

        // A finger on the "Posts" title opens the sheet; one on its "Activity" row asks for the activity list.
        tap(activity.getWindow().getDecorView(), activity.findViewById(R.id.title));
        // getLatestDialog returns the dialog shown last, here the sheet the title's touch opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The row's text is its first child, so the label is read and touched there.
        TextView row = (TextView) ((ViewGroup) sheet.findViewById(R.id.activity_option)).getChildAt(0);
        assertEquals("Activity", row.getText().toString());
        tap(sheet.getWindow().getDecorView(), row);
        LocalServer.Call call = server.await("/v8/client/profileactivity/");
        assertNotNull(server.calls.toString(), call);
        assertEquals("/v8/client/profileactivity/1", call.path);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFollowerCountsOpenTheProfilesFollowersAndFollowingPages() throws Exception {
        // more starts with a comma because it is spliced in after "username":"user7", giving
        // …"username":"user7","followers":18,"followings":9}.
        ProfileActivity activity = openOwnProfile(",\"followers\":18,\"followings\":9");
        // An empty user_list answers the network requests of both list pages.
        server.reply("/v8/client/network/", "{\"status\":1,\"result\":{\"data\":{\"user_list\":[]}}}");
        View window = activity.getWindow().getDecorView();

        // "18 Followers": the list screen asks for the user's followers.
        tap(window, activity.findViewById(R.id.followers_container));
        // getNextStartedActivity also takes the intent off Robolectric's queue, so the one read
        // after the second tap is the Following intent.
        Intent followers = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuddiesFollowersFollowingListActivity.class.getName(), followers.getComponent().getClassName());
        // Robolectric does not start the recorded intent, so the list screen is built by hand from
        // it.
        Activity followersList = Robolectric.buildActivity(BuddiesFollowersFollowingListActivity.class, followers).setup().get();
        assertEquals(0, ((ViewPager) followersList.findViewById(R.id.view_pager)).getCurrentItem());
        // Both pages ask for their list, in either order.
        LocalServer.Call call = server.await(c -> c.path.startsWith("/v8/client/network/") && c.query.contains("list_type=FOLLOWERS&"));
        assertNotNull(server.calls.toString(), call);
        // The followers path carries the username user7 from the reply, not the user id 7.
        assertEquals("/v8/client/network/user7/1", call.path);

        // "9 Following": the list screen opens on its Following page.
        tap(window, activity.findViewById(R.id.following_container));
        Intent following = shadowOf(activity).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(BuddiesFollowersFollowingListActivity.class, following).setup().get();
        // Page 1 of the pager is Following, where the Followers intent opened on page 0.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The user's own profile as the left menu opens it, its posts asked for; {@code more} adds fields to the profile's reply. */
    private ProfileActivity openOwnProfile(String more) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"MYPROFILE\","
                + "\"profile\":{\"user_id\":\"7\",\"name\":\"asha rao\",\"username\":\"user7\"" + more + "}}}}");
        // Uses createIntent rather than extras set by hand, as the left menu does.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntent(app, "7", "user7")).setup().get();
        // Waiting for the posts request, not only the profile request, means both requests of the
        // opening have gone out before the screen is read.
        assertNotNull(server.calls.toString(), server.await("/v8/client/post/"));
        LocalServer.settle(500);
        return activity;
    }

    /** A touch at the view's centre, the window laid out at the phone's size. */
    private static void tap(View window, View view) {
        // Lays the window out at exactly 1080 × 1920 px, the w360dp-h640dp-xxhdpi size, so every
        // view has real bounds and a touch at its centre lands on it.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        LocalServer.touch(window, view);
    }

    @Test
    public void followsAnotherUserFromTheirProfile() throws Exception {
        // Ravi's reply carries following_status "1"; the follow button still sends the follow for
        // him.
        ProfileActivity activity = openRavisProfile();

        View follow = activity.findViewById(R.id.follow_btn);
        assertNotNull("no follow button", follow);
        LocalServer.touch(activity.getWindow().getDecorView(), follow);
        LocalServer.Call call = server.await("/v8/client/follow/");
        assertNotNull(server.calls.toString(), call);
        // The follow goes out for the profile's user id 9 from the reply.
        assertEquals("/v8/client/follow/9", call.path);
        assertEquals("POST", call.method);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void reportsAndBlocksAnotherUserFromTheProfileMenu() throws Exception {
        ProfileActivity activity = openRavisProfile();

        // ⋮ then "Report user": the reason typed in the dialog goes with the report.
        Dialog menu = openMenu(activity);
        // tapRow first checks that the row shows its label, so a hidden or renamed entry fails
        // before the touch.
        tapRow(menu, R.id.layout_report_profile, "Report user");
        Dialog report = ShadowDialog.getLatestDialog();
        ((TextView) report.findViewById(R.id.reason_edit_text)).setText("fake account");
        LocalServer.touch(report.getWindow().getDecorView(), report.findViewById(R.id.report_button));
        LocalServer.Call reported = server.await("/v8/client/reportuser");
        assertNotNull(server.calls.toString(), reported);
        // The report body is matched exactly: the user id as a string and the typed reason.
        assertEquals("{\"user_id\":\"9\",\"description\":\"fake account\"}", reported.body);

        // ⋮ then "Block user", confirmed: the block goes out for the profile's uuid.
        tapRow(openMenu(activity), R.id.layout_block_profile, "Block user");
        Dialog confirm = ShadowDialog.getLatestDialog();
        LocalServer.touch(confirm.getWindow().getDecorView(), confirm.findViewById(R.id.tv_positive));
        LocalServer.Call blocked = server.await("/v8/client/block");
        assertNotNull(server.calls.toString(), blocked);
        // The block is sent with the profile's uuid u-9, not its user id 9.
        assertEquals("{\"uuid\":\"u-9\"}", blocked.body);
    }

    @Test
    public void opensAProfileFromItsUuidAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"USERPROFILE\","
                + "\"profile\":{\"user_id\":\"12\",\"uuid\":\"u-12\",\"name\":\"kiran\"}}}}");

        // The intent the coach row of "My plan" builds: only the coach's uuid.
        Intent intent = new Intent(app, ProfileActivity.class);
        // Only profile_uuid is set: no profile_id, is_coach or profile_name.
        intent.putExtra("profile_uuid", "u-12");
        Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        LocalServer.Call call = server.await("/v8/client/user/profile/");
        assertNotNull(server.calls.toString(), call);
        // With no id the path ends at profile/ and the uuid goes in the query alone.
        assertEquals("/v8/client/user/profile/", call.path);
        assertEquals("uuid=u-12", call.query);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showsAPostTaggingTwoUsersWhenTheSecondHasNoName() throws Exception {
        // The posts reply is queued before openOwnProfile because opening the profile requests the
        // posts. The second tagged user has only a user_id, while tagged_users_count still says 2.
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"42\",\"group_id\":\"1\","
                + "\"description\":\"leg day\",\"user_profile\":{\"user_id\":\"7\",\"name\":\"asha rao\"},\"mentioned_users\":[],"
                + "\"tagged_users_count\":2,\"tagged_users\":[{\"user_id\":\"3\",\"name\":\"meera\"},{\"user_id\":\"4\"}]}]}}}");
        ProfileActivity activity = openOwnProfile("");

        // Exact text: the nameless second user adds nothing to the line, and the author's name
        // stays lower case here.
        assertTrue("post not shown", shows(activity.getWindow().getDecorView(), "asha rao is with meera"));
    }

    /** Another user's profile, opened with the intent a user row (a buddy, a comment's author) builds. */
    private ProfileActivity openRavisProfile() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"USERPROFILE\","
                + "\"profile\":{\"user_id\":\"9\",\"uuid\":\"u-9\",\"name\":\"ravi\",\"username\":\"ravi9\",\"following_status\":\"1\"}}}}");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(app, "9", "ravi9")).setup().get();
        // Waits for the profile request for user 9, the id given to createIntent.
        assertNotNull(server.calls.toString(), server.await("/v8/client/user/profile/9"));
        LocalServer.settle(500);
        return activity;
    }

    private static Dialog openMenu(Activity activity) {
        // The ⋮ button; the menu it opens is the dialog shown last.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.more_options));
        return ShadowDialog.getLatestDialog();
    }

    /** A finger on the row, which shows {@code label}. */
    private static void tapRow(Dialog menu, int row, String label) {
        View view = menu.findViewById(row);
        assertTrue(label + " not shown", shows(view, label));
        LocalServer.touch(menu.getWindow().getDecorView(), view);
    }

    @Test
    public void enrollingOnATrainersProfileOpensTheirSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"USERPROFILE\","
                + "\"profile\":{\"user_id\":\"11\",\"name\":\"meera\",\"is_trainer\":1,\"show_enrol_pt\":1}}}}");

        // The intent a trainer row of the PT list builds, with the skill picked there.
        Intent intent = new Intent(app, ProfileActivity.class);
        intent.putExtra("is_coach", true);
        intent.putExtra("profile_id", "11");
        // The skill picked in the PT list travels through the profile to the slots screen.
        intent.putExtra("skill_id", 3);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/user/profile/11"));
        LocalServer.settle(500);

        // A finger on Enroll, beside Follow, lands on Enroll.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.enroll_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSlotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("coach_id"));
        // coach_id comes from profile_id "11", and skill_id 3 from the intent; the -1 default
        // catches a dropped extra.
        assertEquals(3, next.getIntExtra("skill_id", -1));
    }

    /**
     * Native graphics makes the bitmap hold real pixels, so the PNG written and decoded here keeps
     * its red.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchingTheCoverImageShowsItFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        File cover = new File(app.getCacheDir(), "cover.png");
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.reply("/v8/client/user/profile/", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"MYPROFILE\","
                + "\"profile\":{\"user_id\":\"7\",\"name\":\"asha rao\",\"cover_image\":\"file://" + cover + "\"}}}}");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntent(app, "7", "user7")).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/post/"));
        LocalServer.settle(500);

        // The cover picture fills the collapsing header; a finger on it opens the full-screen viewer.
        View coverImage = ((ViewGroup) activity.findViewById(R.id.toolbar_layout)).getChildAt(0);
        LocalServer.touch(activity.getWindow().getDecorView(), coverImage);
        // Waits longer than the usual 500 ms, leaving time for the picture file to be loaded.
        LocalServer.settle(1000);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue("no viewer", viewer != null && viewer.isShowing());
        PhotoView photo = viewer.findViewById(R.id.scale_photo_view);
        assertTrue("picture not shown", photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // For the 40 × 20 picture the centre read is pixel (20, 10); red there shows the cover
        // itself reached the viewer.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // Back in the viewer dismisses the dialog.
        viewer.onBackPressed();
        assertFalse(viewer.isShowing());
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals text; isShown also requires
        // every ancestor to be visible, so text in hidden views doesn't count.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
