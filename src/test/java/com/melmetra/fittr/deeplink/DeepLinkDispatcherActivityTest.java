package com.melmetra.fittr.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * An article link opened by a signed-in user puts the home screen under the article's detail
 * screen; a link with no numeric id opens the home screen alone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkDispatcherActivityTest {

    /** Opens the link as a signed-in user; returns the started screens by class name. */
    private Map<String, Intent> open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // Stored the way the sign-in screen stores the session.
        FittrPreferences.setAuthToken(app, "token-1");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ShadowActivity dispatcher =
                shadowOf(Robolectric.buildActivity(DeepLinkDispatcherActivity.class, intent).setup().get());
        Map<String, Intent> started = new HashMap<>();
        for (Intent next = dispatcher.getNextStartedActivity(); next != null; next = dispatcher.getNextStartedActivity()) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }

    @Test
    public void articleLinkOpensTheArticleAboveHome() {
        Map<String, Intent> started = open("https://fittr.example/articles/123-leg-day");

        assertEquals(2, started.size());
        assertTrue(started.containsKey("com.melmetra.fittr.home.activity.HomeActivity"));
        assertEquals("123", started.get("com.melmetra.fittr.feeds.details.FeedDetailsActivity")
                .getStringExtra("EXTRA_POST_ID"));
    }

    @Test
    public void articleLinkWithoutIdOpensHomeOnly() {
        Map<String, Intent> started = open("https://fittr.example/articles/leg-day");

        assertEquals(1, started.size());
        assertTrue(started.containsKey("com.melmetra.fittr.home.activity.HomeActivity"));
    }
}
