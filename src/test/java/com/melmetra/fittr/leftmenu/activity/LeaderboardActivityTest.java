package com.melmetra.fittr.leftmenu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The left menu's leaderboard asks for the fit buddies' board (first tab) and the global
 * one, and shows the rankers and the user's own rank and coins.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void startFacebookSdk() {
        // In a run the manifest's FacebookInitProvider starts the SDK (the screen reads its
        // application context); its background calls get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void showsTheBuddiesBoardWithTheUsersRank() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/getleaderboad/1", "{\"status\":1,\"result\":{\"data\":{\"media\":["
                + "{\"id\":\"3\",\"name\":\"Ravi\",\"credit\":\"900\",\"rank\":1},"
                + "{\"id\":\"7\",\"name\":\"Asha\",\"credit\":\"120\",\"rank\":4}],"
                + "\"my_rank\":{\"id\":\"7\",\"name\":\"Asha\",\"credit\":\"120\",\"rank\":4}}}}");

        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class,
                new Intent(app, LeaderboardActivity.class)).setup().get();

        LocalServer.Call buddies = server.await(c -> "for_buddies=1".equals(c.query));
        assertNotNull(server.calls.toString(), buddies);
        assertEquals("/v8/client/getleaderboad/1", buddies.path);
        assertNotNull(server.calls.toString(), server.await(c -> "for_buddies=0".equals(c.query)));
        LocalServer.settle(500);

        // The pager's first page: the fit buddies' board.
        View firstTab = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView rankers = firstTab.findViewById(R.id.rv_top_rankers);
        assertEquals(2, rankers.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rankers.getVisibility());
        assertEquals("4", ((TextView) firstTab.findViewById(R.id.tv_your_rank_number)).getText().toString());
        assertEquals("120", ((TextView) firstTab.findViewById(R.id.tv_fitcoins)).getText().toString());
    }
}
