package com.melmetra.fittr.userinfosheet.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.userinfosheet.fragment.UserInfosheetFragment;

public class UserInfosheetActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return super.shouldShowToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed after super.onCreate on first creation only;
        // on restores from saved state the restored fragment is kept.
        if (savedInstanceState == null) {
            replaceFragment(new UserInfosheetFragment(), false);
        }
    }
}
