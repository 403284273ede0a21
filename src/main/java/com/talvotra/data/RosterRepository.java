/*
 * Reads and writes the ROSTER table through greenDAO. Each row is one chat partner keyed by jid,
 * with a roster type ("chat", "groupchat", "broadcast"), an active-type string, block, blocked-me
 * and mute flags, a subscription, a colour code and a linked vcard holding display details. Nearly
 * every method builds a new QueryBuilder on the application's shared DaoSession, so the entities
 * it returns can come from that session's cache. A few methods clear the session after reading or
 * deleting, so later loads come from the database. The two synchronized contact upserts check
 * hasRoster, merge into the row and its vcard, then call saveUserInfo and DataManager helpers; a
 * new jid that has a nickname goes through insertNewRoster instead.
 */
package com.talvotra.data;

import android.content.Intent;

import com.talvotra.MisaRelApplication;
import com.talvotra.chat.models.Contact;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.VcardDao;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Roster;
import com.talvotra.model.UserInfoMirrorFly;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RosterRepository {

    private static final String logTag = "m";

    /**
     * Copies the contact into the user-info table with insertOrReplace, so an existing row with
     * the same key is replaced. Status and mobile number are null-safe, and the mobile number is
     * formatted after null becomes empty. When the "mailLogin" preference is true, the jid is
     * stored in the email field in place of the contact's email.
     */
    private void saveUserInfo(Contact contact) {
        UserInfoMirrorFly userInfoMirrorFly = new UserInfoMirrorFly();
        userInfoMirrorFly.setJid(contact.getJid());
        userInfoMirrorFly.setStatus(Utils.returnEmptyStringIfNull(contact.getStatus()));
        userInfoMirrorFly.setMobileNo(Utils.getFormattedPhoneNumber(Utils.returnEmptyStringIfNull(contact.getMobileNumber())));
        userInfoMirrorFly.setEmail(!SharedPreferenceManager.instance.getBooleanFromPreference("mailLogin") ? contact.getEmail() : contact.getJid());
        MisaRelApplication.getDaoSession().getUserInfoMirrorFlyDao().insertOrReplace(userInfoMirrorFly);
    }

    /**
     * Writes all rows in one greenDAO transaction. A row whose key matches an existing one
     * replaces it rather than adding a duplicate.
     */
    public void insertOrReplaceRosters(List<Roster> rosters) {
        MisaRelApplication.getDaoSession().getRosterDao().insertOrReplaceInTx(rosters);
    }

    /**
     * False for a null jid, because getRosterByJid then returns null without querying.
     */
    public boolean hasRoster(String userJid) {
        return getRosterByJid(userJid) != null;
    }

    /**
     * marking block contact as unblock
     */
    public void unblockAllRosters() {
        // One raw UPDATE turns every IsBlock=1 row into 0, with both values bound as arguments
        // (SQLite treats == like =). It goes around the DAO, so Roster entities already cached in
        // the session can keep their old flag until they are reloaded.
        String executeSql = " update ROSTER set " + RosterDao.Properties.IsBlock.columnName + "==?" + " where " + RosterDao.Properties.IsBlock.columnName + "==?";
        MisaRelApplication.getDaoSession().getDatabase().execSQL(executeSql, new Object[]{0, 1});
    }

    /**
     * Only jids that have a row are affected; jids in the list with no row are ignored. Each row
     * is updated in its own call, not in one transaction.
     */
    public void blockRosters(List<String> blockedUserList) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
        qb.where(RosterDao.Properties.Jid.in(blockedUserList));
        List<com.talvotra.model.Roster> rosterHashSet = qb.list();
        for (Roster roster : rosterHashSet) {
            roster.setIsBlock(true);
            MisaRelApplication.getDaoSession().getRosterDao().update(roster);
        }
    }

    /**
     * Stores the draft text on the vcard of the first row found for the chat's jid and updates the
     * row too. Any exception is logged and swallowed, so the caller is not told when nothing was
     * saved. The method is synchronized on this repository instance.
     */
    public synchronized void updateUnsentMessage(Roster chat, String text) {
        try {
            QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
            qb.where(RosterDao.Properties.Jid.eq(chat.getJid()));
            List<Roster> roster = qb.list();
            if (roster != null) {
                if (!roster.isEmpty()) {
                    Roster mChat = roster.get(0);
                    Vcard vcard = mChat.getVcard();
                    vcard.setUnSentMessage(text);
                    MisaRelApplication.getDaoSession().getVcardDao().update(vcard);
                    MisaRelApplication.getDaoSession().getRosterDao().update(mChat);
                }
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Records whether the sender has blocked this user. Nothing happens when the jid is null or
     * has no row.
     */
    public void setBlockedMe(String fromUser, boolean isBlockedMe) {
        Roster mChat = getRosterByJid(fromUser);
        if (mChat != null) {
            mChat.setIsBlockedMe(isBlockedMe);
            MisaRelApplication.getDaoSession().getRosterDao().update(mChat);
        }
    }

    /**
     * Stores whether this user has blocked the given contact; an unknown jid changes nothing.
     */
    public void updateBlockedStatus(String jid, boolean isBlocked) {
        Roster roster = getRosterByJid(jid);
        if (roster != null) {
            roster.setIsBlock(isBlocked);
            MisaRelApplication.getDaoSession().getRosterDao().update(roster);
        }
    }

    /**
     * To mute or unmute a chat history
     *
     * @param jid  id of chat to be muted/unmuted
     * @param mute if true - mute, whereas if false - unmute
     */
    public void setMute(String jid, Boolean mute) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
        qb.where(RosterDao.Properties.Jid.eq(jid));
        List<Roster> rosterList = qb.list();
        // The flag is saved and the broadcast sent only when a row exists, so listeners never hear
        // about an unknown jid.
        if (!rosterList.isEmpty()) {
            Roster chatUser = rosterList.get(0);
            chatUser.setIsMute(mute);
            // The session's generic update chooses the DAO from the entity's class.
            MisaRelApplication.getDaoSession().update(chatUser);
            // Local listeners for "mute_update_callback" receive the jid and the new mute value as
            // the "roster_jid" and "is_mute" extras.
            Intent intent = new Intent("mute_update_callback");
            intent.putExtra("roster_jid", jid);
            intent.putExtra("is_mute", mute);
            LocalBroadcastManager.getInstance(MisaRelApplication.requireApplication()).sendBroadcast(intent);
        }
    }

    public void resetLiveContactsToUnknown() {
        // One raw UPDATE moves every "live_contact" row to "unknown_contact". Like the unblock
        // statement, it does not refresh entities already cached in the session.
        String executeSql = " update ROSTER set " + RosterDao.Properties.IsActiveType.columnName + "=?" + " where " + RosterDao.Properties.IsActiveType.columnName + "=?";
        MisaRelApplication.getDaoSession().getDatabase().execSQL(executeSql, new Object[]{"unknown_contact", "live_contact"});
    }

    public void setUnknownContact(String userJid) {
        // Changes only the active type; the flags, vcard and colour stay as they are.
        Roster roster = getRosterByJid(userJid);
        if (roster != null) {
            roster.setIsActiveType("unknown_contact");
            MisaRelApplication.getDaoSession().getRosterDao().update(roster);
        }
    }

    public void deleteAllRoster() {
        LogMessage.d(logTag, "deleteAllRoster");
        // Empties the whole roster table and then has the settings manager clear the vcards, so
        // both are wiped together.
        MisaRelApplication.getDaoSession().getRosterDao().deleteAll();
        DataManager.settingsManager.clearVcards();
    }

    /** Deletes the roster rows of one jid (a contact removed from the device). */
    public void deleteAllRoster(String jid) {
        // This overload deletes only the rows for one jid. It deletes them directly in SQL without
        // detaching cached entities, which is why the whole session cache is cleared next; without
        // that, a later lookup could still return a deleted entity from the cache.
        MisaRelApplication.getDaoSession().getRosterDao().queryBuilder()
                .where(RosterDao.Properties.Jid.eq(jid)).buildDelete().executeDeleteWithoutDetachingEntities();
        MisaRelApplication.getDaoSession().clear();
    }

    public List<Roster> getGroupRosters() {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Keeps every row whose type is anything other than "groupchat", including chat and
        // broadcast rows.
        qb.where(RosterDao.Properties.RosterType.notEq("groupchat"));
        return qb.list();
    }

    public List<Roster> getLocalRosters(String isGroupChat) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Matches rows whose block flag is set (stored as 1), of the given type, whose active type
        // is not "local_contact". Rows with a NULL active type are excluded as well, because a SQL
        // <> comparison with NULL is never true.
        qb.where(qb.and(RosterDao.Properties.IsBlock.eq(1), RosterDao.Properties.RosterType.eq(isGroupChat), RosterDao.Properties.IsActiveType.notEq("local_contact")));
        return qb.list();
    }

    public List<Roster> getContusContactsByJids(List<String> jidList) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Conditions passed to one where call are joined with AND. The result is chat rows of this
        // active type that are not blocked and whose jid is not in jidList, so the list works as
        // an exclusion set.
        qb.where(RosterDao.Properties.RosterType.eq("chat"), RosterDao.Properties.Jid.notIn(jidList), RosterDao.Properties.IsBlock.eq(false), RosterDao.Properties.IsActiveType.eq("ContusContact"));
        return qb.list();
    }

    public List<Roster> getContusRostersByType(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq(type));
        qb.where(RosterDao.Properties.IsActiveType.eq("ContusContact"));
        List<Roster> rosters = qb.list();
        // Clearing the session's identity cache means a later load of these rows builds new
        // objects instead of handing back the ones returned here.
        MisaRelApplication.getDaoSession().clear();
        return rosters;
    }

    public List<Roster> getUnblockedContusRosters(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq(type));
        // greenDAO stores booleans as 0/1, so comparing with 0 drops rows where the contact has
        // blocked this user.
        qb.where(RosterDao.Properties.IsBlockedMe.eq(0));
        qb.where(RosterDao.Properties.IsActiveType.eq("ContusContact"));
        return qb.list();
    }

    /**
     * Fetching nick name for given user.
     *
     * @param fromUser - user jid to retrieve nick name.
     * @return the nick name, or the id taken from the jid when no roster is found
     */
    public String getNicknameByJid(String fromUser) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.Jid.eq(fromUser));
        List<Roster> contacts = qb.list();
        // Takes the first row's vcard nickname, which can itself be null or empty. The id from
        // Utils.getIdFromJid is used only when there is no row or the row has no vcard.
        return (contacts != null && !contacts.isEmpty() && contacts.get(0).getVcard() != null) ? contacts.get(0).getVcard().getNickName() : Utils.getIdFromJid(fromUser);
    }

    /**
     * Fetching Rosters based on GroupId from DB, leaving out the current user.
     *
     * @param groupId jid of the group
     */
    public List<Roster> getGroupMembersRosters(String groupId) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Holds the user's own jid from preferences. It is trimmed and excluded from the results,
        // and the results are sorted by jid in ascending order.
        String currentDate = SharedPreferenceManager.instance.getUserJidFromPreference();
        qb.where(RosterDao.Properties.Jid.notEq(currentDate.trim()));
        qb.orderAsc(RosterDao.Properties.Jid);
        // A raw subquery limits jids to the user jids listed in the group-user table for groupId,
        // which is bound to the ? argument. "T." is the alias greenDAO gives the roster table in
        // its SELECT. Group members who have no roster row do not appear.
        qb.where(new WhereCondition.StringCondition("T." + RosterDao.Properties.Jid.columnName
                + " IN (SELECT " + GroupUserDao.Properties.UserJid.columnName + " FROM " + GroupUserDao.TABLENAME
                + " WHERE " + GroupUserDao.Properties.Jid.columnName + " = ?)", groupId));
        return qb.list();
    }

    public List<Roster> getLocalContacts(String isGroupChat) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq(isGroupChat));
        // Exact match on "local_contact", the opposite of the notEq filters used elsewhere in this
        // class.
        qb.where(RosterDao.Properties.IsActiveType.eq("local_contact"));
        return qb.list();
    }

    public List<Roster> getLiveContactsByJids(List<String> jidList) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Same exclusion-set query as the one above, but for "live_contact" rows.
        qb.where(RosterDao.Properties.RosterType.eq("chat"), RosterDao.Properties.Jid.notIn(jidList), RosterDao.Properties.IsBlock.eq(false), RosterDao.Properties.IsActiveType.eq("live_contact"));
        return qb.list();
    }

    public Roster getRosterByJid(String jid) {
        // A null jid returns null without touching the database.
        if (jid != null) {
            QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
            qb.where(RosterDao.Properties.Jid.eq(jid));
            List<Roster> rosterList = qb.list();
            // Returns the first match or null. If several rows share a jid, which one comes first
            // is not fixed, because no order is set.
            if (!rosterList.isEmpty()) {
                return rosterList.get(0);
            }
            return null;
        }
        return null;
    }

    public List<Roster> getLiveRosters(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq(type));
        qb.where(RosterDao.Properties.IsActiveType.eq("live_contact"));
        List<Roster> rosters = qb.list();
        // Clears the session after reading, as in the query for the other active type, so these
        // entities are not reused by later loads.
        MisaRelApplication.getDaoSession().clear();
        return rosters;
    }

    /** The rosters whose nickname contains the text, ignoring case. */
    public List<Roster> searchRosters(String text) {
        List<Roster> found = new ArrayList<>();
        String query = text.toLowerCase(Locale.getDefault());
        // Filters in memory after loading every roster row and lazily resolving each vcard, so the
        // cost grows with the size of the table.
        for (Roster roster : MisaRelApplication.getDaoSession().getRosterDao().loadAll()) {
            Vcard vcard = roster.getVcard();
            // Both sides are lower-cased in the default locale, so the query "Ann" matches the
            // nickname "JoANNa". Rows without a vcard or nickname never match, an empty text
            // matches every row that has a nickname, and a null text throws.
            if (vcard != null && vcard.getNickName() != null
                    && vcard.getNickName().toLowerCase(Locale.getDefault()).contains(query)) {
                found.add(roster);
            }
        }
        return found;
    }

    /** Every roster of the given type ("chat", "groupchat", "broadcast"). */
    public List<Roster> getRostersByType(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq(type));
        return qb.list();
    }

    public List<Roster> getRostersByJids(List<String> jidList) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // The order follows the database, not jidList, and jids that have no row are simply
        // missing from the result.
        qb.where(RosterDao.Properties.Jid.in(jidList));
        return qb.list();
    }

    /**
     * Fetching Rosters based on type and excluding roster of current user from fetched list.
     *
     * @param type roster type
     */
    public List<Roster> getLiveRostersExcludingMe(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Four conditions joined with AND: the given type, not blocked-me, not the user's own jid,
        // and "live_contact". Rows this user has blocked are still returned.
        qb.where(RosterDao.Properties.RosterType.eq(type));
        qb.where(RosterDao.Properties.IsBlockedMe.eq(0));
        qb.where(RosterDao.Properties.Jid.notEq(SharedPreferenceManager.instance.getUserJidFromPreference()));
        qb.where(RosterDao.Properties.IsActiveType.eq("live_contact"));
        return qb.list();
    }

    public List<Roster> getUnknownOrLocalChats(String type) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Keeps chat rows that neither side has blocked; the type is fixed to "chat" in the query
        // itself.
        qb.where(RosterDao.Properties.IsBlock.eq(0));
        qb.where(RosterDao.Properties.IsBlockedMe.eq(0));
        qb.where(RosterDao.Properties.RosterType.eq("chat"));
        // Excludes both "unknown_contact" and "local_contact", and NULL active types fall out as
        // well because of the <> comparisons.
        qb.where(RosterDao.Properties.IsActiveType.notEq("unknown_contact"), RosterDao.Properties.IsActiveType.notEq("local_contact"));
        return qb.list();
    }

    public List<Roster> getGroupRostersMatching(String jid) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        qb.where(RosterDao.Properties.RosterType.eq("groupchat"));
        // Loads all groupchat rows, then keeps the groups where groupUserManager reports jid as a
        // member. That is one membership check per group.
        List<Roster> rosters = qb.list();
        List<Roster> filteredGroupListToShow = new ArrayList<>();
        for (Roster groupItem : rosters) {
            if (DataManager.groupUserManager.isUserInGroup(groupItem.getJid(), jid))
                filteredGroupListToShow.add(groupItem);
        }
        return filteredGroupListToShow;
    }

    public List<Roster> getLiveRostersExcludingJids(List<String> memberJids) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Starts from live chat rows that neither side has blocked.
        qb.where(RosterDao.Properties.RosterType.eq("chat"),
                RosterDao.Properties.IsBlock.eq(false),
                RosterDao.Properties.IsBlockedMe.eq(0),
                RosterDao.Properties.IsActiveType.eq("live_contact"));
        List<Roster> addCallMembersList = qb.list();
        // A null or empty member list returns the query result unchanged; otherwise rows whose jid
        // equals a trimmed member jid are removed.
        if (memberJids != null && !memberJids.isEmpty()) {
            for (int i = 0; i < memberJids.size(); i++) {
                String logMessage = "getRostersWithoutCallMembers: " + memberJids.get(i).trim();
                for (int n =0; n < addCallMembersList.size(); n++) {
                    if (addCallMembersList.get(n).getJid().equals(memberJids.get(i).trim())) {
                        addCallMembersList.remove(n);
                    }
                }
            }
        }
        return addCallMembersList;
    }

    public List<Roster> getLocalRostersExcludingMe(String isGroupChat) {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Unblocked rows of the given type whose active type is not "local_contact" (NULL is
        // excluded too), minus the user's own jid.
        qb.where(qb.and(RosterDao.Properties.IsBlock.eq(0),
                RosterDao.Properties.RosterType.eq(isGroupChat), RosterDao.Properties.IsActiveType.notEq("local_contact")));
        qb.where(RosterDao.Properties.Jid.notEq(SharedPreferenceManager.instance.getUserJidFromPreference()));
        return qb.list();
    }

    public List<Roster> getActiveContusContacts() {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Chat rows of this active type that this user has not blocked; rows where the contact
        // blocked this user are still included.
        qb.where(RosterDao.Properties.RosterType.eq("chat"));
        qb.where(RosterDao.Properties.IsActiveType.eq("ContusContact"));
        qb.where(RosterDao.Properties.IsBlock.eq(false));
        return qb.list();
    }

    public List<Roster> getLiveChatContacts() {
        QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().getRosterDao().queryBuilder();
        // Same as the query above but for "live_contact" rows.
        qb.where(RosterDao.Properties.RosterType.eq("chat"));
        qb.where(RosterDao.Properties.IsActiveType.eq("live_contact"));
        qb.where(RosterDao.Properties.IsBlock.eq(false));
        return qb.list();
    }

    public void insertRoster(String jid, String type, String contactType, String subscription, int colorCode) {
        // Builds a new row with the block, blocked-me and mute flags all false, and creates no
        // vcard. If the row's key matches an existing row, insertOrReplace overwrites it and its
        // previous flags are lost.
        Roster roster = new Roster();
        roster.setJid(jid);
        roster.setRosterType(type);
        roster.setIsActiveType(contactType);
        roster.setIsBlock(false);
        roster.setIsBlockedMe(false);
        roster.setIsMute(false);
        roster.setSubscription(subscription);
        roster.setColourCode(colorCode);
        MisaRelApplication.getDaoSession().getRosterDao().insertOrReplace(roster);
    }
    /**
     * Inserts or updates a contact into ROSTER table.
     * @param contact - Contact to be inserted or updated
     * @param type - Type of contact (chats/groups)
     */
    public synchronized void updateOrInsertContact(Contact contact,
                                                   String type) {
        List<com.talvotra.model.Roster> rosterList;
        Vcard vcard;
        // For a known jid, the contact is merged into the row and its vcard. For an unknown jid, a
        // row is created only when the contact has a nickname; otherwise nothing is stored.
        if (hasRoster(contact.getJid())) {
            // The row is queried again instead of reusing what hasRoster found. Being synchronized
            // keeps the other synchronized upsert on this instance from running in between.
            QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
            qb.where(RosterDao.Properties.Jid.eq(contact.getJid()));
            rosterList = qb.list();
            Roster roster = rosterList.get(0);
            if (roster.getVcard() != null) {
                vcard = roster.getVcard();
            } else {
                // A row without a vcard gets a new one, which is saved below with insertOrReplace.
                vcard = new Vcard();
            }
            // A bare id gets "@" and the domain from Constants.getDomain appended, so "alice"
            // becomes "alice@" followed by that domain; a full jid is kept as it is.
            if (contact.getJid().contains("@")) {
                vcard.setJid(contact.getJid());
            } else {
                vcard.setJid(contact.getJid() + "@" + Constants.getDomain(MisaRelApplication.getAppContext()));
            }
            String serverUserName = Utils.returnEmptyStringIfNull(contact.getNickName());
            // The server user name prefers the nickname and falls back to the name; when both are
            // null it becomes empty.
            vcard.setServerUserName(serverUserName.isEmpty() ? Utils.returnEmptyStringIfNull(contact.getName()) : serverUserName);
            // The nickname is always overwritten here, unlike upsertContactFromServer, which keeps
            // a live contact's existing one.
            vcard.setNickName(Utils.returnEmptyStringIfNull(contact.getNickName()));
           
            roster.setIsActiveType(Utils.returnEmptyStringIfNull(contact.getIsActiveType()));
            roster.setSubscription(Utils.returnEmptyStringIfNull(contact.getSubscription()));
            vcard.setImage(Utils.returnEmptyStringIfNull(contact.getImage()));

            // The colour comes from the contact unless this is a live contact that already has a
            // usable colour; null, 0 and -1 count as unset. For example, a live contact stored
            // with 5 keeps 5, one stored with 0 takes the contact's value, and every other active
            // type always takes the contact's value.
            if (!Utils.returnEmptyStringIfNull(contact.getIsActiveType()).equals("live_contact") ||
              (roster.getColourCode() == null || roster.getColourCode() == 0 || roster.getColourCode() == -1)) {
                roster.setColourCode(contact.getColourCode());
            }
            // For unknown contacts, except the jid stored as "adminUser", the nickname set above
            // is replaced by the user part of the vcard jid.
            if (Utils.returnEmptyStringIfNull(contact.getIsActiveType()).equals("unknown_contact")
                    && !SharedPreferenceManager.instance.getStringFromPreference("adminUser").equals(contact.getJid())) {
                vcard.setNickName(ChatUtils.getUserFromJid(vcard.getJid()));
            }
            // The remaining vcard fields are copied with null turned into an empty string, so
            // these columns are stored empty rather than null.
            vcard.setEmail(Utils.returnEmptyStringIfNull(contact.getEmail()));
            vcard.setGroupType(Utils.returnEmptyStringIfNull(contact.getGroupType()));
            vcard.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(contact.getImagePrivacyFlag()));
            vcard.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getStatusPrivacyFlag()));
            vcard.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getLastSeenPrivacyFlag()));
            vcard.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getMobileNumberPrivacyFlag()));
            vcard.setCreatedAt(Utils.returnEmptyStringIfNull(contact.getCreated_at()));
            vcard.setGroupLatitude(Utils.returnEmptyStringIfNull(contact.getGroupLatitude()));
            vcard.setGroupLongitude(Utils.returnEmptyStringIfNull(contact.getGroupLongitude()));
            vcard.setGroupCategory(Utils.returnEmptyStringIfNull(contact.getGroupCategory()));
            // The row is updated first. The vcard is then written with insertOrReplace, which
            // either creates the new vcard or replaces the existing one by key.
            MisaRelApplication.getDaoSession().getRosterDao().update(roster);
            MisaRelApplication.getDaoSession().getVcardDao().insertOrReplace(vcard);
            // The user-info table is refreshed on this update path but not on the insert path
            // below.
            saveUserInfo(contact);
            // For group rows, a non-empty status is handed to the receipt manager together with
            // the contact's jid.
            if (type.equals("groupchat")) {
                if (!Utils.returnEmptyStringIfNull(contact.getStatus()).isEmpty()) {
                    DataManager.receiptManager.addStatus(contact.getStatus(), contact.getJid());
                }
            }
        } else if (!Utils.returnEmptyStringIfNull(contact.getNickName()).isEmpty()) {
            // The new row takes the contact's active type, subscription and colour.
            // DataManager.settingsManager.saveContact then receives the contact and type.
            insertNewRoster(contact.getJid(), type, Utils.returnEmptyStringIfNull(contact.getIsActiveType()),
              Utils.returnEmptyStringIfNull(contact.getSubscription()), contact.getColourCode());
            DataManager.settingsManager.saveContact(contact, type);
        }
    }

    /**
     * Uses the same merge as updateOrInsertContact with two differences: a live contact's
     * non-empty nickname is kept, and unknown contacts keep the nickname sent in the contact
     * instead of one taken from the jid.
     */
    public synchronized void upsertContactFromServer(Contact contact,
                                                   String type) {
        List<com.talvotra.model.Roster> rosterList;
        Vcard vcard;
        if (hasRoster(contact.getJid())) {
            QueryBuilder<Roster> qb = MisaRelApplication.getDaoSession().queryBuilder(Roster.class);
            qb.where(RosterDao.Properties.Jid.eq(contact.getJid()));
            rosterList = qb.list();
            Roster roster = rosterList.get(0);
            if (roster.getVcard() != null) {
                vcard = roster.getVcard();
            } else {
                vcard = new Vcard();
            }
            if (contact.getJid().contains("@")) {
                vcard.setJid(contact.getJid());
            } else {
                vcard.setJid(contact.getJid() + "@" + Constants.getDomain(MisaRelApplication.getAppContext()));
            }
            String serverUserName = Utils.returnEmptyStringIfNull(contact.getNickName());
            vcard.setServerUserName(serverUserName.isEmpty() ? Utils.returnEmptyStringIfNull(contact.getName()) : serverUserName);
            //A live contact keeps its existing nick name unless it has none
            if (!Utils.returnEmptyStringIfNull(contact.getIsActiveType()).equals("live_contact") ||
                    (vcard.getNickName() == null || vcard.getNickName().isEmpty())) {
                // For example, a live contact stored as "Mom" stays "Mom" even when the server
                // sends "Alice". Every other active type takes the server value, even an empty
                // one.
                vcard.setNickName(Utils.returnEmptyStringIfNull(contact.getNickName()));
            }
            roster.setIsActiveType(Utils.returnEmptyStringIfNull(contact.getIsActiveType()));
            roster.setSubscription(Utils.returnEmptyStringIfNull(contact.getSubscription()));
            vcard.setImage(Utils.returnEmptyStringIfNull(contact.getImage()));

            // Same colour rule as updateOrInsertContact: a live contact keeps a stored colour
            // other than null, 0 or -1.
            if (!Utils.returnEmptyStringIfNull(contact.getIsActiveType()).equals("live_contact") ||
                    (roster.getColourCode() == null || roster.getColourCode() == 0 || roster.getColourCode() == -1)) {
                roster.setColourCode(contact.getColourCode());
            }
            vcard.setEmail(Utils.returnEmptyStringIfNull(contact.getEmail()));
            vcard.setGroupType(Utils.returnEmptyStringIfNull(contact.getGroupType()));
            vcard.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(contact.getImagePrivacyFlag()));
            vcard.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getStatusPrivacyFlag()));
            vcard.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getLastSeenPrivacyFlag()));
            vcard.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getMobileNumberPrivacyFlag()));
            vcard.setCreatedAt(Utils.returnEmptyStringIfNull(contact.getCreated_at()));
            vcard.setGroupLatitude(Utils.returnEmptyStringIfNull(contact.getGroupLatitude()));
            vcard.setGroupLongitude(Utils.returnEmptyStringIfNull(contact.getGroupLongitude()));
            vcard.setGroupCategory(Utils.returnEmptyStringIfNull(contact.getGroupCategory()));
            MisaRelApplication.getDaoSession().getRosterDao().update(roster);
            MisaRelApplication.getDaoSession().getVcardDao().insertOrReplace(vcard);
            // As in the other upsert, the user-info table is refreshed only when an existing row
            // was merged.
            saveUserInfo(contact);
            if (type.equals("groupchat")) {
                if (!Utils.returnEmptyStringIfNull(contact.getStatus()).isEmpty()) {
                    DataManager.receiptManager.addStatus(contact.getStatus(), contact.getJid());
                }
            }
        } else if (!Utils.returnEmptyStringIfNull(contact.getNickName()).isEmpty()) {
            // A new jid without a nickname is dropped, as in updateOrInsertContact.
            insertNewRoster(contact.getJid(), type, Utils.returnEmptyStringIfNull(contact.getIsActiveType()),
                    Utils.returnEmptyStringIfNull(contact.getSubscription()), contact.getColourCode());
            DataManager.settingsManager.saveContact(contact, type);
        }
    }

    /**
     * Inserts a new contact into ROSTER table.
     * @param jid - Jid of Contact to be inserted
     * @param type - Type of contact (chats/groups)
     * @param contactType - Contact type (local, live, unknown, ...)
     * @param subscription - Subscription
     * @param colorCode - colorcode
     */
    public void insertNewRoster(String jid, String type, String contactType,
                  String subscription, int colorCode) {
        // Builds the same row as insertRoster: all three flags false, no vcard, and written with
        // insertOrReplace.
        Roster roster = new Roster();
        roster.setJid(jid);
        roster.setRosterType(type);
        roster.setIsActiveType(contactType);
        roster.setIsBlock(false);
        roster.setIsBlockedMe(false);
        roster.setIsMute(false);
        roster.setSubscription(subscription);
        roster.setColourCode(colorCode);
        MisaRelApplication.getDaoSession().getRosterDao().insertOrReplace(roster);
    }
}
