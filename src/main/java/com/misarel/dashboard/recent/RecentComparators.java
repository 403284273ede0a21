/*
 * Null-tolerant equality checks over the chat model types, used by the roster and recent diff
 * callbacks to decide whether a row's displayed data changed. The message, roster and vcard checks
 * share one pattern: a nullable Boolean starts as null, stays null only when both items are null,
 * and is read as true in that case; otherwise it holds the field-by-field result. The recent check
 * has no null handling and compares its own fields directly. isRosterEqual leaves out the vcard
 * and isRecentEqual leaves out the message and roster, so callers compare those parts with the
 * other checks.
 */
package com.misarel.dashboard.recent;

import com.talvotra.model.Message;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper where the equality checks are made between fields of the chat model objects.
 *
 */
public final class RecentComparators {

    /**
     * Compares the message objects; two null items count as equal
     *
     * @param oldItem old item to compare
     * @param newItem new item to compare
     * @return boolean flag [true / false]
     */
    public static boolean isMessageEqual(Message oldItem, Message newItem) {
        // Null here means both items were null; it is turned into true below.
        Boolean isEqual = null;

        if (oldItem != null) {
            // The newItem != null guard makes old-present, new-null unequal without reaching the
            // getters. Intrinsics.areEqual is null-safe, while the sender and skip-media flags use
            // ==.
            isEqual = newItem != null && Intrinsics.areEqual(oldItem.getMid(), newItem.getMid())
                    && Intrinsics.areEqual(oldItem.getMsgBody(), newItem.getMsgBody())
                    && Intrinsics.areEqual(oldItem.getChatUser(), newItem.getChatUser())
                    && Intrinsics.areEqual(oldItem.getMsgType(), newItem.getMsgType())
                    && oldItem.getIsSender() == newItem.getIsSender()
                    && Intrinsics.areEqual(oldItem.getGroupChatSender(), newItem.getGroupChatSender())
                    && Intrinsics.areEqual(oldItem.getMsgTime(), newItem.getMsgTime())
                    && Intrinsics.areEqual(oldItem.getStatus(), newItem.getStatus())
                    && Intrinsics.areEqual(oldItem.getBroadcastMid(), newItem.getBroadcastMid())
                    && Intrinsics.areEqual(oldItem.getFavourite(), newItem.getFavourite())
                    && Intrinsics.areEqual(oldItem.getReplyTo(), newItem.getReplyTo())
                    && Intrinsics.areEqual(oldItem.getIsDeleted(), newItem.getIsDeleted())
                    && Intrinsics.areEqual(oldItem.getRecall(), newItem.getRecall())
                    && Intrinsics.areEqual(oldItem.getTranslated(), newItem.getTranslated())
                    && Intrinsics.areEqual(oldItem.getTranslatedString(), newItem.getTranslatedString())
                    && oldItem.isSkipMediaCheck() == newItem.isSkipMediaCheck()
                    && Intrinsics.areEqual(oldItem.getIsCarbon(), newItem.getIsCarbon());
        } else if (newItem != null) {
            // Old null with new present counts as unequal.
            isEqual = Boolean.FALSE;
        }
        // Cases: both null gives true, one null gives false, both present gives the field
        // comparison.
        if (isEqual == null) {
            return true;
        } else {
            return isEqual;
        }
    }

    /**
     * Compares the recent objects
     *
     * @param oldItem old item to compare
     * @param newItem new item to compare
     * @return boolean flag [true / false]
     */
    public static boolean isRecentEqual(Recent oldItem, Recent newItem) {
        // Both items must be non-null, since getters are called on each directly. Unread count and
        // the unread flag use ==, so an entry whose unread count goes from 3 to 0 is reported
        // unequal even if every other field matches.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) &&
                Intrinsics.areEqual(oldItem.getJid(), newItem.getJid()) &&
               Intrinsics.areEqual(oldItem.getMid(), newItem.getMid()) &&
              Intrinsics.areEqual(oldItem.getMsgTime(), newItem.getMsgTime()) &&
                oldItem.getUnReadCount() == newItem.getUnReadCount() &&
                 Intrinsics.areEqual(oldItem.getIsPinned(), newItem.getIsPinned()) &&
                Intrinsics.areEqual(oldItem.getPinnedTime(), newItem.getPinnedTime()) && oldItem.isUnread() == newItem.isUnread();
    }

    /**
     * Compares the roster objects; two null items count as equal
     *
     * @param oldItem old item to compare
     * @param newItem new item to compare
     * @return boolean flag [true / false]
     */
    public static boolean isRosterEqual(Roster oldItem, Roster newItem) {
        Boolean isEqual = null;
        if (oldItem != null) {
            // Same null pattern as isMessageEqual. The vcard is not part of this check, so callers
            // pass it to isVcardEqual separately.
            isEqual = newItem != null && Intrinsics.areEqual(oldItem.getRosterType(), newItem.getRosterType())
                    && Intrinsics.areEqual(oldItem.getCustomTone(), newItem.getCustomTone())
                    && Intrinsics.areEqual(oldItem.getIsMute(), newItem.getIsMute())
                    && Intrinsics.areEqual(oldItem.getJid(), newItem.getJid())
                    && Intrinsics.areEqual(oldItem.getIsActiveType(), newItem.getIsActiveType())
                    && Intrinsics.areEqual(oldItem.getSubscription(), newItem.getSubscription())
                    && Intrinsics.areEqual(oldItem.getIsBlock(), newItem.getIsBlock())
                    && Intrinsics.areEqual(oldItem.getBlockedMe(), newItem.getBlockedMe())
                    && Intrinsics.areEqual(oldItem.getColourCode(), newItem.getColourCode());
        } else if (newItem != null) {
            // A roster appearing where none was before counts as a change.
            isEqual = Boolean.FALSE;
        }
        if (isEqual == null) {
            return true;
        } else {
            return isEqual;
        }
    }

    /**
     * Compares the Vcard objects; two null items count as equal
     *
     * @param oldItem old item to compare
     * @param newItem new item to compare
     * @return boolean flag [true / false]
     */
    public static boolean isVcardEqual(Vcard oldItem, Vcard newItem) {
        Boolean isEqual = null;
        if (oldItem != null) {
            // Covers the vcard's jid, names, unsent text, privacy flags, group type, category and
            // location, sponsor flag and creation time. A change in any of these marks the row as
            // changed.
            isEqual = newItem != null && Intrinsics.areEqual(oldItem.getJid(), newItem.getJid())
                    && Intrinsics.areEqual(oldItem.getNickName(), newItem.getNickName())
                    && Intrinsics.areEqual(oldItem.getUnSentMessage(), newItem.getUnSentMessage())
                    && Intrinsics.areEqual(oldItem.getEmail(), newItem.getEmail())
                    && Intrinsics.areEqual(oldItem.getGroupType(), newItem.getGroupType())
                    && Intrinsics.areEqual(oldItem.getServerUserName(), newItem.getServerUserName())
                    && Intrinsics.areEqual(oldItem.getImagePrivacyFlag(), newItem.getImagePrivacyFlag())
                    && Intrinsics.areEqual(oldItem.getStatusPrivacyFlag(), newItem.getStatusPrivacyFlag())
                    && Intrinsics.areEqual(oldItem.getLastSeenPrivacyFlag(), newItem.getLastSeenPrivacyFlag())
                    && Intrinsics.areEqual(oldItem.getMobileNumberPrivacyFlag(), newItem.getMobileNumberPrivacyFlag())
                    && Intrinsics.areEqual(oldItem.getGroupCategory(), newItem.getGroupCategory())
                    && Intrinsics.areEqual(oldItem.getGroupLatitude(), newItem.getGroupLatitude())
                    && Intrinsics.areEqual(oldItem.getGroupLongitude(), newItem.getGroupLongitude())
                    && Intrinsics.areEqual(oldItem.getSponsorGroup(), newItem.getSponsorGroup())
                    && Intrinsics.areEqual(oldItem.getCreatedAt(), newItem.getCreatedAt());
        } else if (newItem != null) {
            isEqual = Boolean.FALSE;
        }
        // Two null vcards, such as when both rosters are missing in RecentDiffCallback, return
        // true.
        if (isEqual == null) {
            return true;
        } else {
            return isEqual;
        }

    }
}
