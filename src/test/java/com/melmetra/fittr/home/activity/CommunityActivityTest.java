/*
 * Drives the community guidelines flow under Robolectric against the LocalServer rule. A signed-in
 * user's home screen is built, and the side menu item's click is checked to start
 * CommunityActivity. That activity is then built from the captured intent, and the test checks its
 * request for the guidelines, the rendered title and description, and the got-it checkbox's effect
 * on the stored preference. The guidelines reply is registered before either activity is built, so
 * it is in place whenever the screen asks.
 */
package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Community guidelines: the side menu's "community guidelines" item opens the community
 * screen, which lists the guidelines the server sends; ticking "got it" stops the create-post
 * screens from offering them again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
    /**
     * JUnit builds a new test instance, and so a new LocalServer, for each test. Tests register
     * canned replies with reply, wait for a request with await, and read every recorded request
     * from calls.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void sideMenuOpensTheGuidelinesFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stores user id 7 with its token, so the home screen starts as a signed-in user rather
        // than a guest.
        LocalServer.signIn(app, "7", "token-7");
        // Robolectric's package manager shadow lets the test give the app's package info a version
        // name before any activity reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The guideline request awaited below, for page 1, falls under this path.
        server.reply("/v8/client/communityguidelines/", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"1\","
                + "\"title\":\"Be kind\",\"description\":\"No insults in comments\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Under Robolectric a click that starts an activity only records the intent;
        // getNextStartedActivity hands that recorded intent back for checking.
        home.findViewById(R.id.community_guideline).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the captured intent, so whatever extras the home screen put
        // on it reach the guidelines screen.
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, opened).setup().get();

        // On failure, the assertion message is the list of every recorded call, which shows what
        // the screen asked for instead.
        assertNotNull(server.calls.toString(), server.await("/v8/client/communityguidelines/1"));
        // Gives the reply time to be parsed and bound to views before the text checks read the
        // window.
        LocalServer.settle(500);
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "Be kind"));
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "No insults in comments"));

        ((CheckBox) activity.findViewById(R.id.got_it)).performClick();
        // Ticking got-it flips the stored flag to false; the create-post screens read that flag to
        // decide whether to offer the guidelines.
        assertFalse(FittrPreferences.shouldShowCommunityGuideline(app));
    }
}
