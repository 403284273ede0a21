/*
 * Builds one data-access session over a single SQLite database: the constructor takes a per-DAO
 * configuration map, copies each configuration, gives each copy an identity scope of the requested
 * type, builds one DAO per copy and registers each DAO under its entity class. Callers then reach
 * the DAOs through the getters, or through inherited session methods that look up the DAO by
 * entity class. All DAOs of one session share this session object, and clear() empties the
 * identity scopes of every configuration without touching stored rows.
 */
package com.talvotra;

import android.database.sqlite.SQLiteDatabase;

import com.talvotra.dao.CallLogsDao;
import com.talvotra.dao.ContactMessageDao;
import com.talvotra.dao.CountryDao;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.dao.LocationMessageDao;
import com.talvotra.dao.MediaDetailDao;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.MessageDetailDao;
import com.talvotra.dao.MsgStatusDao;
import com.talvotra.dao.OfflineReceiptDao;
import com.talvotra.dao.RecentDao;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.StatusDao;
import com.talvotra.dao.TempMessageDao;
import com.talvotra.dao.UserInfoDao;
import com.talvotra.dao.VcardDao;
import com.talvotra.dao.WebLoginDao;
import com.talvotra.model.CallLogs;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.Country;
import com.talvotra.model.GroupUser;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.MsgStatus;
import com.talvotra.model.OfflineReceipt;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.model.Status;
import com.talvotra.model.TempMessage;
import com.talvotra.model.UserInfoMirrorFly;
import com.talvotra.model.Vcard;
import com.talvotra.model.WebLogin;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends the greenDAO session base class, which keeps the database and the entity-class-to-DAO
 * map that registerDao fills.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations; each carries the identity scope its DAO
     * caches entities in, and clear() reaches those caches through these fields.
     */
    private final DaoConfig countryConfig;
    private final DaoConfig userInfoConfig;
    private final DaoConfig vcardConfig;
    private final DaoConfig rosterConfig;
    private final DaoConfig groupUserConfig;
    private final DaoConfig statusConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig messageDetailConfig;
    private final DaoConfig locationMessageConfig;
    private final DaoConfig contactMessageConfig;
    private final DaoConfig mediaDetailConfig;
    private final DaoConfig msgStatusConfig;
    private final DaoConfig recentConfig;
    private final DaoConfig tempMessageConfig;
    private final DaoConfig offlineReceiptConfig;
    private final DaoConfig webLoginConfig;
    private final DaoConfig callLogsConfig;

    /**
     * One DAO per configuration, created once in the constructor and never replaced, since the
     * fields are final.
     */
    private final CountryDao countryDao;
    private final UserInfoDao userInfoDao;
    private final VcardDao vcardDao;
    private final RosterDao rosterDao;
    private final GroupUserDao groupUserDao;
    private final StatusDao statusDao;
    private final MessageDao messageDao;
    private final MessageDetailDao messageDetailDao;
    private final LocationMessageDao locationMessageDao;
    private final ContactMessageDao contactMessageDao;
    private final MediaDetailDao mediaDetailDao;
    private final MsgStatusDao msgStatusDao;
    private final RecentDao recentDao;
    private final TempMessageDao tempMessageDao;
    private final OfflineReceiptDao offlineReceiptDao;
    private final WebLoginDao webLoginDao;
    private final CallLogsDao callLogsDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each DAO class read below, or get returns
     * null and the clone call throws NullPointerException. identityScopeType is applied to every
     * configuration alike, so either all entity types in a session are cached or none are.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires the base constructor first; it keeps the database handle for the session's
        // inherited helpers.
        super(db);

        // Clones the shared configuration so the identity scope set up next belongs to this
        // session only; without the copy, two sessions built from the same map would share or
        // overwrite one scope.
        countryConfig = daoConfigMap.get(CountryDao.class).clone();
        // Creates the cache for this entity type according to identityScopeType; the same
        // clone-then-init pattern repeats for each configuration below.
        countryConfig.initIdentityScope(identityScopeType);

        userInfoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoConfig.initIdentityScope(identityScopeType);

        vcardConfig = daoConfigMap.get(VcardDao.class).clone();
        vcardConfig.initIdentityScope(identityScopeType);

        rosterConfig = daoConfigMap.get(RosterDao.class).clone();
        rosterConfig.initIdentityScope(identityScopeType);

        groupUserConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserConfig.initIdentityScope(identityScopeType);

        statusConfig = daoConfigMap.get(StatusDao.class).clone();
        statusConfig.initIdentityScope(identityScopeType);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(identityScopeType);

        messageDetailConfig = daoConfigMap.get(MessageDetailDao.class).clone();
        messageDetailConfig.initIdentityScope(identityScopeType);

        locationMessageConfig = daoConfigMap.get(LocationMessageDao.class).clone();
        locationMessageConfig.initIdentityScope(identityScopeType);

        contactMessageConfig = daoConfigMap.get(ContactMessageDao.class).clone();
        contactMessageConfig.initIdentityScope(identityScopeType);

        mediaDetailConfig = daoConfigMap.get(MediaDetailDao.class).clone();
        mediaDetailConfig.initIdentityScope(identityScopeType);

        msgStatusConfig = daoConfigMap.get(MsgStatusDao.class).clone();
        msgStatusConfig.initIdentityScope(identityScopeType);

        recentConfig = daoConfigMap.get(RecentDao.class).clone();
        recentConfig.initIdentityScope(identityScopeType);

        tempMessageConfig = daoConfigMap.get(TempMessageDao.class).clone();
        tempMessageConfig.initIdentityScope(identityScopeType);

        offlineReceiptConfig = daoConfigMap.get(OfflineReceiptDao.class).clone();
        offlineReceiptConfig.initIdentityScope(identityScopeType);
        offlineReceiptDao = new OfflineReceiptDao(offlineReceiptConfig, this);

        webLoginConfig = daoConfigMap.get(WebLoginDao.class).clone();
        webLoginConfig.initIdentityScope(identityScopeType);

        callLogsConfig = daoConfigMap.get(CallLogsDao.class).clone();
        callLogsConfig.initIdentityScope(identityScopeType);

        // DAOs are built only after their configuration has its identity scope, because each DAO
        // takes that scope from the configuration it is given.
        countryDao = new CountryDao(countryConfig, this);
        userInfoDao = new UserInfoDao(userInfoConfig, this);
        vcardDao = new VcardDao(vcardConfig, this);
        rosterDao = new RosterDao(rosterConfig, this);
        groupUserDao = new GroupUserDao(groupUserConfig, this);
        statusDao = new StatusDao(statusConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        messageDetailDao = new MessageDetailDao(messageDetailConfig, this);
        locationMessageDao = new LocationMessageDao(locationMessageConfig, this);
        contactMessageDao = new ContactMessageDao(contactMessageConfig, this);
        mediaDetailDao = new MediaDetailDao(mediaDetailConfig, this);
        msgStatusDao = new MsgStatusDao(msgStatusConfig, this);
        recentDao = new RecentDao(recentConfig, this);
        tempMessageDao = new TempMessageDao(tempMessageConfig, this);
        webLoginDao = new WebLoginDao(webLoginConfig, this);
        callLogsDao = new CallLogsDao(callLogsConfig, this);

        // Maps each entity class to its DAO so inherited session methods such as insert(entity) or
        // load(Class, key) find the right DAO; an entity class not registered here has no DAO in
        // this session.
        registerDao(Country.class, countryDao);
        registerDao(UserInfoMirrorFly.class, userInfoDao);
        registerDao(Vcard.class, vcardDao);
        registerDao(Roster.class, rosterDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(Status.class, statusDao);
        registerDao(Message.class, messageDao);
        registerDao(MessageDetail.class, messageDetailDao);
        registerDao(LocationMessage.class, locationMessageDao);
        registerDao(ContactMessage.class, contactMessageDao);
        registerDao(MediaDetail.class, mediaDetailDao);
        registerDao(MsgStatus.class, msgStatusDao);
        registerDao(Recent.class, recentDao);
        registerDao(TempMessage.class, tempMessageDao);
        registerDao(OfflineReceipt.class, offlineReceiptDao);
        registerDao(WebLogin.class, webLoginDao);
        registerDao(CallLogs.class, callLogsDao);
    }

    /**
     * Drops every cached entity from all identity scopes, so later loads build fresh objects from
     * the database; stored rows are unchanged, and objects callers already hold are not refreshed.
     */
    public void clear() {
        countryConfig.getIdentityScope().clear();
        userInfoConfig.getIdentityScope().clear();
        vcardConfig.getIdentityScope().clear();
        rosterConfig.getIdentityScope().clear();
        groupUserConfig.getIdentityScope().clear();
        statusConfig.getIdentityScope().clear();
        messageConfig.getIdentityScope().clear();
        messageDetailConfig.getIdentityScope().clear();
        locationMessageConfig.getIdentityScope().clear();
        contactMessageConfig.getIdentityScope().clear();
        mediaDetailConfig.getIdentityScope().clear();
        msgStatusConfig.getIdentityScope().clear();
        recentConfig.getIdentityScope().clear();
        tempMessageConfig.getIdentityScope().clear();
        offlineReceiptConfig.getIdentityScope().clear();
        webLoginConfig.getIdentityScope().clear();
        callLogsConfig.getIdentityScope().clear();
    }


    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share one
     * instance and its identity scope.
     */
    public CallLogsDao getCallLogsDao() {
        return callLogsDao;
    }


    public ContactMessageDao getContactMessageDao() {
        return contactMessageDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }


    public LocationMessageDao getLocationMessageDao() {
        return locationMessageDao;
    }


    public MediaDetailDao getMediaDetailDao() {
        return mediaDetailDao;
    }


    public MessageDao getMessageDao() {
        return messageDao;
    }


    public MessageDetailDao getMessageDetailDao() {
        return messageDetailDao;
    }


    public MsgStatusDao getMsgStatusDao() {
        return msgStatusDao;
    }


    public OfflineReceiptDao getOfflineReceiptDao() {
        return offlineReceiptDao;
    }

    public RecentDao getRecentDao() {
        return recentDao;
    }


    public RosterDao getRosterDao() {
        return rosterDao;
    }


    public StatusDao getStatusDao() {
        return statusDao;
    }


    public TempMessageDao getTempMessageDao() {
        return tempMessageDao;
    }


    /**
     * Returns the user-info DAO field; the getter name follows the entity class registered for it
     * rather than the field name.
     */
    public UserInfoDao getUserInfoMirrorFlyDao() {
        return userInfoDao;
    }


    public VcardDao getVcardDao() {
        return vcardDao;
    }


    public WebLoginDao getWebLoginDao() {
        return webLoginDao;
    }


}
