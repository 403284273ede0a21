/*
 * Lets the user pick a coach, either as the host or as a co-host, and returns the pick to the
 * caller. createIntent packs the mode flag and a host id; onCreate reads them back through
 * readIntentExtras, titles the toolbar by mode and keeps a reference to the fragment it creates.
 * finish asks that fragment for the selection and writes it into the result under a mode-specific
 * key. readIntentExtras must run before the fragment is built, because the fragment receives both
 * values.
 */
package com.melmetra.fittr.livestream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.addsession.SelectCoachFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.utils.ResourceUtils;

public final class SelectCoachActivity extends BaseActivity {
    /**
     * False means host mode; it also picks the toolbar title and the result key.
     */
    private boolean isCoHost;
    /**
     * Empty unless the intent carries a host_id extra.
     */
    private String hostId = "";
    /**
     * Kept so finish can read the selection; null until onCreate runs, which the null checks in
     * finish allow for.
     */
    private SelectCoachFragment coachFragment;

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null isCoHost reads back as false through getBooleanExtra's default, which selects
         * host mode.
         */
        public static Intent createIntent(Context context, Boolean isCoHost, String hostId) {
            Intent intent = new Intent(context, SelectCoachActivity.class);
            intent.putExtra("is_co_host", isCoHost);
            intent.putExtra("host_id", hostId);
            return intent;
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Only extras that are present overwrite the fields, so a missing extra leaves the defaults of
     * false and "".
     */
    private final void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("is_co_host"))
                isCoHost = getIntent().getBooleanExtra("is_co_host", false);
            if (getIntent().hasExtra("host_id")) {
                String stringExtra = getIntent().getStringExtra("host_id");
                hostId = stringExtra;
            }
        }
    }

    /**
     * A result is set only when a coach has been chosen. It goes under "action_selected_co_host"
     * or "action_selected_coach" depending on the mode, with RESULT_OK. With no choice,
     * the caller gets whatever result was already set.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        SelectCoachFragment selectCoachFragment = this.coachFragment;
        if ((selectCoachFragment != null ? selectCoachFragment.getSelectedCoach() : null) != null) {
            if (this.isCoHost) {
                SelectCoachFragment selectCoachFragment2 = this.coachFragment;
                intent.putExtra("action_selected_co_host", selectCoachFragment2 != null ? selectCoachFragment2.getSelectedCoach() : null);
            } else {
                SelectCoachFragment selectCoachFragment3 = this.coachFragment;
                intent.putExtra("action_selected_coach", selectCoachFragment3 != null ? selectCoachFragment3.getSelectedCoach() : null);
            }
            setResult(RESULT_OK, intent);
        }
        // Comes after setResult, because a result set once the activity has finished is not
        // delivered.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setToolbarTitleText(this.isCoHost ? ResourceUtils.Companion.getString(R.string.session_select_co_host) : ResourceUtils.Companion.getString(R.string.session_select_host));
        // Built after readIntentExtras, so the fragment gets the intent's mode and host id instead
        // of the defaults.
        this.coachFragment = SelectCoachFragment.FACTORY.newInstance(this.isCoHost, this.hostId);
        replaceFragment(this.coachFragment, false);
    }
}
