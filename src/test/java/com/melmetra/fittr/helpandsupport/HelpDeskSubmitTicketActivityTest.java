/*
 * Tests the help-desk ticket form, the tutorials tab and the support ticket list against the local
 * stub server. Before each test a user is signed in and the form is opened with a message already
 * typed, so the form tests vary only the query type. A sent ticket is checked from the JSON body
 * of its call. The two tabs are checked by laying out their lists, counting rows and touching one.
 */
package com.melmetra.fittr.helpandsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity;
import com.melmetra.fittr.helpandsupport.activity.HelpDeskSubmitTicketActivity;
import com.melmetra.fittr.helpandsupport.activity.HelpDeskTicketDetailsActivity;
import com.melmetra.fittr.helpandsupport.fragment.TutorialsFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Help desk: the ticket form refuses a ticket without a query type; with one it sends the
 * ticket and closes on the server's answer. Help and support's Tutorials tab lists the tutorials;
 * a finger on a ticket of the Support tab opens that ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskSubmitTicketActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    /**
     * Rebuilt by openForm before each test. The tab tests leave it unused.
     */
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
        // No query type has been chosen yet.
        activity.findViewById(R.id.ask).performClick();

        assertEquals(activity.getString(R.string.select_query_type_msg), ShadowToast.getTextOfLatestToast());
        // Settling before checking the log lets any queued request go out, so an empty log means
        // none was sent.
        LocalServer.settle(300);
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void ticketIsSentAndTheFormCloses() throws Exception {
        server.reply("/v8/client/ticket", "{\"status\":1,\"result\":{\"data\":{\"id\":\"7\"}}}");
        AutoCompleteTextView type = activity.findViewById(R.id.tv_query_type);
        // The listener below is called directly, with a ListView built over the field's own
        // adapter as its parent.
        ListView choices = new ListView(activity);
        choices.setAdapter(type.getAdapter());
        // Position and id 2 select the third query type, and the sent subject must then be the
        // Other string.
        type.getOnItemClickListener().onItemClick(choices, null, 2, 2);
        activity.findViewById(R.id.ask).performClick();

        LocalServer.Call call = server.await("/v8/client/ticket");
        JSONObject sent = new JSONObject(call.body);
        assertEquals(activity.getString(R.string.other), sent.getString("subject"));
        assertEquals("My plan is not showing", sent.getString("ticket_description"));
        LocalServer.settle(300);
        // isFinishing turns true once the ticket reply has settled.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialsTabListsTheTutorials() throws Exception {
        // Two replies are registered: an empty list under the shorter path, and one tutorial under
        // the page-1 path that the test awaits.
        server.reply("/v8/client/gettutorials/", "{\"status\":1,\"tutorials\":[]}");
        server.reply("/v8/client/gettutorials/1", "{\"status\":1,\"tutorials\":[{\"id\":\"1\",\"title\":\"Log a meal\","
                + "\"video_link\":\"https://v.example/1\",\"video_id\":\"a1\",\"thumbnail_url\":\"\"}]}");
        HelpAndSupportActivity help = Robolectric.buildActivity(HelpAndSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpAndSupportActivity.class)).setup().get();
        // The result is not checked. The row count below fails instead if page 1 never loaded.
        server.await("/v8/client/gettutorials/1");
        LocalServer.settle(300);

        TutorialsFragment tutorials = (TutorialsFragment) help.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TutorialsFragment)
                .findFirst().get();
        // The tutorials list is the first child of the fragment's root view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) tutorials.requireView()).getChildAt(0);
        // The list is measured and laid out at 1080x1920 px so its rows are bound and given a
        // size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One bound row for the one tutorial in the page-1 reply, with a nonzero height.
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchingATicketOpensItsDetails() throws Exception {
        // Two tickets are served. The second has id 12 and status 1.
        server.reply("/v8/client/tickets", "{\"status\":1,\"tickets\":["
                + "{\"id\":\"11\",\"ticket_id\":\"TK-1001\",\"ticket_description\":\"Plan missing\",\"status\":\"0\"},"
                + "{\"id\":\"12\",\"ticket_id\":\"TK-1002\",\"ticket_description\":\"Payment failed\",\"status\":\"1\"}]}");
        HelpAndSupportActivity help = Robolectric.buildActivity(HelpAndSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpAndSupportActivity.class)).setup().get();
        server.await("/v8/client/tickets");
        LocalServer.settle(300);

        RecyclerView tickets = help.findViewById(R.id.help_desk_recycler);
        // Touching child 1 picks the second ticket row.
        LocalServer.touch(help.getWindow().getDecorView(), tickets.getChildAt(1));
        Intent opened = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDeskTicketDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The TICKET_ID extra holds the ticket's id field (12), not its ticket_id field.
        assertEquals("12", opened.getStringExtra("TICKET_ID"));
    }
}
