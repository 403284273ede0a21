package com.talvotra.data;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.StatusDao;
import com.talvotra.model.Status;
import com.talvotra.utils.SharedPreferenceManager;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * Used to manage all status related actions
 */
public class StatusStore {

    /**
     * Clears the selected flag on every status row whose UserGroupJid equals the stored user jid.
     * Rows of other jids keep their flag.
     */
    private void resetSelectedStatus() {
        // The statement is built from the DAO column names. The first placeholder takes false and
        // the second takes the stored user jid.
        String resetSelectedStatusSql = "update STATUS set " +
                StatusDao.Properties.IsSelected.columnName +
                "=? where " +
                StatusDao.Properties.UserGroupJid.columnName + "==?";
        MisaRelApplication.requireDaoSession().getDatabase()

                .execSQL(resetSelectedStatusSql,
                        new Object[]{false,
                                SharedPreferenceManager.instance.getUserJidFromPreference()});
    }

    /**
     * clears the added statuses
     */
    void clearStatuses() {
        MisaRelApplication.requireDaoSession().getStatusDao()
                .deleteAll();
    }

    /**
     * deletes the status
     *
     * @param statusId the id of the status
     */
    public void deleteStatus(Long statusId) {
        // Precondition: statusId must match a stored row. With no match, statuses is empty and
        // get(0) throws IndexOutOfBoundsException.
        List<Status> statuses;
        QueryBuilder<Status>
                statusQueryBuilder =
                MisaRelApplication.requireDaoSession().getStatusDao()
                        .queryBuilder();
        statusQueryBuilder.where(StatusDao.Properties.Id.eq(statusId));
        statuses = statusQueryBuilder.list();
        // Only the first matching row is deleted.
        MisaRelApplication.requireDaoSession().getStatusDao()
                .delete(statuses.get(0));
    }

    /**
     * gets the count of status by type
     *
     * @param statusType the type of status
     * @return the count of status
     */
    public long countStatusesByType(String statusType) {
        QueryBuilder<Status>
                statusQueryBuilder =
                MisaRelApplication.requireDaoSession().getStatusDao()
                        .queryBuilder();
        statusQueryBuilder.where(StatusDao.Properties.Type.eq(statusType));

        return statusQueryBuilder.count();
    }

    /**
     * gets the status by type
     *
     * @param statusType the type of status
     * @return list of status
     */
    public List<Status> getStatusesByType(String statusType) {
        QueryBuilder<Status>
                statusQueryBuilder =
                MisaRelApplication.requireDaoSession().getStatusDao()
                        .queryBuilder();
        statusQueryBuilder.where(StatusDao.Properties.Type.eq(statusType));
        statusQueryBuilder.orderDesc(StatusDao.Properties.Id);

        return statusQueryBuilder.list();
    }

    /**
     * adds the status
     *
     * @param status       the status to be added
     * @param userGroupJid the user jid of current user
     */
    public void addStatus(String status, String userGroupJid) {
        QueryBuilder<Status> statusQueryBuilder = MisaRelApplication.requireDaoSession().getStatusDao()
                .queryBuilder();
        statusQueryBuilder.where(StatusDao.Properties.UserGroupJid.eq(userGroupJid));
        statusQueryBuilder.orderAsc(StatusDao.Properties.StatusTime);
        List<Status> statuses = statusQueryBuilder.list();

        // Keeps each jid's history short by removing the first row of the result once more than
        // five exist. For example, with 6 rows one is deleted and the insert brings it back to 6.
        // With 5 rows nothing is deleted, so the count reaches 6. Only one row goes per call, so a
        // jid already above 6 never shrinks below its current size.
        if (statuses.size() > 5) {
            MisaRelApplication.requireDaoSession().getStatusDao()
                    .delete(statuses.get(0));
        }

        Status statusObj = new Status();
        // Milliseconds times 1000, stored as a string. For example, 1700000000000 becomes
        // "1700000000000000".
        statusObj.setStatusTime(String.valueOf(System.currentTimeMillis() * 1000));
        statusObj.setUserGroupJid(userGroupJid);
        statusObj.setStatus(status);
        // New entries start unselected. Only selectStatus or saveStatus can mark one.
        statusObj.setIsSelected(false);
        MisaRelApplication.requireDaoSession().getStatusDao()
                .insert(statusObj);
    }

    /**
     * saves the status
     *
     * @param statusObj the status object to be added
     */
    public void saveStatus(Status statusObj) {
        // The reset runs before the insert, so an inserted row with IsSelected true ends up as the
        // stored user's only selected row. The reset uses the stored jid, not statusObj's jid.
        resetSelectedStatus();
        // Defaults fill only null fields. Values set by the caller are kept.
        if (statusObj.getStatusTime() == null) {
            statusObj.setStatusTime(String.valueOf(System.currentTimeMillis() * 1000));
        }
        if (statusObj.getUserGroupJid() == null) {
            statusObj.setUserGroupJid(SharedPreferenceManager.instance.getUserJidFromPreference());
        }
        MisaRelApplication.requireDaoSession().getStatusDao()
                .insert(statusObj);
    }

    /**
     * checks whether the status exists in the database or not
     *
     * @param status the status to be checked
     * @return true or false
     */
    public boolean hasStatus(String status) {
        QueryBuilder<Status> statusQueryBuilder = MisaRelApplication.requireDaoSession().getStatusDao()
                .queryBuilder();
        // Matches the text across all jids, not only the current user's.
        statusQueryBuilder.where(StatusDao.Properties.Status.eq(status));

        return (statusQueryBuilder.count() > 0);
    }

    /**
     * selects the status
     *
     * @param selectedStatus the status text to be selected
     */
    public void selectStatus(String selectedStatus) {
        QueryBuilder<Status> statusQueryBuilder = MisaRelApplication.requireDaoSession().getStatusDao()
                .queryBuilder();
        statusQueryBuilder.where(StatusDao.Properties.UserGroupJid.eq(SharedPreferenceManager.instance.getUserJidFromPreference()));
        statusQueryBuilder.where(StatusDao.Properties.Status.eq(selectedStatus));

        List<Status> statuses = statusQueryBuilder.list();
        // With no match the current selection is left untouched. With duplicates of the same text,
        // only the first match becomes selected.
        if (!statuses.isEmpty()) {
            resetSelectedStatus();
            Status statusDB = statuses.get(0);
            statusDB.setIsSelected(true);
            MisaRelApplication.requireDaoSession().getStatusDao()
                    .update(statusDB);
        }
    }
}
