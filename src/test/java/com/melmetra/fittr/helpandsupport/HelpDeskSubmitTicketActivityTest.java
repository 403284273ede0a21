package com.melmetra.fittr.helpandsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.activity.HelpDeskSubmitTicketActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 43, help desk: the ticket form refuses a ticket without a query type; with one it sends the
 * ticket and closes on the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskSubmitTicketActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    private HelpDeskSubmitTicketActivity activity;

    @Before
    public void openForm() {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // Built the way the help desk's add button builds it.
        activity = Robolectric.buildActivity(HelpDeskSubmitTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpDeskSubmitTicketActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.message)).setText("My plan is not showing");
    }

    @Test
    public void ticketWithoutQueryTypeIsRefused() throws Exception {
        activity.findViewById(R.id.ask).performClick();

        assertEquals(activity.getString(R.string.select_query_type_msg), ShadowToast.getTextOfLatestToast());
        LocalServer.settle(300);
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void ticketIsSentAndTheFormCloses() throws Exception {
        server.reply("/v8/client/ticket", "{\"status\":1,\"result\":{\"data\":{\"id\":\"7\"}}}");
        AutoCompleteTextView type = activity.findViewById(R.id.tv_query_type);
        ListView choices = new ListView(activity);
        choices.setAdapter(type.getAdapter());
        type.getOnItemClickListener().onItemClick(choices, null, 2, 2);
        activity.findViewById(R.id.ask).performClick();

        LocalServer.Call call = server.await("/v8/client/ticket");
        JSONObject sent = new JSONObject(call.body);
        assertEquals(activity.getString(R.string.other), sent.getString("subject"));
        assertEquals("My plan is not showing", sent.getString("ticket_description"));
        LocalServer.settle(300);
        assertTrue(activity.isFinishing());
    }
}
