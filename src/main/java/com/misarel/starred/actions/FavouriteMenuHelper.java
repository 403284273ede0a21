/*
 * Decides whether the favourite and unfavourite menu items stay visible, looking only at the most
 * recently selected message.
 */
package com.misarel.starred.actions;

import com.misarel.ResourceIds;
import com.misarel.selection.MessageSelectionHost;
import com.talvotra.data.DataManager;

/**
 * Handles 'favourite' menu enable visibility.
 *
 */
class FavouriteMenuHelper {

  private final MessageSelectionHost thiz;

  FavouriteMenuHelper(MessageSelectionHost thiz) {
    this.thiz = thiz;
  }

  /**
   * Needs at least one selected id, because it reads index size minus one. Only when the last
   * selected message is a favourite can unfavourite be shown. That happens when exactly one
   * message is selected, or when unfavourite is already visible. For example, two selections with
   * unfavourite hidden leave both items hidden. Every other path hides both items.
   */
  void updateFavouriteMenu() {
    if (DataManager.blockManager.getMessageByMid(thiz.getSelectedIds()
        .get(thiz.getSelectedIds().size() - 1)).getFavourite()) {
      if ((thiz.getSelectedIds().size() >= 1
          && thiz.getMenu().findItem(ResourceIds.action_unfavourite).isVisible())
          || thiz.getSelectedIds().size() == 1) {
        thiz.getMenu().findItem(ResourceIds.action_unfavourite).setVisible(true);
        thiz.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);

      } else if (thiz.getSelectedIds().size() > 1) {
        thiz.getMenu().findItem(ResourceIds.action_unfavourite).setVisible(false);
        thiz.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
      }
    } else if ((thiz.getSelectedIds().size() >= 1
        && thiz.getMenu().findItem(ResourceIds.action_favourite).isVisible())
        || thiz.getSelectedIds().size() == 1) {
      thiz.getMenu().findItem(ResourceIds.action_unfavourite).setVisible(false);
      thiz.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
    } else if (thiz.getSelectedIds().size() > 1) {
      thiz.getMenu().findItem(ResourceIds.action_favourite).setVisible(false);
      thiz.getMenu().findItem(ResourceIds.action_unfavourite).setVisible(false);
    }
  }
}
