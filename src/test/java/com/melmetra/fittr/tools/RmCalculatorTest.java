package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Job 37: the 1RM calculator estimates the one-rep max (Epley) and lists 100/95/90 %. */
@RunWith(RobolectricTestRunner.class)
public class RmCalculatorTest {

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
        rows.layout(0, 0, 1000, 2000);
        TextView first = rows.getChildAt(0).findViewById(R.id.rm_value);
        // Epley: 100 x (1 + 0.0333 x 5) = 116.65
        assertEquals("116.65", first.getText().toString());
    }
}
