/*
 * Compares an old and a new roster list for DiffUtil, with each list paired by index to a list of
 * display names. Rows match by jid, and a matched row is unchanged only when the roster fields,
 * the vcard fields and the paired names all agree. When a matched row differs in blocked-me state
 * or roster image, a Bundle payload flags only the profile icon. Any other change yields the base
 * payload, so the row is rebound in full.
 */
package com.misarel.dashboard.contacts;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.misarel.NotificationKeys;
import com.misarel.dashboard.recent.RecentComparators;
import com.talvotra.chat.ChatExtensionsKt;
import com.talvotra.model.Roster;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The RosterDiffCallback used to compare two lists for updating the
 * data from adapter
 *
 */
public final class RosterDiffCallback extends DiffUtil.Callback {
    private final List<Roster> oldList;
    private final List<Roster> newList;
    /**
     * oldNameList and newNameList run parallel to oldList and newList, so entry i names roster i.
     */
    private final List<String> oldNameList;
    private final List<String> newNameList;

    /**
     * Constructor for RosterDiffCallback
     *
     * @param oldList CurrentList
     * @param newList NewList
     */
    public RosterDiffCallback(List<? extends Roster> oldList,
                              List<? extends Roster> newList,
                              List<String> oldNameList,
                              List<String> newNameList) {
        this.oldList = (List<Roster>) oldList;
        this.newList = (List<Roster>) newList;
        this.oldNameList = oldNameList;
        this.newNameList = newNameList;
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // isRosterEqual skips the vcard, so the vcard is compared separately. A name list shorter
        // than its roster list makes the row count as changed.
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition
                && oldNameList.size() > oldItemPosition && newNameList.size() > newItemPosition
                && RecentComparators.isRosterEqual(oldList.get(oldItemPosition), newList.get(newItemPosition))
                && RecentComparators.isVcardEqual(oldList.get(oldItemPosition).getVcard(),
                newList.get(newItemPosition).getVcard())
                && Intrinsics.areEqual(oldNameList.get(oldItemPosition), newNameList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition
                && Intrinsics.areEqual(oldList.get(oldItemPosition).getJid(), newList.get(newItemPosition).getJid());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for a payload only for rows whose items match but whose contents differ.
        if (oldList.size() > oldItemPosition && newList.size() > newItemPosition) {
            Roster oldItem = oldList.get(oldItemPosition);
            Roster newItem = newList.get(newItemPosition);
            Bundle bundle = new Bundle();
            if (!Intrinsics.areEqual(oldItem.getBlockedMe(), newItem.getBlockedMe())
                    || !Intrinsics.areEqual(ChatExtensionsKt.getRosterImage(oldItem), ChatExtensionsKt.getRosterImage(newItem))) {
                // Example: blockedMe going from false to true gives a bundle holding the profile
                // icon key with value 1.
                bundle.putInt(NotificationKeys.getProfileIconKey(), 1);
                return bundle;
            }
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
