package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.diet.viewmodel.UserProfileViewModel;
import com.melmetra.fittr.tools.activity.CaloriesCalculatorActivity;
import com.melmetra.fittr.tools.fragment.CaloriesResultBottomSheet;
import com.melmetra.fittr.tools.model.CaloriesCalculatorActivityDataModel;
import com.shasin.notificationbanner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 38: the calories calculator, opened from the tools list, estimates calories burned (MET x 3.5 x kg / 200 x min). */
@RunWith(RobolectricTestRunner.class)
public class CaloriesCalculatorTest {

    private CaloriesCalculatorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaloriesCalculatorActivity.class)
                .putExtra("tool_type", "Calories Calculator");
        CaloriesCalculatorActivity activity = Robolectric.buildActivity(CaloriesCalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static CaloriesResultBottomSheet resultSheet(CaloriesCalculatorActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaloriesResultBottomSheet) return (CaloriesResultBottomSheet) f;
        }
        return null;
    }

    private static void chooseActivity(CaloriesCalculatorActivity activity, String name, String met) {
        // What the activity list sheet does when a row is picked.
        CaloriesCalculatorActivityDataModel choice = new CaloriesCalculatorActivityDataModel();
        choice.setId(7);
        choice.setName(name);
        choice.setValue(met);
        new ViewModelProvider(activity).get(UserProfileViewModel.class).setCaloriesData(choice);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void caloriesBurnedFromWeightMinutesAndMet() {
        CaloriesCalculatorActivity activity = open();
        EditText weight = activity.findViewById(R.id.et_enter_body_weight);
        weight.requestFocus();
        weight.setText("70");
        ((EditText) activity.findViewById(R.id.et_enter_timing)).setText("30");
        chooseActivity(activity, "Running", "8");

        activity.findViewById(R.id.btn_calculate).performClick();
        ShadowLooper.idleMainLooper();

        // 8 x 3.5 x 70 / 200 x 30 = 294
        TextView total = resultSheet(activity).requireView().findViewById(R.id.tv_total_calories);
        assertEquals("294", total.getText().toString());
    }

    @Test
    public void emptyWeightIsReported() {
        CaloriesCalculatorActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_enter_timing)).setText("30");
        chooseActivity(activity, "Running", "8");

        activity.findViewById(R.id.btn_calculate).performClick();
        ShadowLooper.idleMainLooper();

        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(activity.getString(R.string.enter_valid_body_weight), message.getText().toString());
        assertNull(resultSheet(activity));
    }
}
