/*
 * Keeps one MsgStatus row per recipient of a message and rolls those rows up into the status
 * letter ("A", "D" or "S") stored on the Message itself. A status event enters through
 * updateMessageStatus, which loads the message and the row for one jid and routes the event by
 * chat type to the group, broadcast or individual path. Each path first stamps the ack, received
 * or seen time on the row. It then either writes the incoming letter directly or recomputes the
 * letter from counts over all stored rows. The public queries, inserts and ack-time updates create
 * and read the same rows.
 */
package com.talvotra.data;

import android.text.TextUtils;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.MsgStatusDao;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Message;
import com.talvotra.model.MsgStatus;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

public class MessageStatusManager {

    private static final String TAG = "j";

    /**
     * The four private counters filter on a broadcast id or a mid, plus a non-null received or
     * seen time, so a row is counted only once a "D" or "S" event has stamped that time on it.
     */
    private long countBroadcastReceived(String broadcastMsgId) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMsgId),
                MsgStatusDao.Properties.ReceivedTime.isNotNull());
        return queryBuilder.count();
    }

    private long countBroadcastSeen(String broadcastMsgId) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMsgId),
                MsgStatusDao.Properties.SeenTime.isNotNull());
        return queryBuilder.count();
    }

    /**
     * Mid-based counts cover every row stored for one message, which for a group message is one
     * row per recipient.
     */
    private long countMidReceived(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid),
                MsgStatusDao.Properties.ReceivedTime.isNotNull());

        return queryBuilder.count();
    }

    private long countMidSeen(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid),
                MsgStatusDao.Properties.SeenTime.isNotNull());

        return queryBuilder.count();
    }

    /**
     * Update the status for broadcast message
     */
    private void syncBroadcastMessageStatus(Message message, String broadcastMsgId) {
        String messageDeliveryResult = "";
        // The broadcast's overall letter comes from all its rows: every row seen gives "S", else
        // every row received gives "D", else "A". For 3 rows with 3 seen the result is "S"; with 3
        // received and 1 seen it is "D"; with 2 received it is "A". The long counts are cast to
        // int before comparing.
        int total = (int) countByBroadcastMsgId(broadcastMsgId);
        if (total == (int) countBroadcastSeen(broadcastMsgId)) {
            messageDeliveryResult = "S";
        } else if (total == (int) countBroadcastReceived(broadcastMsgId)) {
            messageDeliveryResult = "D";
        } else {
            messageDeliveryResult = "A";
        }
        if (!TextUtils.isEmpty(messageDeliveryResult)) {
            // The letter goes to the Message stored under the broadcast id, not to the
            // per-recipient message passed in.
            setMessageStatusByMid(broadcastMsgId, messageDeliveryResult);
        }
    }

    /**
     * Update the status of the broadcast message
     */
    private void updateBroadcastMessageStatus(Message message, MsgStatus msgStatus, String status, String time) {
        LogMessage.d(TAG, "updateBroadcastMessageStatus#MessageId: " + message.getMid());
        // A null stored status becomes "" so the equals checks work; when it already equals the
        // incoming letter, nothing is written, not even the row's timestamp.
        String statusTemp = Utils.returnEmptyStringIfNull(message.getStatus());
        if (!statusTemp.equals(status)) {
            switch (status) {
                case "A":
                    msgStatus.setAckTime(time);
                    // The row is persisted before syncBroadcastMessageStatus runs, because that
                    // method counts stored rows and would otherwise miss this one.
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);
                    // The broadcast's letter is recomputed only while this message is below "D";
                    // the save that follows runs in every case.
                    if (!statusTemp.equals("D")
                            && !statusTemp.equals("S")) {
                        syncBroadcastMessageStatus(message, msgStatus.getBroadcastMsgId());
                    }
                    saveMessageStatus(message, status);
                    break;
                case "D":
                    msgStatus.setReceivedTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);
                    // Recomputing is skipped once this message is seen.
                    if (!statusTemp.equals("S")) {
                        syncBroadcastMessageStatus(message, msgStatus.getBroadcastMsgId());
                    }
                    saveMessageStatus(message, status);
                    break;
                case "S":
                    msgStatus.setSeenTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);
                    saveMessageStatus(message, status);
                    syncBroadcastMessageStatus(message, msgStatus.getBroadcastMsgId());
                    break;
            }
        }

    }

    /**
     * Set the message status
     */
    private void setMessageStatusByMid(String mid, String status) {
        // Only the first Message with the mid is updated; no match leaves the database unchanged.
        QueryBuilder<Message> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(Message.class);
        queryBuilder.where(MessageDao.Properties.Mid.eq(mid));
        List<Message> messageList = queryBuilder.list();
        if (!messageList.isEmpty()) {
            Message msgEntity = messageList.get(0);
            msgEntity.setStatus(status);
            MisaRelApplication.requireDaoSession().getMessageDao().update(msgEntity);
        }
    }

    /**
     * Update the received message status for group message
     */
    private void refreshGroupMessageStatus(Message message) {
        String messageDeliveryResult = "";
        // The total is the GroupUser row count minus one (see countGroupRecipients). With 4 member
        // rows the total is 3; then 3 seen rows give "S" and 3 received rows give "D". With only 2
        // received, the stored letter is left as it is, because unlike the broadcast path there is
        // no "A" fallback.
        int total = (int) countGroupRecipients(message.getChatUser());
        if (total == (int) countMidSeen(message.getMid())) {
            messageDeliveryResult = "S";
        } else if (total == (int) countMidReceived(message.getMid())) {
            messageDeliveryResult = "D";
        }
        if (!TextUtils.isEmpty(messageDeliveryResult)) {
            saveMessageStatus(message, messageDeliveryResult);
        }
    }

    /**
     * Update the status for group message
     */
    private void updateGroupMessageStatus(Message message, MsgStatus msgStatus, String status, String time) {
        LogMessage.d(TAG, "updateGroupMessageStatus#MessageId: " + message.getMid());
        String statusTemp = Utils.returnEmptyStringIfNull(message.getStatus());
        if (!statusTemp.equals(status)) {
            // Group messages handle only "D" and "S"; any other letter, such as "A", matches no
            // case and nothing is written.
            switch (status) {
                case "D":
                    msgStatus.setReceivedTime(time);
                    // The row is stored before the refresh, which counts persisted rows.
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);

                    // Once the group message is seen, a later delivery only records its time on
                    // the row.
                    if (!statusTemp.equals("S")) {
                        refreshGroupMessageStatus(message);
                    }
                    break;
                case "S":
                    msgStatus.setSeenTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);
                    refreshGroupMessageStatus(message);

                    break;
            }
        }

    }

    /**
     * Update the status for individual message
     */
    private void updateIndividualMessageStatus(Message message, MsgStatus msgStatus, String status, String time) {
        LogMessage.d(TAG, "updateIndividualMessageStatus#MessageId: " + message.getMid());
        // Individual messages take the incoming letter directly, with no counting over rows.
        String statusTemp = Utils.returnEmptyStringIfNull(message.getStatus());
        if (!statusTemp.equals(status)) {
            switch (status) {
                case "A":
                    msgStatus.setAckTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);

                    // The ack time is kept on the row, but it does not overwrite a message already
                    // delivered or seen.
                    if (!statusTemp.equals(("D"))
                            && !statusTemp.equals("S")) {
                        saveMessageStatus(message, status);
                    }
                    break;
                case "D":
                    msgStatus.setReceivedTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);

                    // A delivery does not overwrite a seen message.
                    if (!statusTemp.equals("S")) {
                        saveMessageStatus(message, status);
                    }
                    break;
                case "S":
                    msgStatus.setSeenTime(time);
                    MisaRelApplication.requireDaoSession().getMsgStatusDao().update(msgStatus);

                    // "S" is written unconditionally once it differs from the stored letter.
                    saveMessageStatus(message, status);
                    break;
            }
        }

    }

    /**
     * Save the received status
     */
    private void saveMessageStatus(Message message, String status) {
        // This changes the passed entity in place and persists it by its key, so callers holding
        // the same object see the new letter.
        message.setStatus(status);
        MisaRelApplication.requireDaoSession().getMessageDao().update(message);
    }

    /**
     * update message status
     */
    public synchronized void updateMessageStatus(String rosterJid, String mid, String status, String time) {
        // Unknown mids are ignored.
        Message message = DataManager.blockManager.getMessageByMid(mid);
        if (message != null) {
            QueryBuilder<MsgStatus> statusQueryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
            // The row is matched on both mid and jid; if none exists the event is dropped, and if
            // several match only the first is used.
            statusQueryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid),
                    MsgStatusDao.Properties.Jid.eq(rosterJid));
            List<MsgStatus> msgStatusList = statusQueryBuilder.list();
            if (Utils.isListExist(msgStatusList)) {
                // Only "groupchat" and "chat" are handled. A "chat" row with a non-empty broadcast
                // id takes the broadcast path; rows added through addMsgStatus carry no broadcast
                // id and take the individual path.
                switch (message.getChatType()) {
                    case "groupchat":
                        updateGroupMessageStatus(message, msgStatusList.get(0), status, time);
                        break;
                    case "chat":
                        if (!TextUtils.isEmpty(msgStatusList.get(0).getBroadcastMsgId())) {
                            updateBroadcastMessageStatus(message, msgStatusList.get(0), status, time);
                        } else {
                            updateIndividualMessageStatus(message, msgStatusList.get(0), status, time);
                        }
                        break;
                }
            }
        }
    }
    /**
     * Sets the status of a message for every recipient it was sent to (group and broadcast
     * messages keep one row per recipient).
     */
    public synchronized void updateAllRecipientsStatus(String mid, String status, String time) {
        // updateMessageStatus runs once per row of the mid, using that row's jid. The nested call
        // re-enters this object's monitor, which Java allows for synchronized methods on the same
        // thread.
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));
        for (MsgStatus msgStatus : queryBuilder.list()) {
            updateMessageStatus(msgStatus.getJid(), mid, status, time);
        }
    }

    void clearAll() {
        // Deletes every MsgStatus row.
        MisaRelApplication.requireDaoSession().getMsgStatusDao().deleteAll();
    }


    /**
     * Get the list of the broadcast received status
     */
    public List<MsgStatus> getBroadcastReceivedStatuses(String broadcastMsgId) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMsgId),
                MsgStatusDao.Properties.ReceivedTime.isNotNull());
        return queryBuilder.list();
    }

    /**
     * Get broadcastMsgId by mid
     */
    public String getBroadcastMsgIdByMid(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));

        // greenDAO's unique() throws when several rows match and returns null when none does, so
        // dereferencing it here needs exactly one row for the mid.
        return queryBuilder.unique().getBroadcastMsgId();
    }

    /**
     * Get the list of the MsgStatus based on broadcast message id
     *
     * @return List<MsgStatus>
     */
    public List<MsgStatus> getStatusesByBroadcastMsgId(String mid) {
        // The parameter is compared with the broadcast id column, not the mid column.
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().getMsgStatusDao().queryBuilder();
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(mid));

        return queryBuilder.list();
    }

    /**
     * Total count of the list of the MsgStatus based on the broadcast message id
     *
     * @return long
     */
    public long countByBroadcastMsgId(String broadcastMsgId) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMsgId));
        // This is the denominator in syncBroadcastMessageStatus; it counts every row of the
        // broadcast, whatever times the rows hold.
        return queryBuilder.count();
    }

    /**
     * Get the list of the broadcast seen status
     */
    public List<MsgStatus> getBroadcastSeenStatuses(String broadcastMsgId) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMsgId),
                MsgStatusDao.Properties.SeenTime.isNotNull());
        return queryBuilder.list();

    }

    /**
     * Get the list of the received message
     */
    public List<MsgStatus> getReceivedStatusesByMid(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid),
                MsgStatusDao.Properties.ReceivedTime.isNotNull());
        return queryBuilder.list();
    }

    /**
     * Get the total recipents of the group chat
     */
    public long countGroupRecipients(String groupId) {
        QueryBuilder<GroupUser> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(GroupUser.class);
        queryBuilder.where(GroupUserDao.Properties.Jid.eq(groupId));
        // Subtracts one from the number of GroupUser rows whose Jid equals the group id, so 5 rows
        // give 4 and no rows give -1. refreshGroupMessageStatus compares this value with the
        // received and seen counts.
        return queryBuilder.count() - 1;
    }

    /**
     * Get the list of the MsgStatus based on the message id
     *
     * @return MsgStatus
     */
    public MsgStatus getStatusByMid(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));

        // Returns the first row for the mid, or null when there is none; the query sets no order,
        // so for messages with several rows the first one is not fixed.
        List<MsgStatus> msgStatusList = queryBuilder.list();
        MsgStatus msgStatusEntity = null;
        if (msgStatusList != null && !msgStatusList.isEmpty()) {
            msgStatusEntity = msgStatusList.get(0);
        }
        return msgStatusEntity;
    }

    /**
     * Total count of the MsgStatus based on the message id
     *
     * @return long
     */
    public long countByMid(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().getMsgStatusDao().queryBuilder();
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));

        // Counts every row of the mid, stamped or not.
        return queryBuilder.count();
    }

    /**
     * Get the list of the seen message based on mid
     */
    public List<MsgStatus> getSeenStatusesByMid(String mid) {
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid),
                MsgStatusDao.Properties.SeenTime.isNotNull());

        return queryBuilder.list();
    }

    /**
     * Add the MsgStatus table
     */
    public void addMsgStatus(String mid, String jid, String chatType) {
        // The null broadcast id sends later "chat" events for this row down the individual path.
        insertMsgStatus(mid, jid, chatType, null);
    }

    /*Save Msg status*/
    public void insertMsgStatus(String mid, String jid, String chatType, String broadcastMsgId) {
        MsgStatus msgStatusEntity = new MsgStatus();
        msgStatusEntity.setMid(mid);
        msgStatusEntity.setJid(jid);
        msgStatusEntity.setChatType(chatType);
        msgStatusEntity.setBroadcastMsgId(broadcastMsgId);

        // No existing row is checked, so each call adds one; the counts above rely on one row per
        // recipient. No times are set here.
        MisaRelApplication.requireDaoSession().insert(msgStatusEntity);
    }

    /**
     * Stamps the ack time on every row of the mid in one transaction through updateInTx, then
     * passes mid and toJid to blockManager.markMessageAcknowledged. That last call runs even when
     * no row exists.
     */
    public synchronized void updateAckTime(String mid, String toJid, String ackTime) {
        MsgStatus msgStatusEntity;

        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));

        List<MsgStatus> msgStatusList = queryBuilder.list();
        if (Utils.isListExist(msgStatusList)) {
            for (int listIndex = 0; listIndex < msgStatusList.size(); listIndex++) {
                msgStatusEntity = msgStatusList.get(listIndex);
                msgStatusEntity.setAckTime(ackTime);
            }
            MisaRelApplication.requireDaoSession().getMsgStatusDao().updateInTx(msgStatusList);
        }
        DataManager.blockManager.markMessageAcknowledged(mid, toJid);
    }

    /**
     * Update msg status ack time
     */
    public synchronized void updateAckTimeRecord(String mid, String toJid, String ackTime) {
        MsgStatus msgStatusEntity;
        QueryBuilder<MsgStatus> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(MsgStatus.class);
        queryBuilder.where(MsgStatusDao.Properties.Mid.eq(mid));

        List<MsgStatus> msgStatusList = queryBuilder.list();
        if (Utils.isListExist(msgStatusList)) {
            for (int listIndex = 0; listIndex < msgStatusList.size(); listIndex++) {
                msgStatusEntity = msgStatusList.get(listIndex);
                msgStatusEntity.setAckTime(ackTime);
            }
            MisaRelApplication.requireDaoSession().getMsgStatusDao().updateInTx(msgStatusList);
        }
        DataManager.blockManager.markMessageAcknowledged(mid, toJid);
    }

}
