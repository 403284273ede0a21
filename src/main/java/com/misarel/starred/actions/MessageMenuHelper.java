/*
 * Sets copy, share and forward visibility for a single selection, based on the first selected
 * message's type and whether its media is present.
 */
package com.misarel.starred.actions;

import com.misarel.ResourceIds;
import com.misarel.selection.MessageSelectionHost;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.MediaAvailability;

/**
 * Updates the menu items for the first selected message.
 *
 */
class MessageMenuHelper {
  private final MessageSelectionHost thiz;

  MessageMenuHelper(MessageSelectionHost thiz) {
    this.thiz = thiz;
  }

  /**
   * Copy is shown only for "text". Share is shown only for a media type whose media is available.
   * Forward is only ever hidden, never re-shown, and only for media that is not available. A null
   * message from getMessageByMid would throw here, uncaught.
   */
  void updateMenuItems() {

    Message message = DataManager.blockManager.getMessageByMid(thiz.getSelectedIds().get(0));

    MessageDetail msgBody = message.getMsgBody();
    boolean isText = "text".equals(msgBody.getMessageType());

    thiz.getMenu().findItem(ResourceIds.action_copy).setVisible(isText);

    boolean isVisibleShare = new MediaAvailability().isMediaType(msgBody.getMessageType())
        && new MediaAvailability().isMediaAvailable(message);
    thiz.getMenu().findItem(ResourceIds.action_share).setVisible(isVisibleShare);

    if (new MediaAvailability().isMediaType(msgBody.getMessageType())
        && !new MediaAvailability().isMediaAvailable(message)) {
      thiz.getMenu().findItem(ResourceIds.action_forward).setVisible(false);
    }
  }
}
