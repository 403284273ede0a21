/*
 * Hosts the slot-selection screen. onCreate sets the toolbar title, shows the back button, removes
 * toolbar elevation and puts in a PtSelectSlotFragment built from the launching Intent. Callers
 * build that Intent with launcher.createIntent, which stores the coach id as a String extra under
 * coach_id and the skill id as an int extra under skill_id.
 */
package com.melmetra.fittr.ptselectslot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;

public final class SelectSlotActivity extends BaseActivity {
    public static final SelectSlotActivity.Launcher launcher = new SelectSlotActivity.Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.select_slot);
        this.setBackButtonVisibility(true);
        this.setToolbarElevation(false);
        PtSelectSlotFragment.Companion companion = PtSelectSlotFragment.Companion;
        Intent intent = this.getIntent();
        PtSelectSlotFragment ptSelectSlotFragment = companion.newInstance(intent);
        this.replaceFragment(ptSelectSlotFragment, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * The private constructor makes the static launcher field the only instance; call it as
     * SelectSlotActivity.launcher.createIntent(context, coachId, skillId).
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(
                Context context, String coachId,
                int skillId) {
            Intent intent = new Intent(context, SelectSlotActivity.class);
            intent.putExtra("coach_id", coachId);
            intent.putExtra("skill_id", skillId);
            return intent;
        }
    }
}
