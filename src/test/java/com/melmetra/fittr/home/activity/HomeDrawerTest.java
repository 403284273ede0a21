/*
 * Checks that touching the Leaderboard row in Home's side drawer starts LeaderboardActivity. The
 * test signs in user 7, serves the home feed and builds Home. It then taps away the tutorial
 * prompts, opens the drawer at its end edge and checks that the row shows its label before
 * touching it. Touching the labelled row, not just a view found by id, is what the test proves.
 */
package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.LeaderboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens that start from Home's side drawer: a finger on a drawer row, as labelled, opens
 * the screen the row names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeDrawerTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void touchingALabelledDrawerRowOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Sets the version name on Robolectric's own PackageInfo for the app before Home is built,
        // so any read of it during setup sees "1.0".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The feed reply is registered before Home is built, so the feed request Home makes on
        // setup finds it.
        server.reply("/v8/client/post/", HomeActivityTest.FEED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalServer.settle(500);
        // The decor view's child count tells the test whether prompts still cover the window: the
        // loop below stops once only one child is left.
        ViewGroup window = (ViewGroup) home.getWindow().getDecorView();
        // A new user first taps through the home screen's tutorial prompts, which cover the window.
        for (int i = 0; i < 10 && window.getChildCount() > 1; i++) {
            // Each tap lands mid-width and three quarters down; at 360dp xxhdpi the window is 1080
            // px wide, so x is 540. The loop stops after 10 taps even if prompts remain.
            LocalServer.touch(window, window.getWidth() / 2f, window.getHeight() * 3 / 4f);
            LocalServer.settle(300);
        }

        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        // Runs the queued main-thread work so the opened drawer's rows exist before the row is
        // looked up.
        ShadowLooper.idleMainLooper();
        View row = home.findViewById(R.id.leaderboard_layout);
        // Fails early if the row's visible text is not "Leaderboard".
        assertTrue(HomeActivityTest.shows(row, "Leaderboard"));
        // The touch goes through the window at the row's place instead of calling performClick on
        // the row.
        LocalServer.touch(window, row);

        // The shadow hands back the next recorded start, or null if nothing was started.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LeaderboardActivity.class.getName(), opened.getComponent().getClassName());
    }
}
