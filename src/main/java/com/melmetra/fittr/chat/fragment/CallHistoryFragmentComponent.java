package com.melmetra.fittr.chat.fragment;

import com.misarel.dashboard.recent.ChatFragmentComponent;

/**
 * The chat inbox's tab of recent chats.
 */
public class CallHistoryFragmentComponent extends ChatFragmentComponent {
}
