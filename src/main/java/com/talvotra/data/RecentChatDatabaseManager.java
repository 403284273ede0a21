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

import de.greenrobot.dao.h.e_2;
import de.greenrobot.dao.h.h_2;
import de.greenrobot.dao.h.j_2;

/**
 * One Recent row per jid drives the chat list. The unread count and unread flag are changed
 * together throughout.
 */
public class RecentChatDatabaseManager {


    public void clearRecentChat(String jid) {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.Jid.a(jid));

        List<Recent> recentList = queryBuilder.q();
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
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        // Each chat is looked up and updated on its own, with no shared transaction.
        queryBuilder.u(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.q();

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

    void clearAll() {
        MisaRelApplication.requireDaoSession().getRecentDao().deleteAll();
    }

    public void deleteRecent(Recent mRecent) {
        MisaRelApplication.requireDaoSession().getRecentDao().delete(mRecent);
    }

    public void deleteRecentByJid(String jid) {
        h_2<Recent> deleteBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        deleteBuilder.w(RecentDao.Properties.Jid.a(jid));
        e_2<Recent> deleteQuery = deleteBuilder.g();
        if (deleteQuery != null) {
            deleteQuery.e();
        }
    }

    public List<Roster> getRecentRostersLimited(int limit, String loggedInMember) {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();

        queryBuilder.u(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.q();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            // Checked before adding, so a limit of 0 returns an empty list and a negative limit
            // never stops the loop.
            if (rosterList.size() == limit) {
                break;
            }
            Roster rosterEntity = DataManager.rosterManager.getRoster(recent.getJid());
            if (rosterEntity != null) {
                // Groups are kept only if loggedInMember belongs to them, direct chats only if not
                // blocked. Any other roster type is dropped.
                if (rosterEntity.getRosterType().equals("groupchat")) {
                    if (DataManager.groupUserManager.isGroupMember(rosterEntity.getJid(), loggedInMember)) {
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
        h_2<Recent> queryBuilder =
                MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.IsChatPinned.a(true));
        List<Recent> recentList = queryBuilder.q();
        if (Utils.isListExist(recentList)) {
            return recentList.size();
        } else {
            return 0;
        }
    }

    public List<Roster> getRecentChats(String loggedInMember) {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.u(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.q();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            Roster rosterEntity = DataManager.rosterManager.getRoster(recent.getJid());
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
        h_2<Recent> queryBuilder;
        List<Recent> recentList;

        // While restoring, MIX jids (those containing "@mix.") are hidden.
        if (MessageSender.isRestoring) {
            queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.w(RecentDao.Properties.Jid.a(rosterJid)); // jid match
            // leave out MIX jids
            queryBuilder.w(new j_2.c("jid NOT LIKE '%@mix.%'"));
            queryBuilder.u(RecentDao.Properties.MsgTime);
            recentList = queryBuilder.q();
        } else {
            queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.w(RecentDao.Properties.Jid.a(rosterJid));
            queryBuilder.u(RecentDao.Properties.MsgTime);
            recentList = queryBuilder.q();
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
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.u(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.q();

        List<Roster> rosterList = new ArrayList<>();
        for (Recent recent : recentList) {
            Roster rosterEntity = DataManager.rosterManager.getRoster(recent.getJid());
            if (rosterEntity != null) {
                if (rosterEntity.getRosterType().equals("groupchat")) {
                    if (DataManager.groupUserManager.isGroupMember(rosterEntity.getJid(),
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
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();
        queryBuilder.o(RecentDao.Properties.Jid, Roster.class,
                VcardDao.Properties.Jid).a(RosterDao.Properties.IsBlock.a(0));
        queryBuilder.u(RecentDao.Properties.MsgTime);
        return queryBuilder.q();
    }


    public List<String> getUnreadJids() {
        List<String> rosterJids = new ArrayList<>();
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.UnReadCount.h(0));
        List<Recent> recentList = queryBuilder.q();
        for (Recent recent : recentList) {
            rosterJids.add(recent.getJid());
        }
        return rosterJids;
    }

    public synchronized List<Recent> getUnreadRecents() {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.UnReadCount.h(0));
        return queryBuilder.q();
    }

    /**
     * Returns how many chats match, not the sum of their unread counts. While restoring, MIX jids
     * are left out, as in getRecentByJid.
     */
    public synchronized int getUnreadCount() {
        if (!MessageSender.isRestoring) {
            h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.w(RecentDao.Properties.UnReadCount.h(0));
            return queryBuilder.q().size();
        } else {
            h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
            queryBuilder.w(RecentDao.Properties.UnReadCount.h(0));
            queryBuilder.w(new j_2.c("jid NOT LIKE '%@mix.%'"));
            return queryBuilder.q().size();
        }
    }

    public List<Recent> searchRecentsByNickName(String nickNameString) {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().getRecentDao().queryBuilder();

        queryBuilder.o(RecentDao.Properties.Jid, Vcard.class,
                VcardDao.Properties.Jid).a(VcardDao.Properties.NickName.g("%" + nickNameString.toLowerCase() + "%"));
        queryBuilder.u(RecentDao.Properties.MsgTime);
        List<Recent> recentList = queryBuilder.q();
        return recentList;
    }

    public void updatePinnedState(String rosterJid, Boolean isChatPinned, String pinnedTime) {
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.Jid.a(rosterJid));

        List<Recent> recentList = queryBuilder.q();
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
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.Jid.a(rosterJid));

        List<Recent> recentList = queryBuilder.q();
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
        h_2<Recent> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Recent.class);
        queryBuilder.w(RecentDao.Properties.Jid.a(jid));

        List<Recent> recentList = queryBuilder.q();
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
