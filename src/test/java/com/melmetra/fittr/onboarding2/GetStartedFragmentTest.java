package com.melmetra.fittr.onboarding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ShimmerListBinding3;
import com.melmetra.fittr.getstarted.activity.FollowPeopleActivity;
import com.melmetra.fittr.getstarted.activity.GetStartedActivity;
import com.melmetra.fittr.v.adapters.FollowPeopleAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6: the get-started questionnaire (opened after sign-up's OTP) refuses to finish without a
 * birth date and goes back to that slide; the follow list (opened when the answers are saved)
 * shows the people the server suggests and follows one on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartedFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        LocalServer.signIn(app, "7", "token-7");
    }

    @Test
    public void unansweredQuestionnaireGoesBackToTheBirthDate() throws Exception {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class,
                new Intent(app, GetStartedActivity.class)).setup().get();
        ViewPager slides = activity.findViewById(R.id.get_started_view_pager);
        for (int page = 0; page < 8; page++) {
            activity.findViewById(R.id.iv_right_arrow_getstarted).performClick();
        }
        assertEquals(8, slides.getCurrentItem());

        activity.findViewById(R.id.iv_right_arrow_getstarted).performClick();
        assertEquals(0, slides.getCurrentItem());
        LocalServer.settle(300);
        // Only the interests slide's profile read ({"user_profile":{}}) went out, no answers.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/user/profile")
                && !c.body.equals("{\"user_profile\":{}}")));
    }

    @Test
    public void followListShowsTheSuggestedPeopleAndFollowsOne() throws Exception {
        server.reply("/v8/client/peoplebyinterests/1", "{\"status\":1,\"result\":{\"data\":{\"users\":["
                + "{\"id\":\"11\",\"name\":\"Ravi\",\"interestnames\":[\"Yoga\"]},"
                + "{\"id\":\"12\",\"name\":\"Meera\",\"interestnames\":[\"Running\"]}]}}}");
        FollowPeopleActivity activity = Robolectric.buildActivity(FollowPeopleActivity.class,
                new Intent(app, FollowPeopleActivity.class)).setup().get();

        assertEquals("Bearer token-7", server.await("/v8/client/peoplebyinterests/1").auth);
        LocalServer.settle(300);
        ShimmerListBinding3 list = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).requireView());
        RecyclerView people = list.recyclerView;
        assertEquals(2, people.getAdapter().getItemCount());

        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        ((FollowPeopleAdapter.FollowPeopleViewHolder) people.findViewHolderForAdapterPosition(1))
                .getBinding().buttonText.performClick();
        assertTrue(server.await("/v8/client/follow/12") != null);
    }
}
