/*
 * Hosts ChatForwardUsersFragment under a "forward to" toolbar title with a back button, so the
 * user can pick who receives a forwarded chat message.
 */
package com.melmetra.fittr.chat.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chat.fragment.ChatForwardUsersFragment;
import com.melmetra.fittr.utils.ResourceUtils;

public final class ChatForwardUsersListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitleText(ResourceUtils.Companion.getString(R.string.forward_to));

        setBackButtonVisibility(true);
        setToolbarElevation(true);
        // With no "message_id" extra there is no message to forward, so the activity closes at
        // once without adding a fragment.
        if (getIntent().hasExtra("message_id")) {
            final String id = getIntent().getStringExtra("message_id");
            replaceFragment(ChatForwardUsersFragment.Companion.newInstance(id), false);
        } else {
            finish();
        }
    }

}
