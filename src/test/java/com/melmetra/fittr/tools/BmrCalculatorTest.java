/*
 * Opens ToolDetailsActivity with the tool_type extra naming the BMR calculator and clicks its
 * calculate button. One test stores the calculator's last inputs as JSON before opening and checks
 * the BMR and daily energy texts. The other fills the form without an age and checks that an error
 * shows while the result stays hidden.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The BMR calculator, opened from the tools list, works out BMR and TEE locally. */
@RunWith(RobolectricTestRunner.class)
public class BmrCalculatorTest {

    /**
     * The tool_type extra selects which calculator the activity shows.
     */
    private ToolDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "BMR Calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        // Idles the main looper so work posted during startup has run before the test reads or
        // clicks anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void mifflinStJeorTimesActivityFactor() {
        // Last inputs as the calculator stores them: male, 30 y, 180 cm, 80 kg, moderately active.
        FittrPreferences.setBmrCalculatorDetails(RuntimeEnvironment.getApplication(),
                "{\"gender\":1,\"age\":30,\"height\":\"180\",\"weight\":80,\"fat_percentage\":0,"
                        + "\"exercise_preference\":\"Moderately active (3-5 days a week)\"}");
        ToolDetailsActivity activity = open();
        // No field is filled by the test, so the click computes from the stored inputs alone.
        activity.findViewById(R.id.get_bmr).performClick();
        // 10 x 80 + 6.25 x 180 - 5 x 30 + 5 = 1780; x 1.55 = 2759
        assertEquals("1780 Kcal", ((TextView) activity.findViewById(R.id.bmr_score_text)).getText().toString());
        // Both results are whole kilocalories; 1780 x 1.55 is exactly 2759, so no rounding is
        // involved here.
        assertEquals("2759 Kcal", ((TextView) activity.findViewById(R.id.bmr_cal_per_day)).getText().toString());
    }

    @Test
    public void emptyAgeIsReported() {
        // Nothing is stored beforehand in this test, so the age field starts empty.
        ToolDetailsActivity activity = open();
        activity.<android.widget.RadioGroup>findViewById(R.id.gender_group).check(R.id.radio_female);
        ((EditText) activity.findViewById(R.id.height_input)).setText("165");
        ((EditText) activity.findViewById(R.id.weight_input)).setText("60");
        activity.findViewById(R.id.get_bmr).performClick();
        TextView error = activity.findViewById(R.id.error_text);
        // The error line is made visible and names the missing age.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please enter your age", error.getText().toString());
        // The score layout stays hidden while validation fails.
        assertEquals(View.GONE, activity.findViewById(R.id.bmr_score_layout).getVisibility());
    }
}
