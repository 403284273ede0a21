/*
 * Shows the request list screen only after the permission dialog helper reports a grant, and
 * closes the screen if permission is denied. The toolbar title, back button and elevation are set
 * before the dialog, so they are in place either way.
 */
package com.melmetra.fittr.chat.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chat.fragment.RequestPeopleFragment;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.ResourceUtils;

public final class RequestPeopleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleText(ResourceUtils.Companion.getString(R.string.requests));
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        // The fragment is created only in onGranted, so nothing is shown until the user grants
        // permission (request code 1).
        PermissionDialogHelper.Companion.showDialog(this, 1, new ResultCallback() {
            @Override public void onGranted(Integer requestCode) {
                RequestPeopleFragment requestPeopleFragment = new RequestPeopleFragment();

                Bundle args = new Bundle();
                // Passes on the launching intent's "key_show_request_page" flag, which is false
                // when absent.
                args.putBoolean("key_show_request_page", getIntent().getBooleanExtra("key_show_request_page", false));
                requestPeopleFragment.setArguments(args);
                replaceFragment(requestPeopleFragment, false);
            }

            @Override public void onDenied(Integer requestCode) {
                finish();
            }
        });
    }

    @Override
    protected boolean shouldShowToolbar() {
        // Keeps the toolbar visible, so the requests title and back button set in onCreate are
        // shown.
        return true;
    }
}
