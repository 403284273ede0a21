/*
 * Stores and queries the members of group rooms as GroupUser rows through the greenDAO session;
 * each row links a room jid (Jid) to a member's UserJid, an ItemId and an admin flag. Lookups use
 * one of two keys. isUserInGroup and findGroupUser match the given user id against ItemId, while
 * findGroupUserByUserJid and the methods built on it (hasGroupUser, updateAdmin, clearAdmin) match
 * UserJid. The admin flag is true only when the affiliation equals "o". saveGroupUser and
 * removeGroupUser clear the session after writing; the other writes do not.
 */
package com.talvotra.data;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.model.GroupUser;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Database operations on the members of groups.
 */
public final class GroupUserManager {

    /**
     * Deletes the member rows that match both the room jid and the UserJid; unlike
     * removeGroupUser, it does not clear the session cache.
     */
    public final void deleteGroupUser(final String roomJid, final String userJid) {
        QueryBuilder<GroupUser> builder = MisaRelApplication.Companion.getDaoSession().getGroupUserDao().queryBuilder();
        builder.where(GroupUserDao.Properties.Jid.eq(roomJid));
        builder.where(GroupUserDao.Properties.UserJid.eq(userJid));
        DeleteQuery<GroupUser> deleteQuery = builder.buildDelete();
        if (deleteQuery != null) {
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Deletes every member row of the room in one statement.
     */
    public final void deleteGroupUsers(final String roomJid) {
        QueryBuilder<GroupUser> builder = MisaRelApplication.Companion.getDaoSession().getGroupUserDao().queryBuilder();
        builder.where(GroupUserDao.Properties.Jid.eq(roomJid));
        DeleteQuery<GroupUser> builderQ = builder.buildDelete();
        if (builderQ != null) {
            builderQ.executeDeleteWithoutDetachingEntities();
        }
    }

    public final boolean isUserInGroup(String groupJid, String userJid) {
        QueryBuilder<GroupUser> queryBuilderUser = MisaRelApplication.Companion.getDaoSession().queryBuilder(GroupUser.class);
        queryBuilderUser.where(GroupUserDao.Properties.Jid.eq(groupJid));
        // Compares the userJid argument with the ItemId column, not with UserJid.
        queryBuilderUser.where(GroupUserDao.Properties.ItemId.eq(userJid));
        List<GroupUser> users = queryBuilderUser.list();
        return Utils.isListExist(users);
    }

    public final boolean isGroupItemIdEmpty(String groupJid) {
        QueryBuilder<GroupUser> queryBuilderUser = MisaRelApplication.Companion.getDaoSession().queryBuilder(GroupUser.class);
        queryBuilderUser.where(GroupUserDao.Properties.Jid.eq(groupJid));
        // Returns inside the first iteration, so only the first row the query returns decides:
        // true if its ItemId is null or empty, whatever the other rows hold. A room with no rows
        // gives false.
        for (GroupUser item : queryBuilderUser.list()) {
            String itemId = item.getItemId();
            return itemId == null || itemId.length() == 0;
        }
        // no members stored for the group
        return false;
    }

    public final GroupUser findGroupUser(String groupJid, String userJid) {
        QueryBuilder<GroupUser> queryBuilderUser = MisaRelApplication.Companion.getDaoSession().queryBuilder(GroupUser.class);
        queryBuilderUser.where(GroupUserDao.Properties.Jid.eq(groupJid));
        // Compares the user id with ItemId, as isUserInGroup does.
        queryBuilderUser.where(GroupUserDao.Properties.ItemId.eq(userJid));
        List<GroupUser> users = queryBuilderUser.list();
        // With several matches, only the first one listed is returned; with none, the result is
        // null.
        return (!users.isEmpty()) ? users.get(0) : null;
    }

    public final GroupUser findGroupUserByUserJid(String groupJid, String userJid) {
        GroupUser user = null;

        // A null userJid skips the query and returns null, so hasGroupUser reports false for it.
        if (userJid != null) {
            QueryBuilder<GroupUser> queryBuilderUser = MisaRelApplication.Companion.getDaoSession().queryBuilder(GroupUser.class);
            queryBuilderUser.where(GroupUserDao.Properties.Jid.eq(groupJid));
            queryBuilderUser.where(GroupUserDao.Properties.UserJid.eq(userJid));
            List<GroupUser> users = queryBuilderUser.list();
            if (!users.isEmpty()) {
                user = users.get(0);
            }
        }

        return user;
    }

    public final List<GroupUser> getGroupUsers(String groupJid) {
        QueryBuilder<GroupUser> builder = MisaRelApplication.Companion.getDaoSession().getGroupUserDao().queryBuilder();
        builder.where(GroupUserDao.Properties.Jid.eq(groupJid));
        List<GroupUser> groupUserList = builder.list();
        return groupUserList;
    }

    public final int countGroupUsers(String userJid, String jid) {
        QueryBuilder<GroupUser> queryBuilderUser = MisaRelApplication.Companion.getDaoSession().queryBuilder(GroupUser.class);
        // The first argument filters the Jid column and the second filters UserJid; a result above
        // 1 means duplicate member rows.
        queryBuilderUser.where(GroupUserDao.Properties.Jid.eq(userJid));
        queryBuilderUser.where(GroupUserDao.Properties.UserJid.eq(jid));
        int count = (int) queryBuilderUser.count();
        return count;
    }

    public final List<GroupUser> getCurrentUserGroupEntries(String groupJid) {
        QueryBuilder<GroupUser> builder = MisaRelApplication.Companion.getDaoSession().getGroupUserDao().queryBuilder();
        builder.where(GroupUserDao.Properties.Jid.eq(groupJid));
        // Excludes the logged-in user's row, so the list holds only the other members.
        builder.where(GroupUserDao.Properties.UserJid.notEq(SharedPreferenceManager.instance.getUserJidFromPreference()));
        List<GroupUser> groupUserList = builder.list();
        return groupUserList;
    }

    /**
     * Appends each member's roster nickname followed by a comma, so members A and B give "A,B,"; a
     * room with no members gives an empty string.
     */
    public final String getUserNamesCsv(String roomJid) {
        List<GroupUser> users = getGroupUsers(roomJid);
        Utils.getGSONInstance().toJson(users);
        StringBuilder userNameCSV = new StringBuilder();
        for (GroupUser user : users) {
            userNameCSV.append(DataManager.rosterManager.getNicknameByJid(user.getUserJid()));
            userNameCSV.append(",");
        }
        return userNameCSV.toString();
    }

    /**
     * Synchronized on this manager, so two saves through the same instance cannot interleave;
     * insertOrReplace overwrites a row with the same primary key.
     */
    public final synchronized void saveGroupUser(String roomJid, String userJid, String affiliation, String itemId) {
        GroupUser user = new GroupUser();
        user.setJid(roomJid);
        user.setUserJid(userJid);
        user.setIsAdmin(Intrinsics.areEqual("o", affiliation));
        user.setItemId(itemId);
        GroupUserDao groupUserDAO = MisaRelApplication.Companion.getDaoSession().getGroupUserDao();
        groupUserDAO.insertOrReplace(user);
        // Clearing the session drops cached entities, so the next query reads the stored row.
        MisaRelApplication.Companion.getDaoSession().clear();
    }

    public final boolean hasGroupUser(String roomJid, String jid) {
        GroupUser byUserJid = findGroupUserByUserJid(roomJid, jid);
        return byUserJid != null;
    }

    public final void updateAdmin(String roomJid, String jid, String affiliation) {
        GroupUser groupUser = findGroupUserByUserJid(roomJid, jid);
        if (groupUser != null) {
            groupUser.setIsAdmin(Intrinsics.areEqual("o", affiliation));
            // insertOrReplace on the loaded entity rewrites its row with the new flag; if no
            // member matches, nothing is written.
            MisaRelApplication.Companion.getDaoSession().getGroupUserDao().insertOrReplace(groupUser);
        }
    }

    public final void removeGroupUser(GroupUser groupUser) {
        // Deletes by the entity's key, and the session is then cleared so no cached copy remains.
        MisaRelApplication.Companion.getDaoSession().getGroupUserDao().delete(groupUser);
        MisaRelApplication.Companion.getDaoSession().clear();
    }

    public final void clearAdmin(String groupJid, String oldAdminJid) {
        GroupUser groupUser = findGroupUserByUserJid(groupJid, oldAdminJid);
        if (groupUser != null) {
            // Only the admin flag is reset; if no member matches, the call does nothing.
            groupUser.setIsAdmin(false);
            MisaRelApplication.Companion.getDaoSession().getGroupUserDao().insertOrReplace(groupUser);
        }
    }

}
