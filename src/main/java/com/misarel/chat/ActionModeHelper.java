package com.misarel.chat;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.misarel.R;

/**
 * Builds the action bar shown while starred messages are selected: unstar, copy, forward, share
 * and delete; the other message actions stay hidden.
 */
public class ActionModeHelper {

    public void setUpActionMode(Activity activity, ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_context_mode, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int id = item.getItemId();
            item.setVisible(id == R.id.action_unfavourite || id == R.id.action_copy || id == R.id.action_forward
                    || id == R.id.action_share || id == R.id.action_delete);
        }
    }
}
