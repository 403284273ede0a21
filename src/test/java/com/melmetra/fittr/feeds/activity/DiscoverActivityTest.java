package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: tapping a hashtag opens Discover on that tag, which asks for its posts and shows the tag list in its strip. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void hashtagOpensDiscoverForThatTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/gethashtags/1", "{\"status\":1,\"result\":{\"data\":{\"hashtags\":[\"squats\",\"running\",\"yoga\"]}}}");
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class, DiscoverActivity.newIntent(app, "#legday")).setup().get();

        LocalServer.Call posts = server.await("/v8/client/homegalleryposts/1");
        assertNotNull(server.calls.toString(), posts);
        assertEquals("keyword=legday&is_hashtag=1", posts.query);
        assertNotNull(server.calls.toString(), server.await("/v8/client/gethashtags/1"));
        LocalServer.settle(300);

        // The strip shows the selected tag and the server's tags side by side.
        RecyclerView tags = activity.findViewById(R.id.rv_hash_tags);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tags.layout(0, 0, 1080, tags.getMeasuredHeight());
        assertEquals(4, tags.getAdapter().getItemCount());
        assertEquals(4, tags.getChildCount());
    }
}
