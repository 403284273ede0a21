package com.melmetra.fittr.chat.fragment;

import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.misarel.dashboard.recent.ChatFragmentComponent;

/**
 * The chat inbox's tab of recent chats; selected chats get the inbox's action mode.
 */
public class CallHistoryFragmentComponent extends ChatFragmentComponent {

    @Override
    protected void onSelectionChanged(int count) {
        ((ChatInboxActivity) requireActivity()).updateActionModeForMessages(count, true);
    }
}
