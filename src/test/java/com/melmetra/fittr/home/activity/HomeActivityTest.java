package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the signed-in home shell opens on its Home tab and shows the feed the server sends. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void homeTabShowsTheFeedPageFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // An installed app has a version name; the manifest gives none yet.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"41\",\"group_id\":1,"
                + "\"description\":\"Morning run done\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertNotNull(tabs.getMenu().findItem(R.id.action_discover));
        assertEquals(R.id.action_home, tabs.getSelectedItemId());

        LocalServer.Call feed = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), feed);
        assertEquals("group_id=1&sort=0", feed.query);
        assertEquals("Bearer token-7", feed.auth);
        LocalServer.settle(500);
        assertTrue(shows(activity.getWindow().getDecorView(), "Morning run done"));
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
