/*
 * Hosts the call log info fragment on a screen with no toolbar, back button or elevation, passing
 * the call id, time, caller, call mode and call state from the launching intent.
 */
package com.melmetra.fittr.chat.activity;

import android.os.Bundle;
import android.view.Menu;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chat.fragment.CallLogInfoFragment;

/**
 * <p> This activity shows the group call info details.</p>
 */
public final class GroupCallInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonVisibility(false);
        setToolbarElevation(false);
        setToolbarVisibility(false);
        // Missing string extras become null, and a missing call state becomes 0; the fragment
        // receives them as they are.
        String callingId = getIntent().getStringExtra("call_log");
        String time = getIntent().getStringExtra("time_of_call_log");
        String from = getIntent().getStringExtra("call_log_from_user");
        String callMode = getIntent().getStringExtra("call_mode");
        int callState = getIntent().getIntExtra("call_state", 0);
        replaceFragment(CallLogInfoFragment.Companion.newInstance(callingId, time, callState, callMode, from), false);
    }

    /**
     * Adds the call info menu items whenever an action bar is present.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_info, menu);
        return true;
    }
}
