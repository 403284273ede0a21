/*
 * Stores offline receipts, which saveOfflineReceipt keeps at one row per message mid, each
 * recording whether the received and seen receipts were acknowledged. saveOfflineReceipt inserts
 * when no row has the mid and updates otherwise. saveSeenReceipt builds a new receipt or adjusts
 * the existing one and hands it to that method.
 */
package com.talvotra.data;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.OfflineReceiptDao;
import com.talvotra.model.Message;
import com.talvotra.model.OfflineReceipt;
import com.talvotra.utils.ChatUserUtils;
import com.talvotra.utils.ChatUtils;

import java.util.List;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class OfflineReceiptManager {

    void clearAll() {
        MisaRelApplication.requireDaoSession().getOfflineReceiptDao().deleteAll();
    }

    public void deleteOfflineReceipt(String messageId) {
        QueryBuilder<OfflineReceipt> deleteBuilder = MisaRelApplication.requireDaoSession().getOfflineReceiptDao().queryBuilder();
        deleteBuilder.where(OfflineReceiptDao.Properties.Mid.eq(messageId));
        DeleteQuery<OfflineReceipt> deleteQuery = deleteBuilder.buildDelete();
        if (deleteQuery != null) {
            // Rows are deleted in SQL without detaching cached entities, so the whole session
            // cache is cleared afterwards; otherwise later loads could return entities for
            // receipts that no longer exist.
            deleteQuery.executeDeleteWithoutDetachingEntities();
            MisaRelApplication.requireDaoSession().clear();
        }
    }

    public OfflineReceipt getOfflineReceiptByMid(String mid) {
        QueryBuilder<OfflineReceipt> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(OfflineReceipt.class);
        queryBuilder.where(OfflineReceiptDao.Properties.Mid.eq(mid));
        // Returns the first row with the mid, or null.
        List<OfflineReceipt> offlineReceiptList = queryBuilder.list();

        OfflineReceipt offlineReceipt = null;
        if (offlineReceiptList != null && !offlineReceiptList.isEmpty()) {
            offlineReceipt = offlineReceiptList.get(0);
        }
        return offlineReceipt;
    }

    public List<OfflineReceipt> getAllOfflineReceipts() {
        QueryBuilder<OfflineReceipt> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(OfflineReceipt.class);
        return queryBuilder.list();
    }

    public void saveSeenReceipt(Message message) {
        Boolean doesSeenReceiptAcknowledged = false;
        // Reads and saves go through DataManager.mediaManager rather than this instance.
        OfflineReceiptManager offlineReceiptManager = DataManager.mediaManager;
        OfflineReceipt offlineReceipt = offlineReceiptManager.getOfflineReceiptByMid(message.getMid());
        if (offlineReceipt != null) {
            // An existing receipt keeps its mid and jid; as a new one, it is marked delivered and
            // its seen receipt pending.
            offlineReceipt.setDoesReceivedReceiptAcknowledged(true);
            offlineReceipt.setDoesSeenReceiptAcknowledged(doesSeenReceiptAcknowledged);
            offlineReceiptManager.saveOfflineReceipt(offlineReceipt);
        } else {
            // A new receipt is addressed to the message's sender jid, with received set true and
            // seen false.
            String toJid = ChatUtils.getMessageSenderJid(message);
            offlineReceiptManager.saveOfflineReceipt(ChatUserUtils.getOfflineReceipt(message.getMid(),
                    true, doesSeenReceiptAcknowledged, toJid));
        }
    }

    public void saveOfflineReceipt(OfflineReceipt receipt) {
        QueryBuilder<OfflineReceipt> queryBuilder = MisaRelApplication.requireDaoSession().queryBuilder(OfflineReceipt.class);
        queryBuilder.where(OfflineReceiptDao.Properties.Mid.eq(receipt.getMid()));
        List<OfflineReceipt> list = queryBuilder.list();

        // A receipt with a new mid is inserted. If a row with this mid exists, the given object is
        // written with update, which greenDAO matches by primary key rather than by mid.
        if (list.isEmpty()) {
            MisaRelApplication.requireDaoSession().insert(receipt);
        } else {
            MisaRelApplication.requireDaoSession().getOfflineReceiptDao().update(receipt);
        }
    }
}
