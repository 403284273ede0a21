package com.melmetra.fittr.clientactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.activity.NewClientListActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 54: the coach's client list (the home "Client list" quick link opens NewClientListActivity)
 * loads the coach's categories, then the active clients of the first category and shows one row per client; a row's note
 * action refuses an empty note and saves a written one; its reminder action notifies the client.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    private NewClientListActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":"
                + "[{\"id\":4,\"category\":\"Nutrition\"}]}}}");
        server.reply("/api/coach/clients", "{\"status\":1,\"result\":{\"data\":{\"clients\":["
                + "{\"user_id\":21,\"name\":\"Ravi\",\"email\":\"ravi@example.com\",\"priority\":1},"
                + "{\"user_id\":22,\"name\":\"Meera\",\"email\":\"meera@example.com\",\"priority\":2}]}}}");
        activity = Robolectric.buildActivity(NewClientListActivity.class).setup().get();
    }

    private RecyclerView shownList() throws Exception {
        assertNotNull(server.await("/api/ptcoach/list_category"));
        // The first category tab is selected, so the active page asks for that category's clients.
        LocalServer.Call clients = server.await(c -> c.path.equals("/api/coach/clients")
                && c.query.contains("category=4"));
        assertNotNull(String.valueOf(server.calls), clients);
        assertTrue(clients.query, clients.query.contains("client_status=1"));
        LocalServer.settle(500);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsTheActiveClients() throws Exception {
        RecyclerView list = shownList();

        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.client_name);
        assertEquals("Ravi", name.getText().toString());
    }

    @Test
    public void emptyNoteIsRefusedAndAWrittenNoteIsSaved() throws Exception {
        RecyclerView list = shownList();
        list.getChildAt(1).findViewById(R.id.layout_note).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        EditText note = sheet.findViewById(R.id.et_note);

        sheet.findViewById(R.id.tv_done).performClick();
        LocalServer.settle(300);
        assertTrue(sheet.isShowing());

        note.setText("Check macros on Monday");
        sheet.findViewById(R.id.tv_done).performClick();
        JSONObject sent = new JSONObject(server.await("/api/notes/save").body);
        assertEquals("22", sent.getString("trainee_id"));
        assertEquals("Check macros on Monday", sent.getString("note"));
    }

    @Test
    public void aReminderGoesToTheClientAsAnInAppNotification() throws Exception {
        RecyclerView list = shownList();
        list.getChildAt(0).findViewById(R.id.send_reminder).performClick();
        LocalServer.settle(200);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.message)).setText("Log your meals today");
        sheet.findViewById(R.id.tv_done).performClick();

        LocalServer.Call sent = server.await("/v8/client/sendnotificationbytype/3");
        assertNotNull(sent);
        JSONObject body = new JSONObject(sent.body);
        assertEquals("Log your meals today", body.getString("reminder_text"));
        assertEquals(21, body.getJSONArray("selected_clients").getInt(0));
    }
}
