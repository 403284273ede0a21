package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The body fat calculator, opened from the tools list, works out body fat (U.S. Navy method) locally. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatCalculatorTest {

    @Test
    public void navyMethodForAMan() {
        // The unit settings as the profile load stores them, and the last inputs as the calculator
        // stores them: male, 177.8 cm, waist 34 in, neck 15 in.
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        FittrPreferences.setBodyFatCalculatorDetails(RuntimeEnvironment.getApplication(),
                "{\"gender\":1,\"height\":\"177.8\",\"hip_circumference\":\"0\",\"neck\":\"15\","
                        + "\"waist_circumference\":\"34\",\"weight\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Body fat");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btn_calculate).performClick();
        ShadowLooper.idleMainLooper();

        // 86.010 x log10(34 - 15) - 70.041 x log10(177.8 / 2.54) + 36.760 = 17.51
        assertEquals("17.51 %", ((TextView) activity.findViewById(R.id.body_fat_value)).getText().toString());
    }
}
