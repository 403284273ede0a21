/*
 * Shows a client list by handing a new ClientListFragment to the inherited replaceFragment with
 * false, and turns the toolbar on by returning true from shouldShowToolbar.
 */
package com.melmetra.fittr.consultant.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.clientactions.ClientListFragment;

public final class NewClientListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ClientListFragment(), false);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }
}
