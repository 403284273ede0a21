package com.talvotra.data;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.dao.RecentDao;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.VcardDao;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * One Recent row per jid drives the chat list. The unread count and unread flag are changed
 * together throughout.
 */
public class RecentChatDatabaseManager {


    public void clearRecentChat(String jid) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.Jid.eq(jid));

        List<Recent> recentList = queryBuilder.list();
        if (!recentList.isEmpty()) {
            Recent recentEntity = recentList.get(0);
            // Keeps the chat's row but detaches its last message and resets the unread state. Only
            // the first row for the jid is changed.
            recentEntity.setMid(null);
            recentEntity.setUnReadCount(0);
            recentEntity.setUnread(false);
            MisaRelApplication.requireDaoSession().update(recentEntity);
        }
    }

    public void markAllChatsRead() {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        // Each chat is looked up and updated on its own, with no shared transaction.
        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.list();

        for (Recent recent : recentList) {
            markChatAsRead(recent.getJid());
        }
    }

    public void markChatAsRead(String rosterJid) {
        Recent recentEntity = getRecentByJid(rosterJid);
        if (recentEntity != null) {
            recentEntity.setUnReadCount(0);
            recentEntity.setUnread(false);
            MisaRelApplication.requireDaoSession().update(recentEntity);
        }
    }

    public void clearAll() {
        MisaRelApplication.requireDaoSession().getRecentDao().deleteAll();
    }

    public void deleteRecent(Recent mRecent) {
        MisaRelApplication.requireDaoSession().getRecentDao().delete(mRecent);
    }

    public void deleteRecentByJid(String jid) {
        QueryBuilder<Recent> deleteBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        deleteBuilder.where(RecentDao.Properties.Jid.eq(jid));
        DeleteQuery<Recent> deleteQuery = deleteBuilder.buildDelete();
        if (deleteQuery != null) {
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
    }

    public List<Roster> getRecentRostersLimited(int limit, String loggedInMember) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();

        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.list();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            // Checked before adding, so a limit of 0 returns an empty list and a negative limit
            // never stops the loop.
            if (rosterList.size() == limit) {
                break;
            }
            Roster rosterEntity = DataManager.rosterManager.getRosterByJid(recent.getJid());
            if (rosterEntity != null) {
                // Groups are kept only if loggedInMember belongs to them, direct chats only if not
                // blocked. Any other roster type is dropped.
                if (rosterEntity.getRosterType().equals("groupchat")) {
                    if (DataManager.groupUserManager.isUserInGroup(rosterEntity.getJid(), loggedInMember)) {
                        rosterList.add(rosterEntity);
                    }
                } else if (rosterEntity.getRosterType().equals("chat")
                        && !rosterEntity.getIsBlock()) {
                    rosterList.add(rosterEntity);
                }
            }
        }
        return rosterList;
    }

    public int getPinnedChatCount() {
        QueryBuilder<Recent> queryBuilder =
                MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.IsChatPinned.eq(true));
        List<Recent> recentList = queryBuilder.list();
        if (Utils.isListExist(recentList)) {
            return recentList.size();
        } else {
            return 0;
        }
    }

    public List<Roster> getRecentChats(String loggedInMember) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.list();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            Roster rosterEntity = DataManager.rosterManager.getRosterByJid(recent.getJid());
            if (rosterEntity != null) {
                // Unlike getRecentRostersFiltered, groups are left out entirely here.
                if (rosterEntity.getRosterType().equals("chat") &&
                        !rosterEntity.getIsBlock()) {
                    rosterList.add(rosterEntity);
                }
            }
        }
        return rosterList;
    }

    public Recent getRecentByJid(String rosterJid) {
        QueryBuilder<Recent> queryBuilder;
        List<Recent> recentList;

        // While restoring, MIX jids (those containing "@mix.") are hidden.
        if (MessageSender.isRestoring) {
            queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.where(RecentDao.Properties.Jid.eq(rosterJid)); // jid match
            // leave out MIX jids
            queryBuilder.where(new WhereCondition.StringCondition("jid NOT LIKE '%@mix.%'"));
            queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
            recentList = queryBuilder.list();
        } else {
            queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.where(RecentDao.Properties.Jid.eq(rosterJid));
            queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
            recentList = queryBuilder.list();
        }

        if (Utils.isListExist(recentList)) {
            // Each related entity is reloaded before the session is cleared, so the returned
            // object reflects the database. Later reads also bypass the cache.
            recentList.get(0).refresh();
            if (recentList.get(0).getMessage() != null) {
                recentList.get(0).getMessage().refresh();
            }
            if (recentList.get(0).getRoster() != null && recentList.get(0).getRoster().getVcard() != null) {
                recentList.get(0).getRoster().getVcard().refresh();
            }
            MisaRelApplication.requireDaoSession().clear();
            return recentList.get(0);
        } else {
            return null;
        }
    }

    public List<Recent> getRecentList() {
        List<Recent> recentList;
        if (MessageSender.isRestoring) {
            // Rows without MSG_TIME are excluded. Inside the subquery, pinned chats sort by
            // PINNED_TIME and the rest by MSG_TIME, newest first. The outer ORDER BY then places
            // pinned chats ahead of unpinned ones.
            recentList = MisaRelApplication.requireDaoSession().getRecentDao()
                    .rawQueryRecent("SELECT * FROM (select * from recent where jid NOT LIKE '%@mix.%' and MSG_TIME is not null ORDER BY CASE WHEN IS_CHAT_PINNED = 1 THEN PINNED_TIME ELSE MSG_TIME END DESC) recent order by IS_CHAT_PINNED desc;");
            MisaRelApplication.requireDaoSession().clear();
            return recentList;
        } else {
            recentList = MisaRelApplication.requireDaoSession().getRecentDao()
                    .rawQueryRecent("SELECT * FROM (select * from recent where MSG_TIME is not null ORDER BY CASE WHEN IS_CHAT_PINNED = 1 THEN PINNED_TIME ELSE MSG_TIME END DESC) recent order by IS_CHAT_PINNED desc;");
            MisaRelApplication.requireDaoSession().clear();
            return recentList;
        }
    }

    public List<Roster> getRecentRostersFiltered(String loggedInMember) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.list();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            Roster rosterEntity = DataManager.rosterManager.getRosterByJid(recent.getJid());
            if (rosterEntity != null) {
                if (rosterEntity.getRosterType().equals("groupchat")) {
                    if (DataManager.groupUserManager.isUserInGroup(rosterEntity.getJid(),
                            loggedInMember)) {
                        rosterList.add(rosterEntity);
                    }
                } else if (rosterEntity.getRosterType().equals("chat")
                        && !rosterEntity.getIsBlock()) {
                    rosterList.add(rosterEntity);
                }
            }
        }
        return rosterList;
    }

    public List<Recent> getRecentsOfUnblockedRosters() {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("T." + RecentDao.Properties.Jid.columnName
                + " IN (SELECT " + RosterDao.Properties.Jid.columnName + " FROM " + RosterDao.TABLENAME
                + " WHERE " + RosterDao.Properties.IsBlock.columnName + " = ?)", 0));
        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        return queryBuilder.list();
    }


    public List<String> getUnreadJids() {
        List<String> rosterJids = new ArrayList<>();
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.UnReadCount.notEq(0));
        List<Recent> recentList = queryBuilder.list();
        for (Recent recent : recentList) {
            rosterJids.add(recent.getJid());
        }
        return rosterJids;
    }

    public synchronized List<Recent> getUnreadRecents() {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.UnReadCount.notEq(0));
        return queryBuilder.list();
    }

    /**
     * Returns how many chats match, not the sum of their unread counts. While restoring, MIX jids
     * are left out, as in getRecentByJid.
     */
    public synchronized int getUnreadCount() {
        if (!MessageSender.isRestoring) {
            QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.where(RecentDao.Properties.UnReadCount.notEq(0));
            return queryBuilder.list().size();
        } else {
            QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.where(RecentDao.Properties.UnReadCount.notEq(0));
            queryBuilder.where(new WhereCondition.StringCondition("jid NOT LIKE '%@mix.%'"));
            return queryBuilder.list().size();
        }
    }

    public List<Recent> searchRecentsByNickName(String nickNameString) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();

        queryBuilder.where(new WhereCondition.StringCondition("T." + RecentDao.Properties.Jid.columnName
                + " IN (SELECT " + VcardDao.Properties.Jid.columnName + " FROM " + VcardDao.TABLENAME
                + " WHERE " + VcardDao.Properties.NickName.columnName + " LIKE ?)", "%" + nickNameString.toLowerCase() + "%"));
        queryBuilder.orderDesc(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.list();
        return recentList;
    }

    public void updatePinnedState(String rosterJid, Boolean isChatPinned, String pinnedTime) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.Jid.eq(rosterJid));

        List<Recent> recentList = queryBuilder.list();
        // Pinning only updates an existing row; a jid with no Recent row stays unpinned.
        if (!recentList.isEmpty()) {
            Recent recentEntity = recentList.get(0);
            recentEntity.setIsPinned(isChatPinned);
            recentEntity.setPinnedTime(pinnedTime);
            MisaRelApplication.requireDaoSession().update(recentEntity);
        }
    }

    public void updateRecent(Recent mRecent) {
        MisaRelApplication.requireDaoSession().getRecentDao().update(mRecent);
    }

    public synchronized void updateRecentOnMessage(String mid, String msgTime, String rosterJid, int unreadCount) {
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.Jid.eq(rosterJid));

        List<Recent> recentList = queryBuilder.list();
        if (!recentList.isEmpty()) {
            Recent recentEntity = recentList.get(0);
            recentEntity.setMid(mid);
            recentEntity.setMsgTime(msgTime);
            // The count accumulates, so an existing 3 plus a call with 2 stores 5. The unread flag
            // follows only this call's unreadCount.
            recentEntity.setUnReadCount(recentEntity.getUnReadCount() + unreadCount);
            recentEntity.setUnread(unreadCount > 0);
            MisaRelApplication.requireDaoSession().update(recentEntity);
        } else {
            // First message for this jid creates the row, starting the count at unreadCount.
            Recent recentEntity = new Recent();
            recentEntity.setJid(rosterJid);
            recentEntity.setMid(mid);
            recentEntity.setMsgTime(msgTime);
            recentEntity.setUnReadCount(unreadCount);
            recentEntity.setUnread(unreadCount > 0);
            MisaRelApplication.requireDaoSession().insert(recentEntity);
        }
    }

    public void markUnread(String jid, boolean unread) {
        LogMessage.d("RecentChatDatabaseManager", "MarkUnread - unread: " + unread);
        QueryBuilder<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.where(RecentDao.Properties.Jid.eq(jid));

        List<Recent> recentList = queryBuilder.list();
        if (!recentList.isEmpty()) {
            Recent recentEntity = recentList.get(0);
            recentEntity.setUnread(unread);
            // Marking read also zeroes the count. Marking unread keeps whatever count is stored.
            if (!unread) {
                recentEntity.setUnReadCount(0);
            }
            MisaRelApplication.requireDaoSession().update(recentEntity);
        }
    }
}
