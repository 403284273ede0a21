/*
 * Drives NewSearchActivity under Robolectric with canned replies from the LocalServer rule. Each
 * test stores a home dashboard whose global_search_keys become the tabs, opens the activity
 * through createIntent with the home source and types into the SearchView. It then advances the
 * main looper so delayed work can run and checks the requests and lists. The first tab's
 * search_key goes into every request and the path ends in the page number. A reply registered on
 * the bare globalsearch prefix answers any page; the third test depends on a reply for /1 taking
 * precedence over it for page 1.
 */
package com.melmetra.fittr.search_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Global search from the home screen's search bar. A one-letter term sends nothing; a longer
 * term asks the server for page 1 of the first tab's key and lists the groups of the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void searchesTheTypedTermAndListsTheReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both tests start signed in, so requests carry this user's token.
        LocalServer.signIn(app, "7", "token-7");
        // The search tabs come from the home dashboard the home screen stored.
        FittrPreferences.setHomeDashboard(app, "{\"global_search_keys\":[{\"search_key\":\"all\",\"search_val\":\"All\"},"
                + "{\"search_key\":\"people\",\"search_val\":\"People\"}]}");
        // The reply is registered on the path prefix, so it answers the page-1 request awaited
        // below.
        server.reply("/v8/client/globalsearch/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[],"
                + "\"users\":{\"key\":\"people\",\"value\":\"People\",\"list\":[{\"name\":\"Ravi\",\"city\":\"Pune\",\"state\":\"MH\"}]}}}}");

        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.Companion.createIntent(app, "home")).setup().get();
        SearchView searchView = activity.findViewById(R.id.searchView);

        // With submit false, setQuery only changes the text, so any request must come from the
        // activity reacting to the typed term.
        searchView.setQuery("y", false);
        // Advances the main looper by one second so work posted with a delay after the text change
        // runs before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.settle(300);
        // A single letter leads to no call under globalsearch at all; the recorded call list
        // serves as the failure message.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.startsWith("/v8/client/globalsearch/")));

        searchView.setQuery("yoga mat", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.Call call = server.await("/v8/client/globalsearch/1");
        assertNotNull(server.calls.toString(), call);
        // The term is sent as typed, space included, and search_key is all, the first tab's key;
        // the trailing 1 in the path is the page.
        assertEquals("search_text=yoga mat&search_key=all", call.query);
        // The signed-in user's token is sent as a bearer credential.
        assertEquals("Bearer token-7", call.auth);

        LocalServer.settle(500);
        RecyclerView list = activity.findViewById(R.id.recycler_view_people);
        // The reply's users list has one entry, so the people list holds one item.
        assertEquals(1, list.getAdapter().getItemCount());
        // The results show below the search bar and tabs, not squeezed to nothing by them.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void aHashtagTermIsSentWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setHomeDashboard(app, "{\"global_search_keys\":[{\"search_key\":\"all\",\"search_val\":\"All\"}]}");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.Companion.createIntent(app, "home")).setup().get();

        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("#legday", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.Call call = server.await("/v8/client/globalsearch/1");
        assertNotNull(server.calls.toString(), call);
        // The leading # reaches the server inside search_text, with the rest of the term
        // unchanged.
        assertEquals("search_text=#legday&search_key=all", call.query);
    }

    @Test
    public void aPeopleSearchWithNoMatchClearsTheEarlierTermsPeople() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setHomeDashboard(app, "{\"global_search_keys\":[{\"search_key\":\"people\",\"search_val\":\"People\"}]}");
        String noUsers = "{\"status\":1,\"result\":{\"data\":{\"posts\":[],\"users\":{\"key\":\"people\",\"value\":\"People\",\"list\":[]}}}}";
        // One page of people: the pages after it are empty.
        server.reply("/v8/client/globalsearch/", noUsers).reply("/v8/client/globalsearch/1", "{\"status\":1,\"result\":{\"data\":{\"posts\":[],"
                + "\"users\":{\"key\":\"people\",\"value\":\"People\",\"list\":[{\"name\":\"Ravi\",\"city\":\"Pune\",\"state\":\"MH\"}]}}}}");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.Companion.createIntent(app, "home")).setup().get();
        SearchView searchView = activity.findViewById(R.id.searchView);
        RecyclerView list = activity.findViewById(R.id.recycler_view_people);

        searchView.setQuery("ravi", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits for the page-1 request carrying this term rather than for any search call.
        assertNotNull(server.await(c -> c.path.equals("/v8/client/globalsearch/1") && c.query.contains("ravi")));
        LocalServer.settle(500);
        // Page 1 answers with one person and later pages fall back to the prefix reply with no
        // users, so the list holds exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
        // City and state are joined by a comma and one space.
        assertNotNull(LocalServer.find(list, v -> v instanceof TextView && "Pune, MH".equals(((TextView) v).getText().toString())));

        // Page 1 now answers with no users too, so the new term finds nobody on any page.
        server.reply("/v8/client/globalsearch/1", noUsers);
        searchView.setQuery("zzqx", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(server.await(c -> c.path.equals("/v8/client/globalsearch/1") && c.query.contains("zzqx")));
        LocalServer.settle(500);
        // The empty result replaces the earlier term's person instead of leaving it in the list.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
