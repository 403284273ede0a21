/*
 * Compares an old and a new list of recent-chat entries for DiffUtil. Entries match by id, and a
 * matched entry is unchanged only when the entry, its last message, its roster and the roster's
 * vcard all pass the RecentComparators checks. For changed entries, getChangePayload builds a
 * Bundle with one flag for each part of the row that differs, so the adapter can redraw just those
 * parts. If no flag applies, it falls back to the base payload and a full rebind.
 */
package com.misarel.dashboard.recent;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.misarel.NotificationKeys;
import com.talvotra.chat.ChatExtensionsKt;
import com.talvotra.model.Recent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The RecentDiffCallback used to compare two lists for updating the
 * data from adapter
 *
 */
public final class RecentDiffCallback extends DiffUtil.Callback {
    private final List<Recent> oldList;
    private final List<Recent> newList;

    /**
     * Constructor for RecentDiffCallback
     *
     * @param oldList CurrentList
     * @param newList NewList
     */
    public RecentDiffCallback(List<? extends Recent> oldList,
                              List<? extends Recent> newList) {
        this.oldList = (List<Recent>) oldList;
        this.newList = (List<Recent>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A missing roster passes null as its vcard, so two entries without rosters compare equal
        // on the vcard step.
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition
                && RecentComparators.isRecentEqual(oldList.get(oldItemPosition), newList.get(newItemPosition))
                && RecentComparators.isMessageEqual(oldList.get(oldItemPosition).getMessage(), newList.get(newItemPosition).getMessage())
                && RecentComparators.isRosterEqual(oldList.get(oldItemPosition).getRoster(), newList.get(newItemPosition).getRoster())
                && RecentComparators.isVcardEqual(oldList.get(oldItemPosition).getRoster() != null ? oldList.get(oldItemPosition).getRoster().getVcard() : null,
                newList.get(newItemPosition).getRoster() != null ? newList.get(newItemPosition).getRoster().getVcard() : null);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the entry id decides identity, so a new message or a roster change keeps the same
        // row and only its contents differ.
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition
                && Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (oldList.size() > oldItemPosition && newList.size() > newItemPosition) {
            Recent oldItem = oldList.get(oldItemPosition);
            Recent newItem = newList.get(newItemPosition);
            Bundle bundle = new Bundle();
            // Message flag: set when the last message's id or time differs, with a missing message
            // read as null on that side.
            if (!Intrinsics.areEqual(oldItem.getMessage() != null ? oldItem.getMessage().getMid() : null,
                    newItem.getMessage() != null ? newItem.getMessage().getMid() : null)
                    || !Intrinsics.areEqual(oldItem.getMessage() != null ? oldItem.getMessage().getMsgTime() : null, newItem.getMessage() != null ? newItem.getMessage().getMsgTime() : null)) {
                bundle.putInt(NotificationKeys.getMessageUpdateKey(), 1);
            }
            // User name flag follows the vcard nickname; a missing roster or vcard reads as null.
            if (!Intrinsics.areEqual(oldItem.getRoster() != null && oldItem.getRoster().getVcard() != null ? oldItem.getRoster().getVcard().getNickName() : null,
                    newItem.getRoster() != null && newItem.getRoster().getVcard() != null ? newItem.getRoster().getVcard().getNickName() : null)) {
                bundle.putInt(NotificationKeys.Companion.getUserNameKey(), 1);
            }
            // Profile icon flag: set when blocked-me state differs; when it matches, set only if
            // the roster image differs.
            if (Intrinsics.areEqual(oldItem.getRoster() != null ? oldItem.getRoster().getBlockedMe() : null,
                    newItem.getRoster() != null ? newItem.getRoster().getBlockedMe() : null)) {
                if (!Intrinsics.areEqual(oldItem.getRoster() != null ? ChatExtensionsKt.getRosterImage(oldItem.getRoster()) : null,
                        newItem.getRoster() != null ? ChatExtensionsKt.getRosterImage(newItem.getRoster()) : null)) {
                    bundle.putInt(NotificationKeys.getProfileIconKey(), 1);
                }
            } else {
                bundle.putInt(NotificationKeys.getProfileIconKey(), 1);
            }
            // Example: an unread count of 2 becoming 0 sets the unread flag even if the unread
            // boolean is unchanged.
            if (oldItem.isUnread() != newItem.isUnread() || oldItem.getUnReadCount() != newItem.getUnReadCount()) {
                bundle.putInt(NotificationKeys.Companion.getUnreadIconKey(), 1);
            }
            if (!Intrinsics.areEqual(oldItem.getRoster() != null ? oldItem.getRoster().getIsMute() : null,
                    newItem.getRoster() != null ? newItem.getRoster().getIsMute() : null)) {
                bundle.putInt(NotificationKeys.Companion.getMuteUnmuteKey(), 1);
            }
            // Flags combine, so a mute toggle plus a new message gives a bundle with two keys. A
            // change only in fields such as pinned state sets no flag, so the base payload is
            // returned instead.
            if (!bundle.keySet().isEmpty()) {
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
