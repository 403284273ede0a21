/*
 * Records the user's custom status. A non-empty status not yet stored is saved as a new selected
 * "user_status" entry tied to the user's JID. A status already stored is only selected again.
 */
package com.talvotra.utils;

import android.text.TextUtils;

import com.talvotra.model.Status;
import com.talvotra.data.DataManager;

public class StatusUtils {
    public void updateUserStatus(String customUserStatus) {
        String lastIncomingStatus = customUserStatus;
        if (!TextUtils.isEmpty(lastIncomingStatus)&& !DataManager.receiptManager.hasStatus(lastIncomingStatus)) {
            // Store new status into the store and mark it as selected
            Status statusModel = new Status();
            statusModel.setStatus(customUserStatus);
            statusModel.setType("user_status");
            statusModel.setIsSelected(true);
            statusModel.setUserGroupJid(SharedPreferenceManager.instance.getUserJidFromPreference());
            DataManager.receiptManager.saveStatus(statusModel);
        } else {
            // Null or empty input falls through to here and is ignored.
            if (!TextUtils.isEmpty(lastIncomingStatus)) {
                DataManager.receiptManager.selectStatus(lastIncomingStatus);
            }
        }
    }

}
