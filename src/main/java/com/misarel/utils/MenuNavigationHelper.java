/*
 * Turns options-menu selections into the screens for a new group, a new broadcast or a video
 * conference, and opens the invite-contacts screen when the network is up. All three menu screens
 * start with request code 111, so the calling activity's onActivityResult gets the same code for
 * each of them. The conference entry first checks for an active phone call and then for a
 * restricted device, and shows an alert dialog instead of opening the screen when either is true.
 */
package com.misarel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.misarel.activities.InviteUserContact;
import com.misarel.activities.NewBroadcastActivity;
import com.misarel.activities.NewGroupActivity;
import com.misarel.activities.SelectionActivity;
import com.misarel.extensions.ChatExtensionsKt;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.talvotra.MessageSender;
import com.talvotra.views.ToastUtils;

public class MenuNavigationHelper {

    /**
     * Handle options menu item clicks
     * @param menuItem the clicked menu item
     * @param activity the activity context
     */
    public static void handleMenuItemClick(MenuItem menuItem, Activity activity) {
        // Ids matching none of the branches below are ignored.
        int id = menuItem.getItemId();

        if (id == ResourceIds.action_group_chat) {
            activity.startActivityForResult(
                    new Intent(activity, NewGroupActivity.class), 111);
        } else if (id == ResourceIds.action_broadcast) {
            activity.startActivityForResult(
                    new Intent(activity, NewBroadcastActivity.class), 111);
        } else if (id == ResourceIds.action_conference) {
            // The phone-call check runs first, so when both conditions hold, the telephony alert
            // is the one shown.
            if (ChatExtensionsKt.isPhoneCallActive(activity)) {
                ChatExtensionsKt.showTitleDialog(activity, activity.getResources().getString(StringResources.msg_telephony_call_alert));
            } else if (ChatExtensionsKt.isRestrictedDevice()) {
                ChatExtensionsKt.showTitleDialog(activity, activity.getResources().getString(StringResources.msg_ongoing_call_alert));
            } else {
                // The extras mark the selection screen as creating a conference with call type
                // "video".
                activity.startActivityForResult(new Intent(activity, SelectionActivity.class)
                                .putExtra("create_conference", true)
                                .putExtra("call_type", "video"),
                        111);
            }
        }
    }

    /**
     * Opens the invite contacts screen if network is available
     * @param context the activity context
     */
    public static void openInviteUserContact(Context context) {
        // Without a network connection only a toast appears; FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity Context start the screen.
        if (MessageSender.isNetworkAvailable(context)) {
            context.startActivity(new Intent(context, InviteUserContact.class).
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            ToastUtils.showToast(context, "Please check your network connection and" +
                    " try again later");
        }
    }
}
