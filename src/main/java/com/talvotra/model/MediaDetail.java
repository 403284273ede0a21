/*
 * Holds the file details of a media item, keyed by the string `mid`, as a greenDAO entity. Values
 * come from the constructors or from setters, whose names are camelCase while several fields are
 * snake_case. Only the DAO is kept from the session, because this class resolves no relations.
 * `delete`, `refresh` and `update` forward to that DAO and throw `DaoException` when no session
 * has been attached.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.MediaDetailDao;

import de.greenrobot.dao.DaoException;

public class MediaDetail {

    /**
     * The one-argument constructor sets only this field and leaves every other field at its
     * default.
     */
    private String mid;
    private String duration;
    private String file_size;
    private String file_type;
    private String file_url;
    /**
     * Stored as an int, not a boolean; no range is checked here, so any value passes through the
     * setter and constructor unchanged.
     */
    private int is_downloaded;
    /**
     * Same int form as `is_downloaded`; it defaults to 0 with the shorter constructors.
     */
    private int is_uploading;
    private String local_path;
    private String thumb_image;
    private String caption;
    private String fileName;
    private String progressStatus;
    private String dataTransferred;
    /**
     * Primitive, so it defaults to false; the accessors are named `isMultipleShare` and
     * `setMultipleShare`.
     */
    private boolean isMultipleShare;
    /**
     * Kept as a single string; this class does no splitting or parsing of it.
     */
    private String usersJIDForShare;

    /**
     * Used for active entity operations.
     */
    private transient MediaDetailDao myDao;


    public MediaDetail() {
    }

    public MediaDetail(String mid) {
        this.mid = mid;
    }

    /**
     * Parameters follow the field declaration order one to one, so a caller passing positional
     * values must keep that order.
     */
    public MediaDetail(String mid, String duration, String file_size, String file_type, String file_url, int is_downloaded, int is_uploading, String local_path, String thumb_image, String caption, String fileName, String progressStatus, String dataTransferred, boolean isMultipleShare,String usersJIDForShare) {
        this.mid = mid;
        this.duration = duration;
        this.file_size = file_size;
        this.file_type = file_type;
        this.file_url = file_url;
        this.is_downloaded = is_downloaded;
        this.is_uploading = is_uploading;
        this.local_path = local_path;
        this.thumb_image = thumb_image;
        this.caption = caption;
        this.fileName = fileName;
        this.progressStatus = progressStatus;
        this.dataTransferred = dataTransferred;
        this.isMultipleShare = isMultipleShare;
        this.usersJIDForShare = usersJIDForShare;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Unlike the other entities, no session reference is stored, only the DAO; a null session
        // clears it.
        myDao = daoSession != null ? daoSession.getMediaDetailDao() : null;
    }

    public void delete() {
        // Refuses to act on a detached instance instead of dereferencing a null DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getCaption() {
        return caption;
    }

    public String getDataTransferred() {
        return dataTransferred;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Getter and setter use camelCase names over the snake_case field `file_size`.
     */
    public String getFileSize() {
        return file_size;
    }

    public String getFileType() {
        return file_type;
    }

    public String getFileUrl() {
        return file_url;
    }

    public int getIsDownloaded() {
        return is_downloaded;
    }

    public int getIsUploading() {
        return is_uploading;
    }

    public String getLocalPath() {
        return local_path;
    }

    public String getMid() {
        return mid;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getThumbImage() {
        return thumb_image;
    }

    /**
     * Boolean-style accessor name for the primitive flag; there is no `get` form.
     */
    public boolean isMultipleShare() {
        return isMultipleShare;
    }

    public String getUsersJIDForShare() {
        return usersJIDForShare;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Loads fresh values from the database, discarding all unsaved changes.
     */
    public void refresh() {
        // Same detached check as `delete` and `update`; a refresh discards unsaved changes made
        // through the setters.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDataTransferred(String dataTransferred) {
        this.dataTransferred = dataTransferred;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String file_size) {
        this.file_size = file_size;
    }

    public void setFileType(String file_type) {
        this.file_type = file_type;
    }

    public void setFileUrl(String file_url) {
        this.file_url = file_url;
    }

    public void setIsDownloaded(int is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public void setIsUploading(int is_uploading) {
        this.is_uploading = is_uploading;
    }

    public void setLocalPath(String local_path) {
        this.local_path = local_path;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMultipleShare(boolean multipleShare) {
        isMultipleShare = multipleShare;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setThumbImage(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setUsersJIDForShare(String usersJIDForShare) {
        this.usersJIDForShare = usersJIDForShare;
    }

    public void update() {
        // `update` persists the current in-memory values through `myDao`, and the entity must be
        // attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
