/*
 * Coordinates the starred list and its action-mode menu for one MessageSelectionHost. init stores
 * the host and builds three helpers that share it. It must run before any other method, or the
 * host and helpers are null. Loading, refreshing and per-message updates push data into the host's
 * adapter. updateMenu resets menu items and then lets the helpers re-enable what fits the
 * selection.
 */
package com.misarel.starred.actions;

import com.misarel.ResourceIds;
import com.misarel.selection.MessageSelectionHost;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.utils.LogMessage;

/**
 * Message action model.
 *
 */
public class MessageSelectionPresenter implements MessageSelectionListener {
  private MessageMenuHelper menuHelper;
  private FavouriteMenuHelper favouriteHelper;
  private MessageListUpdater listUpdater;
  private MessageSelectionHost host;

  /**
   * Refreshes the adapter and options menu even when the message is gone, so a deleted entry is
   * not swapped in but the view is still redrawn. Errors are logged, not rethrown.
   */
  @Override
  public void onMessageUpdated(String msgId) {
    try {
      Message message = DataManager.blockManager.getMessageByMid(msgId);
      if (message != null) {
        listUpdater.replaceMessage(msgId, message);
      }
      host.getMessageAdapter().notifyDataSetChanged();
      host.getContext().invalidateOptionsMenu();
    } catch (Exception e) {
      LogMessage.e("ChatApp", e);
    }
  }

  /**
   * Stores the favourite messages on the host and then hands the adapter getSelectedMessages, read
   * after setMessages. Setting the adapter again forces the RecyclerView to rebind from scratch.
   */
  @Override
  public void onLoadMessages() {
    try {
      host.setMessages(DataManager.blockManager.getFavouriteMessages());
      host.getMessageAdapter().setMessages(host.getSelectedMessages());
      host.getRecyclerView().setAdapter(host.getMessageAdapter());
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  @Override
  public void onRefresh() {
    host.getMessageAdapter().setSelectedItems(host.getSelectedIds());
    host.getMessageAdapter().notifyDataSetChanged();
  }

  /**
   * The helpers keep this same host, so calling init again with a different host replaces all
   * three.
   */
  @Override
  public void init(MessageSelectionHost host) {
    this.host = host;
    this.listUpdater = new MessageListUpdater(host);
    this.menuHelper = new MessageMenuHelper(host);
    this.favouriteHelper = new FavouriteMenuHelper(host);
  }

  /**
   * Favourite is hidden first on every path. With no action mode, nothing else changes. The title
   * is the selection count, for example "3".
   */
  @Override
  public void updateMenu() {
    host.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
    if (host.getSelectedIds().isEmpty() && host.getActionMode() != null) {
      host.getActionMode().finish();
    } else if (host.getSelectedIds().size() == 1 && host.getActionMode() != null) {
      host.getActionMode().setTitle(String.valueOf(host.getSelectedIds().size()));
      host.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
      host.getMenu().findItem(ResourceIds.action_unfavourite).setVisible(false);
      host.getMenu().findItem(ResourceIds.action_info).setVisible(false);
      // The helpers run after the reset above because the favourite helper may re-show
      // unfavourite; reversing the order would let the reset override it.
      menuHelper.updateMenuItems();
      favouriteHelper.updateFavouriteMenu();
      host.getActionMode().setTitle(String.valueOf(host.getSelectedIds().size()));
    } else if (host.getActionMode() != null) {
      // With several messages selected, info, copy, share and favourite are always hidden, and
      // only unfavourite can stay visible.
      host.getActionMode().setTitle(String.valueOf(host.getSelectedIds().size()));
      host.getMenu().findItem(ResourceIds.action_info).setVisible(false);
      host.getMenu().findItem(ResourceIds.action_copy).setVisible(false);
      host.getMenu().findItem(ResourceIds.action_share).setVisible(false);
      host.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
      favouriteHelper.updateFavouriteMenu();
    }
  }


}
