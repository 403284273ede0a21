/*
 * Inflates the context-mode menu into an action mode's menu, then decides which items show, pins
 * the shown ones to the action bar and tints their icons. Six items end up visible and always
 * shown as actions: delete, info, share, unfavourite, forward and copy. Favourite, mute, unmute,
 * pin and un-pin are hidden. The given menu is changed in place and is also returned.
 */
package com.misarel.contextmenu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.misarel.ColorIds;
import com.misarel.MenuIds;
import com.misarel.ResourceIds;

/**
 * Sets up the context menu of an action mode.
 */
public class ActionModeHelper {


    /**
     * Inflate the respective view in the context menu
     *
     * @param context    the activity context
     * @param mode       the action mode
     * @param actionMenu the menu of the context menu
     * @return the menu of the context menu
     */
    public Menu inflateContextMenu(Context context, ActionMode mode, Menu actionMenu) {
        // Uses the action mode's own inflater so that the items land in the mode's menu.
        MenuInflater mMenuInflater = mode.getMenuInflater();
        mMenuInflater.inflate(MenuIds.menu_context_mode, actionMenu);
        // Each findItem result is used directly, so every id touched here must exist in the
        // menu_context_mode resource, or the call fails.
        actionMenu.findItem(ResourceIds.action_delete).setVisible(true);
        actionMenu.findItem(ResourceIds.action_info).setVisible(true);
        actionMenu.findItem(ResourceIds.action_share).setVisible(true);
        // From each pair of opposite actions at most one is offered: unfavourite rather than
        // favourite, and neither mute/unmute nor pin/un-pin.
        actionMenu.findItem(ResourceIds.action_favourite).setVisible(false);
        actionMenu.findItem(ResourceIds.action_unfavourite).setVisible(true);
        actionMenu.findItem(ResourceIds.action_forward).setVisible(true);
        // SHOW_AS_ACTION_ALWAYS keeps the item as an icon in the bar instead of moving it into the
        // overflow list.
        actionMenu.findItem(ResourceIds.action_forward).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        actionMenu.findItem(ResourceIds.action_copy).setVisible(true);
        actionMenu.findItem(ResourceIds.action_mute).setVisible(false);
        actionMenu.findItem(ResourceIds.action_unmute).setVisible(false);
        actionMenu.findItem(ResourceIds.action_un_pin).setVisible(false);
        actionMenu.findItem(ResourceIds.action_pin).setVisible(false);
        actionMenu.findItem(ResourceIds.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        actionMenu.findItem(ResourceIds.action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        actionMenu.findItem(ResourceIds.action_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        actionMenu.findItem(ResourceIds.action_unfavourite).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        actionMenu.findItem(ResourceIds.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // MULTIPLY multiplies each icon's pixels by color_text, so white parts take on that colour
        // and darker parts stay darker. Only the six visible items are tinted.
        actionMenu.findItem(ResourceIds.action_delete).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_info).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_share).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_unfavourite).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_forward).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_copy).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        actionMenu.findItem(ResourceIds.action_delete).getIcon().setColorFilter(ContextCompat.getColor(context, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
        // Returns the same menu object that was passed in.
        return actionMenu;

    }
}
