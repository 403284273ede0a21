/*
 * Exercises the live-session screens against replies served by LocalServer. The tests list the
 * day's sessions and open one, join from the details screen, and open the coach's new-session form
 * and its pickers. They also check that a join made in details shows in the list on return without
 * a second list request, delete an ended session the user created, and close the go-live screen
 * when the camera request is cancelled. Each test signs in user 7 and registers replies before
 * building the screen that requests them. The two helpers poll layout until a row or field can be
 * touched.
 */
package com.melmetra.fittr.livestream.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The home screen's "Live sessions" quick link lists the day's sessions from the server;
 * tapping one opens its details, where "Join" sends the join for that session (the Agora stream
 * itself is not reached). A coach's + opens the new-session form, whose labelled fields open their pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSessionActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheDaysSessionsAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/live_session/list/1", "{\"status\":1,\"result\":{\"data\":{\"session_details\":["
                + "{\"session_id\":\"55\",\"title\":\"Morning mobility\",\"status\":1,\"created_by\":\"3\","
                + "\"user_profile\":{\"user_id\":\"3\",\"name\":\"Ravi\"}}]}}}");

        AllSessionActivity activity = Robolectric.buildActivity(AllSessionActivity.class,
                new Intent(app, AllSessionActivity.class)).setup().get();

        // Waits for the list request for other users' sessions, marked by is_mine=0 in the query.
        LocalServer.Call call = server.await(c -> c.path.equals("/v8/live_session/list/1") && c.query.contains("is_mine=0"));
        assertNotNull(server.calls.toString(), call);
        // The date must be the query's first parameter.
        assertTrue(call.query, call.query.startsWith("date="));
        LocalServer.settle(500);

        RecyclerView list = activity.findViewById(R.id.sessionRecyclerView);
        // The single served session gives one adapter item.
        assertEquals(1, list.getAdapter().getItemCount());
        // The list gets explicit 1080 by 1920 bounds so its first row is bound and laid out,
        // giving a child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A tapped row must start SessionDetailsActivity.
        assertEquals(SessionDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void joinsASessionFromItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/live_session/get_details", "{\"status\":1,\"result\":{\"data\":{\"session_details\":"
                + "{\"session_id\":\"55\",\"title\":\"Morning mobility\",\"start_date_time\":\"2030-01-05 06:00:00\","
                + "\"is_joined\":0,\"user_profile\":{\"user_id\":\"3\",\"name\":\"Ravi\"}}}}}");

        // The intent a tapped row builds.
        SessionDetailsActivity activity = Robolectric.buildActivity(SessionDetailsActivity.class,
                SessionDetailsActivity.createIntent(app, "55")).setup().get();

        LocalServer.Call details = server.await("/v8/live_session/get_details");
        assertNotNull(server.calls.toString(), details);
        // The session id must be the first query parameter, followed by others.
        assertTrue(details.query, details.query.startsWith("session_id=55&"));
        LocalServer.settle(500);
        TextView join = activity.findViewById(R.id.join);
        // With is_joined 0 in the reply, the button reads the join label.
        assertEquals(activity.getString(R.string.join_event), join.getText().toString());

        join.performClick();
        LocalServer.Call call = server.await("/v8/live_session/join");
        assertNotNull(server.calls.toString(), call);
        JSONObject body = new JSONObject(call.body);
        // The join body carries the id from the intent as a string and is_join as 1.
        assertEquals("55", body.getString("session_id"));
        assertEquals(1, body.getInt("is_join"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void coachsPlusOpensTheSessionFormWhoseFieldsOpenTheirPickers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Marks the user as a coach before the list is built; the test then expects the floating +
        // to start AddSessionActivity.
        FittrPreferences.setCoach(app, true);
        AllSessionActivity sessions = Robolectric.buildActivity(AllSessionActivity.class,
                new Intent(app, AllSessionActivity.class)).setup().get();
        LocalServer.touch(sessions.getWindow().getDecorView(), sessions.findViewById(R.id.menu_floating_action));
        Intent next = shadowOf(sessions).getNextStartedActivity();
        // The form is built from the exact intent the list started.
        AddSessionActivity form = Robolectric.buildActivity(AddSessionActivity.class, next).setup().get();
        ViewGroup window = (ViewGroup) form.getWindow().getDecorView();

        // The start date field is found by its hint, not by id.
        LocalServer.touch(window, hinted(window, R.string.add_session_start_date));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // Dismissed so that no dialog is open when the co-host field is checked.
        ShadowDialog.getLatestDialog().dismiss();
        LocalServer.touch(window, hinted(window, R.string.session_co_host_label));
        // The co-host field starts SelectCoachActivity instead of showing a dialog.
        assertEquals(SelectCoachActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aJoinMadeOnTheDetailsScreenShowsInTheListWithoutAReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The list reply has is_joined 0 and 3 participants, and the join reply returns is_joined
        // 1 and 4 participants, so the row can only read "4 joined" if the join's result reaches
        // the list.
        server.reply("/v8/live_session/list/1", "{\"status\":1,\"result\":{\"data\":{\"session_details\":["
                + "{\"session_id\":\"71\",\"title\":\"Evening yoga\",\"status\":1,\"created_by\":\"3\",\"is_joined\":0,"
                + "\"participants_count\":3,\"start_date_time\":\"2031-01-05 07:00:00\","
                + "\"user_profile\":{\"user_id\":\"3\",\"name\":\"Ravi\"}}]}}}");
        server.reply("/v8/live_session/get_details", "{\"status\":1,\"result\":{\"data\":{\"session_details\":"
                + "{\"session_id\":\"71\",\"title\":\"Evening yoga\",\"status\":1,\"start_date_time\":\"2031-01-05 07:00:00\","
                + "\"is_joined\":0,\"user_profile\":{\"user_id\":\"3\",\"name\":\"Ravi\"}}}}}");
        server.reply("/v8/live_session/join", "{\"status\":1,\"result\":{\"data\":{\"is_joined\":1,\"participants_count\":4}}}");

        // Home's "Live" quick link starts the list as this intent.
        ActivityController<AllSessionActivity> sessions = Robolectric.buildActivity(AllSessionActivity.class,
                new Intent(app, AllSessionActivity.class)).setup();
        View window = sessions.get().getWindow().getDecorView();
        assertNotNull(server.calls.toString(), server.await("/v8/live_session/list/1"));
        // Waits until the first row is laid out and reads the join_session label.
        View row = sessionRow(window, app.getString(R.string.join_session));
        assertEquals("3 joined", ((TextView) row.findViewById(R.id.joinedPeopleCount)).getText().toString());

        LocalServer.touch(window, row.findViewById(R.id.sessionName));
        Intent next = shadowOf(sessions.get()).getNextStartedActivity();
        assertEquals(SessionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Stops the list as if details covered it, so it can later be restarted instead of
        // rebuilt.
        sessions.pause().stop();
        SessionDetailsActivity details = Robolectric.buildActivity(SessionDetailsActivity.class, next).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/live_session/get_details"));
        View detailsWindow = details.getWindow().getDecorView();
        TextView join = details.findViewById(R.id.join);
        // Polls up to 50 times until the details reply is applied and the button reads join_event.
        for (int i = 0; i < 50 && !app.getString(R.string.join_event).equals(join.getText().toString()); i++) {
            LocalServer.settle(100);
        }
        LocalServer.touch(detailsWindow, join);
        JSONObject body = new JSONObject(server.await("/v8/live_session/join").body);
        assertEquals("71", body.getString("session_id"));
        assertEquals(1, body.getInt("is_join"));
        // Polls until the join reply turns the button to the cancel label.
        for (int i = 0; i < 50 && !app.getString(R.string.cancel).equals(join.getText().toString()); i++) {
            LocalServer.settle(100);
        }

        // The toolbar's up arrow goes back to the list.
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        // The up arrow is found as the toolbar child whose content description matches the
        // toolbar's navigation description.
        LocalServer.touch(detailsWindow, LocalServer.find(toolbar, v -> v.getContentDescription() != null
                && v.getContentDescription().equals(toolbar.getNavigationContentDescription())));
        assertTrue(details.isFinishing());
        // Brings the list back in the order Android uses when returning to a stopped activity.
        sessions.restart().start().resume();
        // The row must now read cancel with 4 joined, which come only from the join reply.
        row = sessionRow(window, app.getString(R.string.cancel));
        assertEquals("4 joined", ((TextView) row.findViewById(R.id.joinedPeopleCount)).getText().toString());
        // Exactly 1 list request is recorded, so the update came without a reload.
        assertEquals(server.calls.toString(), 1, server.calls.stream().filter(c -> c.path.startsWith("/v8/live_session/list/")).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCreatorDeletesAnEndedSessionFromTheList() throws Exception {
        // Status 3: an ended session, created by the signed-in user 7.
        String ended = "{\"session_id\":\"81\",\"title\":\"Old stretch\",\"status\":3,\"created_by\":\"7\","
                + "\"user_profile\":{\"user_id\":\"7\",\"name\":\"Me\"}}";
        // Here the reply is registered before sign-in; either order works because the list is
        // requested only once the activity is built.
        server.reply("/v8/live_session/list/1", "{\"status\":1,\"result\":{\"data\":{\"session_details\":[" + ended + "]}}}");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        AllSessionActivity sessions = Robolectric.buildActivity(AllSessionActivity.class,
                new Intent(app, AllSessionActivity.class)).setup().get();
        View window = sessions.getWindow().getDecorView();
        assertNotNull(server.calls.toString(), server.await("/v8/live_session/list/1"));
        // Up to 50 layout passes until the first row has a nonzero height; if none comes, row
        // stays null.
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            LocalServer.layOut(window);
            RecyclerView list = window.findViewById(R.id.sessionRecyclerView);
            row = list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0 ? list.getChildAt(0) : null;
        }

        // The ended session's visible Delete asks first, and Yes removes that session.
        LocalServer.touch(window, row.findViewById(R.id.deleteOption));
        assertNotNull(ShadowDialog.getLatestDialog());
        // The confirmation dialog's own window is laid out so its Yes button can be touched at its
        // place.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.layOut(dialog);
        LocalServer.touch(dialog, dialog.findViewById(R.id.tv_positive));
        LocalServer.Call call = server.await("/v8/live_session/remove");
        assertNotNull(server.calls.toString(), call);
        // The remove body names the ended session, 81.
        assertEquals("81", new JSONObject(call.body).getString("session_id"));
    }

    @Test
    public void aCancelledCameraRequestClosesTheGoLiveScreen() {
        // Home's "Go live" starts the screen as this intent; without the camera permission it asks.
        Intent goLive = new Intent(RuntimeEnvironment.getApplication(), GoLivePrepareScreen.class);
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        GoLivePrepareScreen screen = Robolectric.buildActivity(GoLivePrepareScreen.class, goLive).setup().get();

        // A request the user cancels comes back with no results.
        screen.onRequestPermissionsResult(11, new String[0], new int[0]);
        // Empty permission and result arrays stand for a cancelled request: the screen must finish
        // itself.
        assertTrue(screen.isFinishing());
        // The cancellation also shows the permission_denied toast.
        assertEquals(screen.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    /** The list's first row once it is laid out at the window's size and its Join control reads {@code join}. */
    private static View sessionRow(View window, String join) throws InterruptedException {
        // Each pass lays the window out again and looks the list up afresh; after 50 passes
        // without a match the helper throws.
        for (int i = 0; i < 50; i++) {
            LocalServer.layOut(window);
            RecyclerView list = window.findViewById(R.id.sessionRecyclerView);
            View row = list.getChildCount() == 0 ? null : list.getChildAt(0);
            // A zero height means the row is not laid out yet; the Join text must also match, so
            // the helper waits for replies that change it.
            if (row != null && row.getHeight() > 0
                    && join.equals(((TextView) row.findViewById(R.id.join)).getText().toString())) {
                return row;
            }
        }
        // The message names the expected label to show which state was never reached.
        throw new AssertionError("no session row reading " + join);
    }

    /** The first field, depth first, whose hint is the string {@code hint}. */
    private static View hinted(View view, int hint) {
        // String.valueOf turns a missing hint into "null", so views with no hint are compared
        // without a NullPointerException.
        return LocalServer.find(view, v -> v instanceof TextView
                && v.getResources().getString(hint).equals(String.valueOf(((TextView) v).getHint())));
    }
}
