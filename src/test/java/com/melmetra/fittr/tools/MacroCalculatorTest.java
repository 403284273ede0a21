/*
 * Checks that the macro calculator splits a calorie figure into grams of carbs, protein and fat.
 * The calculator fragment is found among the activity's fragments and its data binding fetched
 * from the fragment's root view, so the test types into the input and reads the three outputs
 * through that binding. No button is pressed: setting the text and idling the looper is enough for
 * the grams to appear.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melmetra.fittr.databinding.FragmentNewMacroCalculatorBinding;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.fragment.MacroCalculatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The macro calculator, opened from the tools list, splits the calories into grams of each macro. */
@RunWith(RobolectricTestRunner.class)
public class MacroCalculatorTest {

    @Test
    public void highCarbSplitOfTwoThousandCalories() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Macro calculator");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The last MacroCalculatorFragment found is the screen under test.
        Fragment screen = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MacroCalculatorFragment) screen = f;
        }
        // The binding gives the input and result views without looking each one up by id.
        FragmentNewMacroCalculatorBinding binding = DataBindingUtil.getBinding(screen.requireView());

        binding.inputField.setText("2000");
        // Idling lets any update posted by the text change run before the outputs are read.
        ShadowLooper.idleMainLooper();

        // High carb (the first diet type): 60 % carbs, 25 % protein, 15 % fat; 4, 4 and 9 kcal per gram.
        assertEquals("300 gm", binding.valueText.getText().toString());   // 2000 x 60 % / 4
        assertEquals("125 gm", binding.detailText.getText().toString());  // 2000 x 25 % / 4
        // Fat is the one split that is not whole: 300 / 9 = 33.333..., shown to two decimals.
        assertEquals("33.33 gm", binding.labelText.getText().toString()); // 2000 x 15 % / 9
    }
}
