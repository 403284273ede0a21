/*
 * Maps MediaDetail objects to rows of MEDIA_DETAIL, a table of fifteen columns keyed by the text
 * column MID. AbstractDao writes a row through bindValues, builds entities with readEntity and
 * readKey, and calls attachEntity so each managed entity gets the session held by this DAO. Most
 * fields are nullable text. isDownloaded, isUploading and isMultipleShare are primitives kept in
 * NOT NULL INTEGER columns, so they are always bound and are read back without a null check. Every
 * column keeps one position across the Property ordinals, the bind indexes (ordinal plus one) and
 * the cursor columns (offset plus ordinal).
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.MediaDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_DETAIL" (entity MediaDetail), in the form greenDAO 1.3.7 generates.
 */
public class MediaDetailDao extends AbstractDao<MediaDetail, String> {

    public static final String TABLENAME = "MEDIA_DETAIL";

    /**
     * Properties of entity MediaDetail. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 must stay in step with createTable, bindValues and readEntity; a new
         * column has to take the same position in all four.
         */
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property Duration = new Property(1, String.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(2, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(3, String.class, "fileType", false, "FILE_TYPE");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property IsDownloaded = new Property(5, int.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property IsUploading = new Property(6, int.class, "isUploading", false, "IS_UPLOADING");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ThumbImage = new Property(8, String.class, "thumbImage", false, "THUMB_IMAGE");
        public final static Property Caption = new Property(9, String.class, "caption", false, "CAPTION");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property ProgressStatus = new Property(11, String.class, "progressStatus", false, "PROGRESS_STATUS");
        public final static Property DataTransferred = new Property(12, String.class, "dataTransferred", false, "DATA_TRANSFERRED");
        public final static Property IsMultipleShare = new Property(13, boolean.class, "isMultipleShare", false, "IS_MULTIPLE_SHARE");
        public final static Property UsersJIDForShare = new Property(14, String.class, "usersJIDForShare", false, "USERS_JIDFOR_SHARE");
    }

    private DaoSession daoSession;

    public MediaDetailDao(DaoConfig config) {
        super(config);
    }

    public MediaDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID, IS_DOWNLOADED, IS_UPLOADING and IS_MULTIPLE_SHARE are NOT NULL; bindValues always
        // binds the last three, but an insert with a null mid fails.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_DETAIL' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'DURATION' TEXT ," + // 1: duration
                "'FILE_SIZE' TEXT ," + // 2: fileSize
                "'FILE_TYPE' TEXT ," + // 3: fileType
                "'FILE_URL' TEXT ," + // 4: fileUrl
                "'IS_DOWNLOADED' INTEGER NOT NULL ," + // 5: isDownloaded
                "'IS_UPLOADING' INTEGER NOT NULL ," + // 6: isUploading
                "'LOCAL_PATH' TEXT ," + // 7: localPath
                "'THUMB_IMAGE' TEXT ," + // 8: thumbImage
                "'CAPTION' TEXT ," + // 9: caption
                "'FILE_NAME' TEXT ," + // 10: fileName
                "'PROGRESS_STATUS' TEXT ," + // 11: progressStatus
                "'DATA_TRANSFERRED' TEXT ," + // 12: dataTransferred
                "'IS_MULTIPLE_SHARE' INTEGER NOT NULL ," + // 13: isMultipleShare
                "'USERS_JIDFOR_SHARE' TEXT);"); // 14: usersJIDForShare
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MediaDetail entity) {
        // Clearing first turns every null text field skipped below into NULL, rather than a value
        // from the previous entity bound to this statement.
        stmt.clearBindings();
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(2, duration);
        }
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(3, fileSize);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        // The two int fields are bound without a check, which satisfies their NOT NULL columns;
        // for example, isDownloaded 1 is stored as 1.
        stmt.bindLong(6, entity.getIsDownloaded());
        stmt.bindLong(7, entity.getIsUploading());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
        String thumbImage = entity.getThumbImage();
        if (thumbImage != null) {
            stmt.bindString(9, thumbImage);
        }
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(10, caption);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
        String progressStatus = entity.getProgressStatus();
        if (progressStatus != null) {
            stmt.bindString(12, progressStatus);
        }
        String dataTransferred = entity.getDataTransferred();
        if (dataTransferred != null) {
            stmt.bindString(13, dataTransferred);
        }
        // IS_MULTIPLE_SHARE stores true as 1 and false as 0.
        stmt.bindLong(14, entity.isMultipleShare() ? 1L : 0L);
        // usersJIDForShare has ordinal 14, so it is bound at index 15, the last parameter.
        String usersJIDForShare = entity.getUsersJIDForShare();
        if (usersJIDForShare != null) {
            stmt.bindString(15, usersJIDForShare);
        }
    }

    @Override
    protected void attachEntity(MediaDetail entity) {
        // Hands this DAO's session to the entity; it is null when the DAO was built with the
        // one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MediaDetail readEntity(Cursor cursor, int offset) {
        MediaDetail entity = new MediaDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites each mapped field of the given entity from the row starting at offset; the
     * two-argument overload calls it on a fresh MediaDetail.
     */
    @Override
    public void readEntity(Cursor cursor, MediaDetail entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDuration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check is needed because IS_DOWNLOADED and IS_UPLOADING are NOT NULL, so getInt
        // returns the stored number as is.
        entity.setIsDownloaded(cursor.getInt(offset + 5));
        entity.setIsUploading(cursor.getInt(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCaption(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProgressStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDataTransferred(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any non-zero value reads back as true, matching the 1 that bindValues writes.
        entity.setMultipleShare(cursor.getShort(offset + 13) != 0);
        entity.setUsersJIDForShare(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected String updateKeyAfterInsert(MediaDetail entity, long rowId) {
        // The row id is ignored because the key is the caller-supplied mid, which is returned
        // unchanged.
        return entity.getMid();
    }

    @Override
    public String getKey(MediaDetail entity) {
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
