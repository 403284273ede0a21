/*
 * Lets message selection code reach a host's message adapter, activity, recycler view, action mode
 * and menu, read its selected ids and messages, and pass it messages through setMessages.
 */
package com.misarel.selection;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;

import com.misarel.chat.adapter.MessageAdapter;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.model.Message;

import java.util.List;

public interface MessageSelectionHost {

  MessageAdapter getMessageAdapter();

  Activity getContext();

  List<String> getSelectedIds();

  void setMessages(List<Message> selectedIds);

  List<Message> getSelectedMessages();

  ActionMode getActionMode();

    Menu getMenu();

  CustomRecyclerView getRecyclerView();
}
