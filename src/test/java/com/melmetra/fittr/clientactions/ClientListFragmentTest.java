/*
 * Robolectric tests drive NewClientListActivity against the LocalServer rule. Each test primes the
 * rule with canned JSON answers by path, then checks the requests the rule recorded. setUp signs
 * in coach 7 and supplies one category (id 4) and a two-client page. shownList builds the
 * activity, waits for the category call and for a clients call carrying category=4, and lays out
 * the list so that its rows exist as children. Tests then touch rows or open sheets, find the
 * latest dialog or a fragment by tag, and check the bodies or queries that were sent. The paging
 * test relies on a later reply for a path taking the place of an earlier one.
 */
package com.melmetra.fittr.clientactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.clients.adapter.ClientListAdapter;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.activity.NewClientListActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The coach's client list (the home "Client list" quick link opens NewClientListActivity)
 * loads the coach's categories, then the active clients of the first category and shows one row per client; a row's note
 * action refuses an empty note and saves a written one; its reminder action notifies the client. A full page scrolled to
 * its end asks for the next page and shows its clients after the first page's.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListFragmentTest {
    /**
     * Each test gets a fresh LocalServer through this rule, and the assertions read its recorded
     * calls.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Set by shownList and by the paging test; the rotation tests keep an ActivityController
     * instead, because they must recreate the screen.
     */
    private NewClientListActivity activity;

    /**
     * Signing in as user 7 and marking that user as a coach happen before any activity is built.
     * The single category id 4 in the reply is the value later required in the clients query.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":"
                + "[{\"id\":4,\"category\":\"Nutrition\"}]}}}");
        // The clients arrive in this order: user 21 Ravi, then user 22 Meera, so row 0 is Ravi and
        // row 1 is Meera in the tests below.
        server.reply("/api/coach/clients", "{\"status\":1,\"result\":{\"data\":{\"clients\":["
                + "{\"user_id\":21,\"name\":\"Ravi\",\"email\":\"ravi@example.com\",\"priority\":1},"
                + "{\"user_id\":22,\"name\":\"Meera\",\"email\":\"meera@example.com\",\"priority\":2}]}}}");
    }

    /**
     * Builds the activity with setup() and checks that the clients request carried both category=4
     * and client_status=1. Returns the list laid out at 1080 by 1920 so that getChildAt yields
     * bound rows; it also sets the shared activity field.
     */
    private RecyclerView shownList() throws Exception {
        activity = Robolectric.buildActivity(NewClientListActivity.class).setup().get();
        assertNotNull(server.await("/api/ptcoach/list_category"));
        // The first category tab is selected, so the active page asks for that category's clients.
        LocalServer.Call clients = server.await(c -> c.path.equals("/api/coach/clients")
                && c.query.contains("category=4"));
        // On failure the message is the list of every recorded call, which shows which queries
        // were actually sent.
        assertNotNull(String.valueOf(server.calls), clients);
        assertTrue(clients.query, clients.query.contains("client_status=1"));
        LocalServer.settle(500);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring with zero specs and laying out into a fixed box makes the list create its row
        // views, which the tests reach through getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsTheActiveClients() throws Exception {
        RecyclerView list = shownList();

        // The count matches the two clients in setUp's reply, and child 0 is the first of them.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.client_name);
        assertEquals("Ravi", name.getText().toString());
    }

    @Test
    public void emptyNoteIsRefusedAndAWrittenNoteIsSaved() throws Exception {
        RecyclerView list = shownList();
        // Child 1 is Meera, user 22, whose id the saved note must carry.
        list.getChildAt(1).findViewById(R.id.layout_note).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        EditText note = sheet.findViewById(R.id.et_note);

        // Done with the note still empty is the refusal case; the refusal shows only as the sheet
        // staying open after the pause.
        sheet.findViewById(R.id.tv_done).performClick();
        LocalServer.settle(300);
        assertTrue(sheet.isShowing());

        // Once text is written, done posts the note. trainee_id arrives as the string "22", which
        // getString checks.
        note.setText("Check macros on Monday");
        sheet.findViewById(R.id.tv_done).performClick();
        JSONObject sent = new JSONObject(server.await("/api/notes/save").body);
        assertEquals("22", sent.getString("trainee_id"));
        assertEquals("Check macros on Monday", sent.getString("note"));
    }

    @Test
    public void aReminderGoesToTheClientAsAnInAppNotification() throws Exception {
        RecyclerView list = shownList();
        // Child 0 is Ravi, user 21, so the reminder's selected_clients array must start with 21.
        list.getChildAt(0).findViewById(R.id.send_reminder).performClick();
        LocalServer.settle(200);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.message)).setText("Log your meals today");
        sheet.findViewById(R.id.tv_done).performClick();

        // The reminder is posted to this path. Its body carries the typed text as reminder_text
        // and the chosen clients as a JSON array of numbers.
        LocalServer.Call sent = server.await("/v8/client/sendnotificationbytype/3");
        assertNotNull(sent);
        JSONObject body = new JSONObject(sent.body);
        assertEquals("Log your meals today", body.getString("reminder_text"));
        assertEquals(21, body.getJSONArray("selected_clients").getInt(0));
    }

    /** An answer of {@code count} clients named "Client n", from n = {@code first}. */
    private static String clientsPage(int first, int count) {
        StringBuilder clients = new StringBuilder();
        // Example: first 15 and count 3 give users 115, 116 and 117, named Client 15 to Client 17.
        // The comma goes in only from the second client on, so the array stays valid JSON.
        for (int n = first; n < first + count; n++) {
            clients.append(n > first ? "," : "").append("{\"user_id\":").append(100 + n).append(",\"name\":\"Client ")
                    .append(n).append("\",\"email\":\"c").append(n).append("@example.com\",\"priority\":1}");
        }
        // Wrapped in the same status, result and data envelope as setUp's reply.
        return "{\"status\":1,\"result\":{\"data\":{\"clients\":[" + clients + "]}}}";
    }

    /** A finger dragged up the list from near its bottom to near its top. */
    private static void dragUp(View window, View list) {
        int[] at = new int[2];
        // The position is taken in window coordinates, so the events can be sent to the decor view
        // and reach the list through normal hit testing.
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // Example: a list 1920 px high at window y 0 is dragged from y 1728 up to y 192.
        float from = at[1] + list.getHeight() * 0.9f;
        float to = at[1] + list.getHeight() * 0.1f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves, 10 ms apart, each cover a tenth of the distance; the up event then comes at
        // 110 ms on the end point.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * A fixed 360 by 640 dp screen, so the number of rows that fit, and so when the end is
     * reached, does not depend on the default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFullPageScrolledToItsEndLoadsTheNextPageAfterIt() throws Exception {
        // Fourteen clients form the full first page here. The next-page request is expected only
        // after a full page, so this count must match the page size.
        server.reply("/api/coach/clients", clientsPage(1, 14));
        activity = Robolectric.buildActivity(NewClientListActivity.class).setup().get();
        assertNotNull(server.await(c -> c.path.equals("/api/coach/clients") && c.query.contains("category=4")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls in 50 ms steps, at most 100 times, until all 14 rows are in the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 14; i++) {
            LocalServer.settle(50);
        }
        assertEquals(14, list.getAdapter().getItemCount());
        // Page 2's answer is given once page 1 is in the list (and before the list is laid out to ask for more).
        server.reply("/api/coach/clients", clientsPage(15, 3));
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);
        // Laying out alone must not ask for page 2; only scrolling to the end should.
        assertTrue(server.calls.stream().noneMatch(c -> c.query != null && c.query.contains("page_number=2")));

        LocalServer.Call next = null;
        // Up to ten drags, each followed by a layout, until a page_number=2 call appears. If none
        // comes, next stays null and the assertion below fails with the list of calls.
        for (int i = 0; i < 10 && next == null; i++) {
            dragUp(window, list);
            LocalServer.layOut(window);
            next = server.calls.stream().filter(c -> c.query != null && c.query.contains("page_number=2")).findFirst().orElse(null);
        }
        assertNotNull(String.valueOf(server.calls), next);
        // Page 2 keeps page 1's filters: active status and category 4.
        assertTrue(next.query, next.query.contains("client_status=1") && next.query.contains("category=4"));
        // Waits for the three extra clients: 14 + 3 = 17 rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 17; i++) {
            LocalServer.settle(50);
        }
        // More drags bring the list to its new end. This puts Client 17 in the last child and
        // gives any further page request a chance to be made.
        for (int i = 0; i < 5; i++) {
            dragUp(window, list);
            LocalServer.layOut(window);
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Client client : ((ClientListAdapter) list.getAdapter()).getClients()) {
            names.add(client.getName());
        }
        // Page 2 came short of a page, so it is the last one.
        assertTrue(server.calls.stream().noneMatch(c -> c.query != null && c.query.contains("page_number=3")));
        // Index 13 is the last client of page 1 and index 14 the first of page 2, so page 2 was
        // appended after page 1.
        assertEquals(17, names.size());
        assertEquals("Client 14", names.get(13));
        assertEquals("Client 15", names.get(14));
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(last.isShown());
        assertEquals("Client 17", ((TextView) last.findViewById(R.id.client_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aClientsCallSheetStillOffersTheClientsCallsAfterARotation() throws Exception {
        server.reply("/api/coach/clients", "{\"status\":1,\"result\":{\"data\":{\"clients\":[{\"user_id\":21,\"uuid\":\"u21\","
                + "\"name\":\"Ravi\",\"profile_picture\":\"http://127.0.0.1:1/ravi.png\",\"email\":\"ravi@example.com\",\"priority\":1}]}}}");
        ActivityController<NewClientListActivity> controller = Robolectric.buildActivity(NewClientListActivity.class).setup();
        assertNotNull(server.await(c -> c.path.equals("/api/coach/clients")));
        LocalServer.settle(500);
        View window = controller.get().getWindow().getDecorView();
        LocalServer.layOut(window);
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // The list is laid out first, and touch sends events through the window to the row's call
        // area.
        LocalServer.touch(window, list.getChildAt(0).findViewById(R.id.layout_call));
        LocalServer.settle(300);

        // recreate destroys and rebuilds the activity, so the sheet must be taken from the new
        // activity's fragment manager under the tag FNCallPopup.
        controller.recreate();
        LocalServer.settle(500);
        View sheet = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FNCallPopup")).requireView();
        assertEquals("Ravi", ((TextView) sheet.findViewById(R.id.coach_name)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.audioCallLayout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.groupAudioCallLayout).getVisibility());
    }

    /** A priority sheet open during a rotation reports its submit to no screen that the rotation destroyed. */
    @Test
    public void aPrioritySheetRecreatedByARotationCallsNoDestroyedScreen() throws Exception {
        server.reply("/api/client/priority", "{\"status\":1,\"result\":{\"data\":{}}}");
        ActivityController<NewClientListActivity> controller = Robolectric.buildActivity(NewClientListActivity.class).setup();
        // A one-element array lets the anonymous callback set a flag that the test reads
        // afterwards.
        boolean[] called = {false};
        // The callback belongs to the first activity; after recreate, the restored sheet must not
        // invoke it.
        ChangePriorityDialog.Companion.newInstance(new ArrayList<>(), new ArrayList<>(), new ChangePriorityDialog.PriorityCallback() {
            @Override public void onSuccess(JSONObject response, int priority) { called[0] = true; }
            @Override public void onError() { called[0] = true; }
        }).show(controller.get().getSupportFragmentManager(), "priority");
        LocalServer.settle(300);

        controller.recreate();
        LocalServer.settle(300);
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("priority");
        // Done on the restored sheet still posts the priority change; only the old callback must
        // stay silent.
        sheet.requireView().findViewById(R.id.tv_done).performClick();
        assertNotNull(server.await("/api/client/priority"));
        LocalServer.settle(300);
        assertFalse(called[0]);
    }
}
