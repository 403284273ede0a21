package com.talvotra.data;

import com.talvotra.MisaRelApplication;
import com.talvotra.chat.models.Contact;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.VcardDao;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Roster;
import com.talvotra.model.UserInfoMirrorFly;
import com.talvotra.model.Vcard;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

// Save and retrieve user, user vcard.
public class ContactStore {
    /**
     * Removes every mirror row, for all users.
     */
    private void clearUserInfoMirrors() {
        MisaRelApplication.requireDaoSession().getUserInfoMirrorFlyDao()
                .deleteAll();
    }

    /**
     * A null status or mobile number is stored as an empty string before formatting. The email is
     * not defaulted, so it may stay null.
     */
    private void saveUserInfoMirror(Contact contact) {
        UserInfoMirrorFly
                userInfoMirrorFly = new UserInfoMirrorFly();
        userInfoMirrorFly.setJid(contact.getJid());
        userInfoMirrorFly.setStatus(Utils.returnEmptyStringIfNull(contact.getStatus()));
        userInfoMirrorFly.setMobileNo(Utils.getFormattedPhoneNumber(Utils.returnEmptyStringIfNull(contact.getMobileNumber())));
        // In mail login mode the jid itself is stored as the email.
        if (SharedPreferenceManager.instance.getBooleanFromPreference("mailLogin")) {
            userInfoMirrorFly.setEmail(contact.getJid());
        } else {
            userInfoMirrorFly.setEmail(contact.getEmail());
        }
        MisaRelApplication.requireDaoSession().getUserInfoMirrorFlyDao()
                .insertOrReplace(userInfoMirrorFly);
    }

    // Clear all the saved vCards from database.
    public void clearVcards() {
        MisaRelApplication.requireDaoSession().getVcardDao()
                .deleteAll();
        // Vcards and mirrors are cleared together so neither table keeps rows the other lacks.
        clearUserInfoMirrors();
    }

    /**
     * Get the display name of the jid from db.
     *
     * @param jid user Jid
     * @return the name of the given jid.
     */
    public String getDisplayName(String jid) {
        Vcard vcard = getVcard(jid);
        // Falls back to the jid only when no vcard exists. A vcard with a null nick name yields
        // null.
        return (vcard != null) ? (vcard.getNickName()) : jid;
    }

    /**
     * Get the vcards of the group members other than the current user, ordered by nick name
     *
     * @param groupJid group jid
     * @return list of group members
     */
    public List<Vcard> getGroupMembers(String groupJid) {
        QueryBuilder<Vcard> vcardQueryBuilder = MisaRelApplication.requireDaoSession().getVcardDao()
                .queryBuilder();
        vcardQueryBuilder.where(VcardDao.Properties.Jid.notEq(SharedPreferenceManager.instance.getUserJidFromPreference()));
        vcardQueryBuilder.orderAsc(VcardDao.Properties.NickName);

        // Pairs Vcard.Jid with GroupUser.UserJid and tests GroupUser.Jid against groupJid.
        vcardQueryBuilder.where(new WhereCondition.StringCondition("T." + VcardDao.Properties.Jid.columnName
                + " IN (SELECT " + GroupUserDao.Properties.UserJid.columnName + " FROM " + GroupUserDao.TABLENAME
                + " WHERE " + GroupUserDao.Properties.Jid.columnName + " = ?)", groupJid));
        return vcardQueryBuilder.list();
    }

    /**
     * Get the vcard of a user.
     *
     * @param jid user Jid
     * @return Vcard of hte user specified by given jid.
     */
    public Vcard getVcard(String jid) {
        // A null jid returns null without querying. With several rows for one jid, the first is
        // returned.
        if (jid != null) {
            QueryBuilder<Vcard> qb = MisaRelApplication.requireDaoSession().getVcardDao()
                    .queryBuilder();
            qb.where(VcardDao.Properties.Jid.eq(jid));
            List<Vcard> vcardList = qb.list();
            if (!vcardList.isEmpty()) {
                return vcardList.get(0);
            }
        }
        return null;
    }

    /**
     * Save the user info to the database.
     */
    public void saveUserInfoMirrors(List<UserInfoMirrorFly> userInfoMirrorFly) {
        MisaRelApplication.requireDaoSession().getUserInfoMirrorFlyDao()
                .insertOrReplaceInTx(userInfoMirrorFly);
    }

    /**
     * Save a contact to database.
     *
     * @param contact  the Contact who's vard that has to be saved into the database.
     * @param roomName not used
     */
    public void saveContact(Contact contact, String roomName) {
        String jid = contact.getJid();
        QueryBuilder qb = MisaRelApplication.requireDaoSession()
                .queryBuilder(Vcard.class);
        qb.where(VcardDao.Properties.Jid.eq(jid));
        List vcardList = qb.list();
        Vcard vcard;
        // An existing vcard keeps its stored nick name. Only a newly created vcard takes the
        // contact's nick name.
        if (Utils.isListExist(vcardList)) {
            vcard = (Vcard) vcardList.get(0);
        } else {
            vcard = new Vcard();
            vcard.setJid(jid);
            vcard.setNickName(Utils.returnEmptyStringIfNull(contact.getNickName()));
        }
        vcard.setImage(Utils.returnEmptyStringIfNull(contact.getImage()));
        String contactNickName = Utils.returnEmptyStringIfNull(contact.getNickName());
        // Prefers the nick name and uses the name only when the nick name is null or empty. For
        // example, nick "" with name "Ann" gives "Ann".
        String contactName = contactNickName.isEmpty() ? Utils.returnEmptyStringIfNull(contact.getName()) : contactNickName;
        vcard.setServerUserName(contactName);
        String contactEmail = Utils.returnEmptyStringIfNull(contact.getEmail());
        vcard.setEmail(contactEmail);
        vcard.setGroupType(Utils.returnEmptyStringIfNull(contact.getGroupType()));
        vcard.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(contact.getImagePrivacyFlag()));
        vcard.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getStatusPrivacyFlag()));
        vcard.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getLastSeenPrivacyFlag()));
        vcard.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(contact.getMobileNumberPrivacyFlag()));
        vcard.setGroupCategory(Utils.returnEmptyStringIfNull(contact.getGroupCategory()));
        vcard.setGroupLatitude(Utils.returnEmptyStringIfNull(contact.getGroupLatitude()));
        vcard.setGroupLongitude(Utils.returnEmptyStringIfNull(contact.getGroupLongitude()));
        vcard.setSponsorGroup(Utils.returnEmptyStringIfNull(contact.getSponsorGroup()));
        vcard.setCreatedAt(Utils.returnEmptyStringIfNull(contact.getCreated_at()));

        // Every other field is overwritten, with nulls stored as empty strings.
        MisaRelApplication.requireDaoSession().getVcardDao()
                .insertOrReplace(vcard);
        // The mirror is written after the vcard as a separate write. The two are not wrapped in
        // one transaction.
        saveUserInfoMirror(contact);

    }

    /**
     * Saves given Vcards to database.
     */
    public void saveVcards(List<Vcard> vcards) {
        MisaRelApplication.requireDaoSession().getVcardDao()
                .insertOrReplaceInTx(vcards);
    }

    /**
     * checks whether the given JID has nick name or not
     *
     * @param jid sender jid
     * @return true or false
     */
    public boolean hasNickName(String jid) {
        Vcard vcard = getVcard(jid);
        // Only a null nick name counts as absent. New vcards from saveContact hold at least "", so
        // they report true.
        return (vcard != null && vcard.getNickName() != null);
    }

    /**
     * Searches the chat contacts whose nick name matches the given name.
     *
     * @param name the text to search for
     * @return the matching contacts.
     */
    public List<Roster> searchContacts(String name) {
        // name must not be null because it is lowercased. It is wrapped in % wildcards, so "Ann"
        // becomes "%ann%".
        QueryBuilder<Roster> rosterQueryBuilder = MisaRelApplication.requireDaoSession().getRosterDao()
                .queryBuilder();

        // Restricted to roster type "chat" and to the IsActiveType values "live_contact" and
        // "ContusContact".
        rosterQueryBuilder.where(RosterDao.Properties.RosterType.eq("chat"));
        rosterQueryBuilder.whereOr(RosterDao.Properties.IsActiveType.eq("live_contact"), RosterDao.Properties.IsActiveType.eq("ContusContact"));
        rosterQueryBuilder.where(new WhereCondition.StringCondition("T." + RosterDao.Properties.Jid.columnName
                + " IN (SELECT " + VcardDao.Properties.Jid.columnName + " FROM " + VcardDao.TABLENAME
                + " WHERE " + VcardDao.Properties.NickName.columnName + " LIKE ?)", "%" + name.toLowerCase() + "%"));
        return rosterQueryBuilder.list();
    }
}
