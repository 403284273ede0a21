/*
 * Shows the goal-preferences form for a trainer's client. It hides the toolbar, reads the Trainer
 * passed under the "trainer" extra, and hands it to a new GoalPreferencesFragment.
 */
package com.melmetra.fittr.goal_preferences;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesFragment;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;

/**
 *
 * A activity to show GoalPreferencesFragment to take multiple inputs from trainer's client
 *
 */
public final  class GoalPreferencesActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarVisibility(false);
        // getParcelableExtra returns null when the extra is absent, and that null goes on to the
        // fragment's factory.
        Trainer trainer = getIntent().getParcelableExtra("trainer");
        replaceFragment(GoalPreferencesFragment.Companion.newInstance(trainer), false);
    }

}
