/*
 * Checks the goal calculator's daily calories from current weight, target weight, weeks and daily
 * energy expenditure typed into the tool details screen. The unit preference is stored before
 * launch so the screen starts in kilograms; the button click runs the calculation, and the result
 * fragment is then found among the activity's fragments to read its total.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.fragment.GoalCalculatorResultFragment;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The goal calculator, opened from the tools list, turns a weight goal into daily calories. */
@RunWith(RobolectricTestRunner.class)
public class GoalCalculatorTest {

    @Test
    public void weightLossGoalLowersTheDailyCalories() {
        // The unit settings as the profile load stores them (kg).
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Goal calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        // Idles so the screen's fragments are in place before the fields are looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.current_weight)).setText("80");
        ((EditText) activity.findViewById(R.id.target_weight)).setText("75");
        ((EditText) activity.findViewById(R.id.tv_weeks)).setText("10");
        ((EditText) activity.findViewById(R.id.tv_tee)).setText("2500");
        activity.findViewById(R.id.get_goal_button).performClick();
        ShadowLooper.idleMainLooper();

        // Keeps the last result fragment among the activity's fragments.
        Fragment result = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoalCalculatorResultFragment) result = f;
        }
        // 2500 - (80 - 75) x 7700 / (10 x 7) = 2500 - 550 = 1950
        TextView total = result.requireView().findViewById(R.id.total_calories_per_dy);
        // Parsed as a float with a small tolerance so the check passes whether the text reads 1950
        // or 1950.0; 5 kg x 7700 = 38500 kcal spread over 70 days is 550 a day.
        assertEquals(1950f, Float.parseFloat(total.getText().toString()), 0.001f);
    }
}
