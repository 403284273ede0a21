/*
 * Each test signs in, builds RecipeDetailsActivity from an intent carrying recipe_post_id "42" and
 * waits for the post fetch. The rule answers that fetch with a fixed recipe unless a test replaces
 * the reply first. The first test reads the title and calories. The second touches the ratings and
 * searches the reviews sheet that opens. The third drags the page until the description is on
 * screen, then touches inside a mention that carries no user id.
 */
package com.melmetra.fittr.recipe_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A recipe opened from the feed is fetched by its id and its title shown. Its ratings of a recipe the
 * user rated already show the reviews without the review box. A mention in the description that names no user opens no
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsActivityTest {
    /**
     * The replies are set on the rule itself, so every test gets them; in the reviews reply
     * is_rated 1 marks the recipe as rated by this user, and the two ratings of 5 and 4 give the
     * 4.5 average.
     */
    @Rule
    public LocalServer server = new LocalServer()
            .reply("/v8/client/post/1", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"42\","
                    + "\"title\":\"Oats bowl\",\"calories\":\"350.0\",\"carbs\":\"40\",\"fat\":\"12.5\",\"protien\":\"20\","
                    + "\"recipie_description\":{\"region_name\":\"Indian\"},\"recipe_type\":\"Veg\",\"ingredients\":[\"Oats\"],"
                    + "\"directions\":[\"Soak\"],\"user_profile\":{\"name\":\"Chef Asha\"}}]}}}")
            .reply("/v8/client/recipereviews/", "{\"status\":1,\"result\":{\"data\":{\"is_rated\":1,\"avg_rating\":4.5,"
                    + "\"total_rating_count\":\"2\",\"rating\":[{\"rating\":5,\"count\":1},{\"rating\":4,\"count\":1}],\"reviews\":["
                    + "{\"id\":\"9\",\"user_id\":\"7\",\"name\":\"Asha\",\"rating\":\"5\",\"review\":\"Lovely and filling\"},"
                    + "{\"id\":\"10\",\"user_id\":\"8\",\"name\":\"Ravi\",\"rating\":\"4\",\"review\":\"Good\"}]}}}");

    @Test
    public void recipeIsFetchedByIdAndShown() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the feed's recipe card builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipe_post_id", "42");
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();

        LocalServer.Call call = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), call);
        // The id from the intent is the only query parameter.
        assertEquals("post_id=42", call.query);
        LocalServer.settle(300);
        assertEquals("Oats bowl", ((TextView) activity.findViewById(R.id.recipe_title)).getText().toString());
        // The calories string "350.0" is shown without its decimal part, as "350".
        assertEquals("350", ((TextView) activity.findViewById(R.id.calories_count)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRatedRecipesReviewsShowWithoutTheReviewBox() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipe_post_id", "42");
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        server.await("/v8/client/post/1");
        LocalServer.settle(300);

        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.rating_view));
        // Touching the ratings opens the reviews sheet and fetches its reviews by the same post
        // id.
        assertEquals("post_id=42", server.await("/v8/client/recipereviews/1").query);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View review = null;
        // Up to 20 passes of 100 ms: each pass measures and lays out the sheet at its present
        // size, so rows bound after the reply reach the screen and isShown can hold, then looks
        // for the first review's text.
        for (int wait = 0; wait < 20 && review == null; wait++) {
            LocalServer.settle(100);
            sheet.measure(View.MeasureSpec.makeMeasureSpec(sheet.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(sheet.getHeight(), View.MeasureSpec.EXACTLY));
            sheet.layout(0, 0, sheet.getWidth(), sheet.getHeight());
            review = LocalServer.find(sheet, v -> v instanceof TextView && v.isShown()
                    && "Lovely and filling".contentEquals(((TextView) v).getText()));
        }
        assertNotNull(review);
        // With is_rated 1 the bottom bar is gone, not merely invisible, and the add-review control
        // cannot be seen.
        assertEquals(View.GONE, sheet.findViewById(R.id.bottom_layout).getVisibility());
        assertFalse(sheet.findViewById(R.id.add_review).isShown());
    }

    /**
     * Native graphics give the description real text measurement, so offsets read from its Layout
     * match where the touch lands.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMentionWithoutAUserIdOpensNoProfile() throws Exception {
        // Replaces the rule's post reply before the activity starts: the description holds
        // "@Ravi", and mentioned_users lists that text with a name but no user_id.
        server.reply("/v8/client/post/1", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"42\","
                + "\"title\":\"Oats bowl\",\"calories\":\"350.0\",\"carbs\":\"40\",\"fat\":\"12.5\",\"protien\":\"20\","
                + "\"recipie_description\":{\"region_name\":\"Indian\"},\"recipe_type\":\"Veg\",\"ingredients\":[\"Oats\"],"
                + "\"directions\":[\"Soak\"],\"user_profile\":{\"name\":\"Chef Asha\"},\"description\":\"Thanks @Ravi for the idea\","
                + "\"mentioned_users\":[{\"mentioned_text\":\"@Ravi\",\"name\":\"Ravi\"}]}]}}}");
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipe_post_id", "42");
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        server.await("/v8/client/post/1");
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);

        // The page is dragged up until the description is on screen; the finger rests before it lifts, so no fling follows.
        TextView text = activity.findViewById(R.id.recipe_post_text);
        int[] at = new int[2];
        for (int i = 0; i < 10; i++) {
            text.getLocationInWindow(at);
            // Stops once the description's bottom is more than 100 px above the window's bottom
            // edge; at most 10 drags are tried.
            if (at[1] + text.getHeight() < window.getHeight() - 100) {
                break;
            }
            // Each drag runs from 80% to 40% of the window's height; on a window 1920 px tall, for
            // example, that is 1536 to 768 in ten moves of 76.8 px, 10 ms apart.
            float x = window.getWidth() / 2f, from = window.getHeight() * 0.8f, to = window.getHeight() * 0.4f;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
            }
            // The last step reaches the end point at 100 ms; the finger then stays there until 400
            // ms and lifts at 410 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, x, to, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 410, MotionEvent.ACTION_UP, x, to, 0));
            LocalServer.layOut(window);
        }
        assertEquals("Thanks @Ravi for the idea", text.getText().toString());
        Layout layout = text.getLayout();
        // "Thanks " is 7 characters, so "@Ravi" starts at offset 7 and the touch aims at offset 9,
        // the "a" of Ravi, inside the mention rather than on its edge.
        int inMention = text.getText().toString().indexOf("@Ravi") + 2;
        int line = layout.getLineForOffset(inMention);
        // The window position of that offset: the view's location from the loop's last pass, plus
        // its padding, plus the glyph's horizontal place; vertically, the middle of its line.
        LocalServer.touch(window, at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(inMention),
                at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);

        // A mention without a user id starts no profile screen and shows profile_id_error_msg
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.profile_id_error_msg), ShadowToast.getTextOfLatestToast());
    }
}
