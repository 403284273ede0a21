/*
 * Checks that the terms page requests the term_and_conditions CMS key and loads the returned HTML
 * into its web view. The test serves a single cmscontent entry and builds the page from
 * PrivacyPolicyActivity's own intent factory. No user is signed in.
 */
package com.melmetra.fittr.legal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.legal.activity.PrivacyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The terms page (side menu "terms and conditions") asks the server for its CMS page and
 * shows the page's text in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void termsPageShowsTheServersContent() throws Exception {
        server.reply("/v8/web/getcms", "{\"status\":1,\"result\":{\"data\":{\"cmscontent\":[{\"page_title\":"
                + "\"Terms of use\",\"content\":\"<p>Be kind</p>\"}]}}}");
        Application app = RuntimeEnvironment.getApplication();
        // The false argument is the case this test shows picks the terms page, as the query
        // assertion below confirms.
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                PrivacyPolicyActivity.Companion.createIntent(app, false)).setup().get();

        assertEquals("key=term_and_conditions", server.await("/v8/web/getcms").query);
        LocalServer.settle(300);
        WebView page = activity.findViewById(R.id.web_view);
        // Only the entry's content HTML is compared, exactly, against the data of the last
        // loadDataWithBaseURL call; the page title is not part of it.
        assertEquals("<p>Be kind</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
