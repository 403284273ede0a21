/*
 * Routes the "tool_type" intent extra to one tool screen. Most matches swap in a calculator, diet
 * or reminder fragment and set the toolbar title. The training tool and progress tracker instead
 * launch another activity and finish this one. An unmatched type leaves only the toolbar, and the
 * diet fragment is kept in a field so the back button can reach its date picker.
 */
package com.melmetra.fittr.tools.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.tools.fragment.BmrCalculatorFragment;
import com.melmetra.fittr.tools.fragment.BodyFatFragment;
import com.melmetra.fittr.tools.fragment.DIYToolsFragment;
import com.melmetra.fittr.tools.fragment.DietToolFragment;
import com.melmetra.fittr.tools.fragment.GoalCalculatorFragment;
import com.melmetra.fittr.tools.fragment.MacroCalculatorFragment;
import com.melmetra.fittr.tools.fragment.RmToolFragment;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolV2Activity;
import com.melmetra.fittr.waterreminder.ui.WaterReminderFragment;

public class ToolDetailsActivity extends BaseActivity {

  /**
   * Set only by the "Diet Tool" branch. It stays null otherwise, so onBackButtonClicked then skips
   * the date picker.
   */
  DietToolFragment dietFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBackButtonVisibility(true);
    setToolbarElevation(true);
    // A missing extra makes toolType null, and the first equalsIgnoreCase throws; the catch below
    // prints that and leaves an empty screen.
    try {
      String toolType = getIntent().getStringExtra("tool_type");

      // Each check is a separate case-insensitive if, not else-if, so every branch whose text
      // matches runs.
      if (toolType.equalsIgnoreCase("BMR Calculator")) {
        replaceFragment(BmrCalculatorFragment.newInstance(false, false, false), false);
        setToolbarTitle(R.string.bmr_calculator_title);
      }
      if (toolType.equalsIgnoreCase("Macro Calculator")) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("MACROS_FLAG", false);
        // Unlike SetMacrosActivity, which forwards these values from its intent, this path fixes
        // MACROS_FLAG to false and "calories" to "1000".
        bundle.putString("calories", "1000");
        MacroCalculatorFragment macrosFragment = new MacroCalculatorFragment();
        macrosFragment.setArguments(bundle);
        replaceFragment(macrosFragment, false);
        showMacroTitle();
      }
      if (toolType.equalsIgnoreCase("Body Fat")) {
        // Only the body fat branch sets no toolbar title here.
        replaceFragment(BodyFatFragment.newInstance(false, false), false);
      }
      if (toolType.equalsIgnoreCase("Diet Tool")) {
        dietFragment = new DietToolFragment();
        dietFragment.setActivity(this);
        replaceFragment(dietFragment, false);
        showDietTitle();
      }
      if (toolType.equalsIgnoreCase("Training Tool")) {
        Intent intent = new Intent(this, TrainingToolV2Activity.class);
        startActivity(intent);
        // finish() closes this routing screen, so going back from the training tool does not land
        // on an empty activity.
        finish();
      }

      // The progress tracker opens the plan screen, as the tools list does for this tool.
      if (toolType.equalsIgnoreCase(DIYToolsFragment.Companion.getPROGRESS_TOOL())) {
        Intent intent = new Intent(this, PlanActivity.class);
        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab());
        startActivity(intent);
        finish();
      }

      if (toolType.equalsIgnoreCase("1RM Calculator")) {
        replaceFragment(new RmToolFragment(), false);
        // The 1RM screen is the one branch that turns toolbar elevation off; onCreate had already
        // turned it on.
        setToolbarElevation(false);
        showRmTitle();
      }

      if (toolType.equalsIgnoreCase("Goal Calculator")) {
        replaceFragment(new GoalCalculatorFragment(), false);
        setToolbarElevation(true);
        showGoalTitle();
      }
      // Compared with the title DIYToolsFragment exposes, so this match follows whatever that
      // value is.
      if (toolType.equalsIgnoreCase(DIYToolsFragment.Companion.getWaterReminderTitle())) {
        replaceFragment(WaterReminderFragment.factory.newInstance(), false);
        setToolbarElevation(true);
        showRemindMeTitle();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onBackButtonClicked() {
    // Runs the base back handling first, then calls initDatePicker only when the diet tool was
    // opened.
    super.onBackButtonClicked();
    if (dietFragment != null) {
      dietFragment.initDatePicker(this);
    }
  }

  private void showRmTitle() {
    setToolbarTitle(R.string.rm_tool_title);
  }

  private void showGoalTitle() {
    setToolbarTitle(R.string.goal_calculator);
  }

  private void showMacroTitle() {
    setToolbarTitle(R.string.macro_calculator_title);
  }

  private void showDietTitle() {
    setToolbarTitle(R.string.prompt_diet);
  }

  private void showRemindMeTitle() {
    setToolbarTitle(R.string.remind_me_tool_title);

  }
}
