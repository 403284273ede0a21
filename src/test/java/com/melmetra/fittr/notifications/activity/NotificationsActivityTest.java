/*
 * Drives the notifications screen against a local server that has scripted replies. Each test
 * signs in and scripts the list pages it needs, then builds the activity; its setup alone sends
 * the page requests. The tests then await the matching calls and settle, lay out the lists so that
 * rows exist, and check the rows, the button visibility, the tab titles and the activities that
 * get started. The last test builds the announcement detail screen directly from a datum parsed
 * the way server JSON is.
 */
package com.melmetra.fittr.notifications.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.notifications.adapters.AnnouncementAdapter;
import com.melmetra.fittr.notifications.model.AnnouncementDatum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bell on the home feed opens the notifications; page 0 is asked for, an unread row is
 * listed with "mark all read", and the badge counts that follow title the tab. An announcement
 * opens with its title and text on screen below its picture, and is marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheNotificationsAndCountsTheUnread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/notifications/0", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"1\",\"message\":\"Ravi liked your post\",\"is_read\":\"0\"}]}}");
        server.reply("/v8/client/notification/badge/count", "{\"status\":1,\"result\":{\"data\":"
                + "{\"notification_count\":3,\"announcement_count\":0,\"chat_request_count\":0}}}");

        // setup() runs the activity through create, start and resume, and that alone sends both
        // the page 0 and badge count requests.
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class)).setup().get();

        LocalServer.Call call = server.await("/v8/client/notifications/0");
        // On failure the message lists every call the server saw.
        assertNotNull(server.calls.toString(), call);
        assertEquals("Bearer token-7", call.auth);
        assertNotNull(server.await("/v8/client/notification/badge/count"));
        LocalServer.settle(500);

        RecyclerView list = activity.findViewById(R.id.notification_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mark_as_read_button).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The first tab's title is the notification string followed by the notification_count in
        // brackets, so 3 gives " (3)".
        assertEquals(activity.getString(R.string.notification) + " (3)", tabs.getTabAt(0).getText().toString());
    }

    /** A row the server sends without a read flag counts as read; the unread row after it still shows "mark all read". */
    @Test
    public void aRowWithoutReadFlagLeavesTheUnreadCounted() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The first row has no is_read field and the second has "0", so only the second is unread.
        server.reply("/v8/client/notifications/0", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"2\",\"message\":\"Asha joined Fittr\"},"
                + "{\"id\":\"1\",\"message\":\"Ravi liked your post\",\"is_read\":\"0\"}]}}");
        View markAllRead = Robolectric.buildActivity(NotificationsActivity.class).setup().get()
                .findViewById(R.id.mark_as_read_button);

        // The page read to its end asks for the badge counts.
        assertNotNull(server.calls.toString(), server.await("/v8/client/notification/badge/count"));
        assertEquals(View.VISIBLE, markAllRead.getVisibility());
    }

    /** An announcement the server sends without its time is still opened by a tap on its row. */
    @Test
    public void anAnnouncementWithoutTimeOpensOnATap() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // Announcements are fetched from page 1, while notifications above start at page 0.
        server.reply("/v8/client/announcements/1", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"5\",\"title\":\"New challenge\",\"is_read\":false}]}}");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertNotNull(server.await("/v8/client/announcements/1"));
        LocalServer.settle(300);
        RecyclerView rows = activity.findViewById(R.id.announcement_rv);
        // Until it is measured and laid out, the RecyclerView has no child views, and
        // getChildAt(0) would return null. 1080 by 1920 px gives room for the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);

        rows.getChildAt(0).findViewById(R.id.layout_announcement).performClick();
        // The shadow records the intent that the row's click passed to startActivity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AnnouncementDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Hide tapped twice on a row before the server answers hides that row alone. */
    @Test
    public void hideTappedTwiceHidesOnlyThatAnnouncement() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        server.reply("/v8/client/announcements/1", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"5\",\"title\":\"New challenge\",\"is_read\":false},{\"id\":\"6\",\"title\":\"App update\",\"is_read\":false}]}}");
        server.reply("/v8/client/hideannouncement", "{\"status\":1,\"result\":{\"data\":{}}}");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertNotNull(server.await("/v8/client/announcements/1"));
        LocalServer.settle(300);
        RecyclerView rows = activity.findViewById(R.id.announcement_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);

        // The hide control of the first row, the announcement with id 5.
        View hide = rows.getChildAt(0).findViewById(R.id.hide_announcement);
        // Two clicks before any settle, so the server has not answered the first when the second
        // arrives.
        hide.performClick();
        hide.performClick();
        LocalServer.settle(500);
        // Both clicks still reach the server, each as its own hide call.
        assertEquals(2, server.calls.stream().filter(c -> c.path.startsWith("/v8/client/hideannouncement")).count());
        // Yet only one row is removed, and the one left is the second announcement.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("App update", ((AnnouncementAdapter) rows.getAdapter()).getAnnouncements().get(0).getTitle());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAnnouncementOpensWithItsTitleAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // LOWER_CASE_WITH_UNDERSCORES maps snake-case JSON keys such as created_at onto the
        // model's camel-case fields, as a server reply would be parsed.
        AnnouncementDatum datum = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"id\":\"5\",\"title\":\"New challenge\",\"description\":\"Join the squat challenge\",\"created_at\":1797400000}",
                        AnnouncementDatum.class);
        // The intent a finger on the announcement's row builds.
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                AnnouncementDetailActivity.createIntent(app, datum)).setup().get();

        // Opening the detail sends the read call for the datum's id, 5.
        assertNotNull(server.calls.toString(), server.await("/v8/client/readannouncement/5"));
        // With the qualifier of 360x640 dp at xxhdpi (3x), the window is 1080 by 1920 px.
        View window = detail.getWindow().getDecorView();
        // Both the title and the description must be shown, have height and end at or above the
        // window's bottom edge, so the picture above them cannot push them off screen.
        for (int id : new int[] {R.id.detail_title, R.id.description}) {
            View text = detail.findViewById(id);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            assertTrue(text.isShown() && text.getHeight() > 0 && at[1] + text.getHeight() <= window.getHeight());
        }
        assertEquals("Join the squat challenge", ((TextView) detail.findViewById(R.id.description)).getText().toString());
    }
}
