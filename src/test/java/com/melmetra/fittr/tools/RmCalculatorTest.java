/*
 * Covers the 1RM calculator on the tool details screen three ways: the history tab listing entries
 * the server returns, the Epley estimate for a typed weight and rep count, and a save retried
 * after the server refuses the first try. Tests that use the network sign in through LocalServer
 * and set replies before launch. The unit preference is stored before launch too, so the screen
 * starts in kilograms or pounds. Calculated rows sit in a recycler that the test measures and lays
 * out itself before reading a child.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The 1RM calculator estimates the one-rep max (Epley) and lists 100/95/90 %; its history lists saved ones. */
@RunWith(RobolectricTestRunner.class)
public class RmCalculatorTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void historyTabListsTheSavedOneRepMaxes() throws Exception {
        // Signs in before the activity starts, so the screen launches with a session in place.
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        // Two saved entries, Squats then Deadlift; the history is expected to list them in that
        // order.
        server.reply("/v8/client/userrm/read/1", "{\"status\":1,\"result\":{\"data\":["
                + "{\"exercise\":\"Squats\",\"rm_value\":\"116.65\",\"reps\":\"5\",\"weight_lifted\":\"100\",\"created_at\":\"2026-12-14 08:30:00\"},"
                + "{\"exercise\":\"Deadlift\",\"rm_value\":\"140\",\"reps\":\"3\",\"weight_lifted\":\"130\",\"created_at\":\"2026-12-10 08:30:00\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "1RM Calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        // Waits for the history read that the screen makes on launch, then settles so the reply is
        // applied.
        server.await("/v8/client/userrm/read/1");
        LocalServer.settle(300);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // A touch on the second tab's view; the next line confirms the tab really switched.
        LocalServer.touch(activity.getWindow().getDecorView(), tabs.getTabAt(1).view);
        assertEquals(1, tabs.getSelectedTabPosition());

        RecyclerView history = activity.findViewById(R.id.rm_history_recycler_view);
        View squats = history.getChildAt(0);
        assertEquals("Squats", ((TextView) squats.findViewById(R.id.exercise_value)).getText().toString());
        assertEquals("116.65", ((TextView) squats.findViewById(R.id.rm_value)).getText().toString());
        // The weight shows with kg appended and no space, from the kilogram preference.
        assertEquals("100kg", ((TextView) squats.findViewById(R.id.weight_value)).getText().toString());
        assertEquals("5", ((TextView) squats.findViewById(R.id.reps_value)).getText().toString());
        // The second entry lands in the second row.
        assertEquals("Deadlift", ((TextView) history.getChildAt(1).findViewById(R.id.exercise_value)).getText().toString());
    }

    @Test
    public void oneRepMaxFromWeightAndReps() {
        // The unit settings as the profile load stores them (weight in kg).
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "1RM Calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.exercise)).setText("Squats");
        ((EditText) activity.findViewById(R.id.weight_lifted)).setText("100");
        ((EditText) activity.findViewById(R.id.reps)).setText("5");
        activity.findViewById(R.id.get_rm).performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView rows = activity.findViewById(R.id.rm_recycler_view);
        rows.measure(0, 0);
        // Without measure and layout the recycler has no children to read.
        rows.layout(0, 0, 1000, 2000);
        // The first row is the 100 % row.
        TextView first = rows.getChildAt(0).findViewById(R.id.rm_value);
        // Epley: 100 x (1 + 0.0333 x 5) = 116.65
        assertEquals("116.65", first.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void savingAPoundsResultAgainPostsTheSameKilograms() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        UnitPreferences pounds = new UnitPreferences();
        // Pounds are chosen so the save has to convert the typed weight.
        pounds.setWeightUnit("pounds");
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), pounds);
        // The first save is refused by the server, so the save button stays for a second try.
        server.reply("/v8/client/userrm", "{\"status\":0,\"error\":{\"message\":\"busy\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "1RM Calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        // Lays out the window so the touches below land on real view bounds.
        LocalServer.layOut(window);
        ((EditText) activity.findViewById(R.id.exercise)).setText("Squats");
        ((EditText) activity.findViewById(R.id.weight_lifted)).setText("220");
        ((EditText) activity.findViewById(R.id.reps)).setText("5");
        // Calculates the result, which brings up the save button.
        LocalServer.touch(window, activity.findViewById(R.id.get_rm));
        LocalServer.layOut(window);

        LocalServer.touch(window, activity.findViewById(R.id.save_to_history));
        // The predicate matches only POSTs to the save path, skipping other calls the screen
        // makes.
        LocalServer.Call first = server.await(c -> c.method.equals("POST") && c.path.equals("/v8/client/userrm"));
        // Settling lets the refused reply be handled before the button is touched again.
        LocalServer.settle(200);
        LocalServer.touch(window, activity.findViewById(R.id.save_to_history));
        // Excluding the first call makes this wait for the retry.
        LocalServer.Call second = server.await(c -> c.method.equals("POST") && c.path.equals("/v8/client/userrm") && c != first);

        // The retry must post exactly the same body as the first try, so the 220 lb entry yields
        // the same kilograms both times.
        assertEquals(first.body, second.body);
    }
}
