/*
 * Maps Vcard objects to a sixteen-column SQLite table keyed by the text jid, on top of greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the table. bindValues and
 * readEntity copy all sixteen string fields between an entity and a statement or cursor.
 * attachEntity hands the DaoSession to each Vcard this DAO tracks, which is what lets
 * Vcard.getUserInfo and Vcard.refresh work later. Every column is TEXT, including the latitude,
 * longitude, flag and date fields. Callers therefore convert any numbers or dates themselves.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.Vcard;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VCARD" (entity Vcard), in the form greenDAO 1.3.7 generates.
 */
public class VcardDao extends AbstractDao<Vcard, String> {

    public static final String TABLENAME = "VCARD";

    /**
     * Properties of entity Vcard. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indices 0 to 15 follow the CREATE TABLE order and serve as cursor offsets. Bind slots
         * are these indices plus one.
         */
        public final static Property Jid = new Property(0, String.class, "jid", true, "JID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property ServerUserName = new Property(2, String.class, "serverUserName", false, "SERVER_USER_NAME");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property GroupType = new Property(5, String.class, "groupType", false, "GROUP_TYPE");
        public final static Property ImagePrivacyFlag = new Property(6, String.class, "imagePrivacyFlag", false, "IMAGE_PRIVACY_FLAG");
        public final static Property StatusPrivacyFlag = new Property(7, String.class, "statusPrivacyFlag", false, "STATUS_PRIVACY_FLAG");
        public final static Property LastSeenPrivacyFlag = new Property(8, String.class, "lastSeenPrivacyFlag", false, "LAST_SEEN_PRIVACY_FLAG");
        public final static Property MobileNumberPrivacyFlag = new Property(9, String.class, "mobileNumberPrivacyFlag", false, "MOBILE_NUMBER_PRIVACY_FLAG");
        public final static Property GroupCategory = new Property(10, String.class, "groupCategory", false, "GROUP_CATEGORY");
        public final static Property GroupLatitude = new Property(11, String.class, "groupLatitude", false, "GROUP_LATITUDE");
        public final static Property GroupLongitude = new Property(12, String.class, "groupLongitude", false, "GROUP_LONGITUDE");
        public final static Property SponsorGroup = new Property(13, String.class, "sponsorGroup", false, "SPONSOR_GROUP");
        public final static Property CreatedAt = new Property(14, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UnSentMessage = new Property(15, String.class, "unSentMessage", false, "UN_SENT_MESSAGE");
    }

    /**
     * Passed into every attached Vcard by attachEntity. It is null if this DAO came from the
     * one-argument constructor, and then attached vcards stay without a session.
     */
    private DaoSession daoSession;

    public VcardDao(DaoConfig config) {
        super(config);
    }

    public VcardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS 'VCARD' (...), while
        // false omits the clause and fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'VCARD' (" + //
                "'JID' TEXT PRIMARY KEY NOT NULL ," + // 0: jid
                "'NICK_NAME' TEXT ," + // 1: nickName
                "'SERVER_USER_NAME' TEXT ," + // 2: serverUserName
                "'IMAGE' TEXT ," + // 3: image
                "'EMAIL' TEXT ," + // 4: email
                "'GROUP_TYPE' TEXT ," + // 5: groupType
                "'IMAGE_PRIVACY_FLAG' TEXT ," + // 6: imagePrivacyFlag
                "'STATUS_PRIVACY_FLAG' TEXT ," + // 7: statusPrivacyFlag
                "'LAST_SEEN_PRIVACY_FLAG' TEXT ," + // 8: lastSeenPrivacyFlag
                "'MOBILE_NUMBER_PRIVACY_FLAG' TEXT ," + // 9: mobileNumberPrivacyFlag
                "'GROUP_CATEGORY' TEXT ," + // 10: groupCategory
                "'GROUP_LATITUDE' TEXT ," + // 11: groupLatitude
                "'GROUP_LONGITUDE' TEXT ," + // 12: groupLongitude
                "'SPONSOR_GROUP' TEXT ," + // 13: sponsorGroup
                "'CREATED_AT' TEXT ," + // 14: createdAt
                "'UN_SENT_MESSAGE' TEXT);"); // 15: unSentMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VCARD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Vcard entity) {
        // Required because the statement is reused. Each field below binds only when non-null, so
        // a slot not cleared would keep the prior vcard's value and write it into this row.
        stmt.clearBindings();
        String jid = entity.getJid();
        if (jid != null) {
            // A null jid leaves slot 1 unbound, and the NOT NULL primary key then refuses the
            // insert.
            stmt.bindString(1, jid);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
        String serverUserName = entity.getServerUserName();
        if (serverUserName != null) {
            stmt.bindString(3, serverUserName);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(6, groupType);
        }
        String imagePrivacyFlag = entity.getImagePrivacyFlag();
        if (imagePrivacyFlag != null) {
            stmt.bindString(7, imagePrivacyFlag);
        }
        String statusPrivacyFlag = entity.getStatusPrivacyFlag();
        if (statusPrivacyFlag != null) {
            stmt.bindString(8, statusPrivacyFlag);
        }
        String lastSeenPrivacyFlag = entity.getLastSeenPrivacyFlag();
        if (lastSeenPrivacyFlag != null) {
            stmt.bindString(9, lastSeenPrivacyFlag);
        }
        String mobileNumberPrivacyFlag = entity.getMobileNumberPrivacyFlag();
        if (mobileNumberPrivacyFlag != null) {
            stmt.bindString(10, mobileNumberPrivacyFlag);
        }
        String groupCategory = entity.getGroupCategory();
        if (groupCategory != null) {
            stmt.bindString(11, groupCategory);
        }
        String groupLatitude = entity.getGroupLatitude();
        if (groupLatitude != null) {
            stmt.bindString(12, groupLatitude);
        }
        String groupLongitude = entity.getGroupLongitude();
        if (groupLongitude != null) {
            stmt.bindString(13, groupLongitude);
        }
        String sponsorGroup = entity.getSponsorGroup();
        if (sponsorGroup != null) {
            stmt.bindString(14, sponsorGroup);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(15, createdAt);
        }
        String unSentMessage = entity.getUnSentMessage();
        if (unSentMessage != null) {
            // The last property, index 15, goes to slot 16. This shows the constant off-by-one
            // between property indices and bind positions.
            stmt.bindString(16, unSentMessage);
        }
    }

    @Override
    protected void attachEntity(Vcard entity) {
        // The superclass records the entity first. Then the session is given to the Vcard, so its
        // getUserInfo can query the user info table. Without this, getUserInfo and refresh throw
        // DaoException on entities returned by this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the jid from the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Vcard readEntity(Cursor cursor, int offset) {
        // Uses the public no-argument constructor. The session is attached separately through
        // attachEntity.
        Vcard entity = new Vcard();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vcard entity, int offset) {
        // Offsets run from offset+0 to offset+15 in the same order as the CREATE TABLE columns.
        // Example: with offset 0, unSentMessage comes from column 15.
        entity.setJid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImagePrivacyFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatusPrivacyFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastSeenPrivacyFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobileNumberPrivacyFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupCategory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGroupLatitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupLongitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSponsorGroup(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatedAt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnSentMessage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected String updateKeyAfterInsert(Vcard entity, long rowId) {
        // The jid is supplied by the caller and is the key, so the SQLite rowId is not used.
        return entity.getJid();
    }

    @Override
    public String getKey(Vcard entity) {
        // A null vcard gives a null key.
        if (entity != null) {
            return entity.getJid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
