/*
 * Runs the coach review screen against the local server and judges it by the calls the server
 * records. A package is parsed from profile-style JSON and passed in the intent, and the screen's
 * opening GET is checked. Then the submit button is clicked twice: once with empty text, once with
 * a rating and text. The second click is only meaningful because the first left no POST behind, so
 * the order of the two clicks matters.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.CoachPackageReviewActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The coach review (opened from home for a package without feedback) sends the rating
 * and text for the coach and package; an empty text is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachPackageReviewActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void sendsTheRatingButNotAnEmptyReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signing in comes before the activity is built, so it is in place when the screen's first
        // request goes out.
        LocalServer.signIn(app, "7", "token-7");
        // The package as the profile reply carries it (user_package).
        UserPackage userPackage = new Gson().fromJson("{\"package_id\":\"3\",\"trainer_id\":\"11\",\"tier_name\":\"Premium\","
                + "\"trainer_name\":\"Ravi\",\"feedback_posted\":0}", UserPackage.class);
        Intent intent = new Intent(app, CoachPackageReviewActivity.class);
        intent.putExtra("package", userPackage);
        intent.putExtra("show_back_button", false);
        CoachPackageReviewActivity activity = Robolectric.buildActivity(CoachPackageReviewActivity.class, intent).setup().get();
        LocalServer.Call load = server.await("/v8/client/feedback");
        assertNotNull(load);
        // The string ids "3" and "11" of the package come back as the two query parameters, with
        // the trainer id sent as fittr_coach_id.
        assertEquals("package_id=3&fittr_coach_id=11", load.query);
        LocalServer.settle(200);

        activity.findViewById(R.id.submit_feedback).performClick();
        LocalServer.settle(200);
        assertEquals(activity.getString(R.string.enter_feedback), ShadowToast.getTextOfLatestToast());
        // Checking every recorded call, not just the latest, shows that the refused submit sent
        // nothing at all.
        assertTrue(server.calls.stream().noneMatch(c -> c.method.equals("POST")));

        ((RatingBar) activity.findViewById(R.id.rating)).setRating(4f);
        ((EditText) activity.findViewById(R.id.feedback)).setText("Clear plans, quick replies");
        activity.findViewById(R.id.submit_feedback).performClick();
        LocalServer.Call post = server.await(c -> c.method.equals("POST") && c.path.equals("/v8/client/feedback"));
        assertNotNull(post);
        JSONObject body = new JSONObject(post.body);
        assertEquals("Clear plans, quick replies", body.getString("feedback"));
        // The package holds the ids as strings, yet the body carries them as numbers: getInt reads
        // 11 and 3, and the 4-star rating arrives as 4.0.
        assertEquals(11, body.getInt("fittr_coach_id"));
        assertEquals(3, body.getInt("package_id"));
        assertEquals(4.0, body.getDouble("rating"), 0.01);
    }
}
