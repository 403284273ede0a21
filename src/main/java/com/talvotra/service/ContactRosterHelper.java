/*
 * Stores contacts in the roster through DataManager.rosterManager and the signed-in user's own
 * profile in SharedPreferenceManager.instance. It also resends delivery or seen receipts that are
 * still unacknowledged. Each roster write gets a colour read from the colour_code resource array.
 * updateRoster picks colours round-robin; the single-contact methods and updateProfile pick one at
 * random. All methods share the static preference and DataManager singletons and keep no state of
 * their own. updateProfile ends by broadcasting the profile locally, whichever branch it took.
 */
package com.talvotra.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.ResourceIds;
import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.model.OfflineReceipt;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.StatusUtils;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;

import java.util.List;
import java.util.Random;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class ContactRosterHelper {

    /**
     * To get saved contacts from contacts list and to update in roster database.
     */
    public void updateRoster(Context context, List<Contact> rosterData) {

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;

        // The whole method does nothing unless this flag is true, so callers must set it before
        // passing a contact list.
        if (sharedPreferenceManager.getBooleanFromPreference("need_to_update_roster")) {
            RosterRepository rosterRepository = DataManager.rosterManager;
            // The reset runs before the loop, so the upserts below are applied after it, on top of
            // the reset rows.
            if (!sharedPreferenceManager.getBooleanFromPreference("is_get_roster_done")) {
                rosterRepository.resetLiveContactsToUnknown();
            }

            Contact contactVo;
            TypedArray colorsArray = context.getResources().obtainTypedArray(ResourceIds.colour_code);
            // getColor's -1 is used only when an entry cannot be read as a colour. The array must
            // be non-empty whenever rosterData is non-empty, because the modulo below would
            // otherwise divide by zero.
            int[] colors = new int[colorsArray.length()];
            int colorIndex = 0;
            for (int i = 0; i < colorsArray.length(); i++) {
                colors[i] = colorsArray.getColor(i, -1);
            }

            for (Contact rosterPacket : rosterData) {
                // Wraps the index before use. With 5 colours and 7 contacts, the contacts get
                // colours 0,1,2,3,4,0,1.
                colorIndex = colorIndex % colorsArray.length();
                LogMessage.v("roster callback::", "roster jid:::" + rosterPacket.getJid());
                Vcard rosterVcard;
                rosterVcard = DataManager.settingsManager.getVcard(rosterPacket.getJid());
                // A stored vCard nickname overrides the incoming one; a null vCard nickname
                // becomes an empty string.
                if (rosterVcard != null) {
                    rosterPacket.setNickName(Utils.returnEmptyStringIfNull(rosterVcard.getNickName()));
                }
                rosterPacket.setColourCode(colors[colorIndex]);
                // Every contact in the list is written as live, whatever its incoming type.
                rosterPacket.setIsActiveType("live_contact");
                contactVo = rosterPacket;
                rosterRepository.upsertContactFromServer(contactVo, "chat");
                colorIndex++;
            }
            // The TypedArray must not be read after recycle, so all colours were copied into the
            // int array first.
            colorsArray.recycle();

        }
    }

    /**
     * To store a temporary roster data when any chat conversations or group member of a group
     * is not present in the contact list.
     * The contact is marked as unknown in order to differentiate it from the saved contact list.
     */
    public static void insertTempRoster(String jid) {

        // A null jid throws here. The signed-in user is never written into the roster.
        if (jid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            LogMessage.d("88888", "insertTempRoster - Skipping roster insertion for own jid");
            // Logs the method names of the frames above getStackTrace, which identify the callers
            // that tried to insert the user's own jid.
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[1].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[2].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[3].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[4].getMethodName());
            return;
        }

        int[] colors;
        TypedArray colorsArray = MisaRelApplication.getAppContext().getResources().obtainTypedArray(ResourceIds.colour_code);
        colors = new int[colorsArray.length()];

        for (int i = 0; i < colorsArray.length(); i++) {
            colors[i] = colorsArray.getColor(i, -1);
        }

        // nextInt(length) gives an index from 0 to length-1, for example 0..4 for 5 colours. An
        // empty colour array makes nextInt throw IllegalArgumentException.
        int randomnum = new Random().nextInt(colors.length);
        int newColor = colors[randomnum];
        colorsArray.recycle();

        Contact contactVo = new Contact();

        contactVo.setJid(Utils.returnEmptyStringIfNull(jid));
        // Name and mobile number are both derived from the jid, because no other data about this
        // participant is available here.
        contactVo.setNickName(Utils.returnEmptyStringIfNull(ChatUtils.getUserFromJid(jid)));
        contactVo.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contactVo.setColourCode(newColor);
        // Marked unknown so it stays apart from saved contacts, and written through
        // upsertContactFromServer, the same path updateRoster uses.
        contactVo.setIsActiveType("unknown_contact");
        DataManager.rosterManager.upsertContactFromServer(contactVo, "chat");
    }

    /**
     * To store a temporary roster data with the given name when any chat conversations or group
     * member of a group is not present in the contact list.
     *
     * @param jid      user jid of the participant.
     * @param nickName name to store for the contact.
     */
    public static void insertTempRosterWithName(String jid, String nickName) {
        LogMessage.d("88888", "insertTempRosterWithName - roster insertion for jid: " + jid);
        // Same own-jid guard and caller logging as insertTempRoster.
        if (jid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            LogMessage.d("88888", "insertTempRosterWithName - Skipping roster insertion for own jid");
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[1].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[2].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[3].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[4].getMethodName());
            return;
        }

        int[] colors;
        TypedArray colorsArray = MisaRelApplication.getAppContext().getResources().obtainTypedArray(ResourceIds.colour_code);
        colors = new int[colorsArray.length()];

        for (int i = 0; i < colorsArray.length(); i++) {
            colors[i] = colorsArray.getColor(i, -1);
        }

        int randomnum = new Random().nextInt(colors.length);
        int newColor = colors[randomnum];
        colorsArray.recycle();

        Contact contactVo = new Contact();

        contactVo.setJid(Utils.returnEmptyStringIfNull(jid));
        // The name is stored as given, without the empty-string fallback applied to the jid and
        // number.
        contactVo.setNickName(nickName);
        contactVo.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contactVo.setColourCode(newColor);
        // Unlike insertTempRoster, the row is marked live and written through
        // updateOrInsertContact instead of upsertContactFromServer.
        contactVo.setIsActiveType("live_contact");
        DataManager.rosterManager.updateOrInsertContact(contactVo, "chat");
    }

    /**
     * To store a temporary roster data with the given name and image when any chat conversations
     * or group member of a group is not present in the contact list.
     *
     * @param jid         user jid of the participant.
     * @param nickName    name to store for the contact.
     * @param senderImage image to store for the contact.
     */
    public static void insertTempRosterWithImage(String jid, String nickName, String senderImage) {
        LogMessage.d("88888", "insertTempRosterWithName - roster insertion for jid: " + jid);
        if (jid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            LogMessage.d("88888", "insertTempRosterWithName - Skipping roster insertion for own jid");
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[1].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[2].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[3].getMethodName());
            LogMessage.d("88888", Thread.currentThread().getStackTrace()[4].getMethodName());
            return;
        }

        int[] colors;
        TypedArray colorsArray = MisaRelApplication.getAppContext().getResources().obtainTypedArray(ResourceIds.colour_code);
        colors = new int[colorsArray.length()];

        for (int i = 0; i < colorsArray.length(); i++) {
            colors[i] = colorsArray.getColor(i, -1);
        }

        int randomnum = new Random().nextInt(colors.length);
        int newColor = colors[randomnum];
        colorsArray.recycle();

        Contact contactVo = new Contact();

        contactVo.setJid(Utils.returnEmptyStringIfNull(jid));
        contactVo.setNickName(nickName);
        contactVo.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contactVo.setColourCode(newColor);
        // The image is stored as given; otherwise the row is built the same way as in
        // insertTempRosterWithName.
        contactVo.setImage(senderImage);
        contactVo.setIsActiveType("live_contact");
        DataManager.rosterManager.updateOrInsertContact(contactVo, "chat");
    }

    /**
     * To send offline receipts after successful login.
     *
     * @param xmppController used to send the offline receipts.
     * @param connection     connection on which the receipts are sent.
     */
    public void sendOfflineReceipts(XmppController xmppController, XMPPTCPConnection connection) {
        // Reads every stored receipt. Nothing here removes an entry or marks it acknowledged, so
        // the same receipts are sent again on the next call unless something else updates them.
        List<OfflineReceipt> offlineReceiptList = DataManager.mediaManager.getAllOfflineReceipts();
        int total = offlineReceiptList.size();
        String messageType;
        for (int currentIndex = 0; currentIndex < total; currentIndex++) {
            OfflineReceipt offlineReceipt = offlineReceiptList.get(currentIndex);
            messageType = null;
            // Sends at most one receipt per entry, and delivered takes priority. Received=false
            // with seen=false sends only "delivered"; received=true with seen=false sends "seen".
            // A null flag counts as nothing to send, so both null sends nothing.
            if (offlineReceipt.getDoesReceivedReceiptAcknowledged() != null &&
                    !offlineReceipt.getDoesReceivedReceiptAcknowledged()) {
                messageType = "delivered";
            } else if (offlineReceipt.getDoesSeenReceiptAcknowledged() != null
                    && !offlineReceipt.getDoesSeenReceiptAcknowledged()) {
                messageType = "seen";
            }
            if (messageType != null) {
                xmppController.sendMessageReceipt2(connection, offlineReceipt.getMid(), offlineReceipt.getToJid(), messageType, Message.Type.chat);
            }
        }
    }


    /**
     * To update the user profile info.
     *
     * @param context          from which class the function is called.
     * @param profile          profile which has the information of the user.
     * @param needToStoreImage flag to check whether to store image or not
     */
    void updateProfile(Context context, Profile profile, boolean needToStoreImage) {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
        // The branch depends on whether the profile is the signed-in user's own, compared with the
        // stored sender_user_jid. The else-if is the exact opposite of this test, so exactly one
        // branch runs.
        if (!sharedPreferenceManager.getStringFromPreference("sender_user_jid").equals(profile.getJid())) {
            int[] colors;
            TypedArray colorsArray = context.getResources().obtainTypedArray(ResourceIds.colour_code);
            colors = new int[colorsArray.length()];

            for (int i = 0; i < colorsArray.length(); i++) {
                colors[i] = colorsArray.getColor(i, -1);
            }
            int randomnum = new Random().nextInt(colors.length);
            int newColor = colors[randomnum];
            colorsArray.recycle();
            RosterRepository rosterRepository = DataManager.rosterManager;
            // Looked up before the contact is built, so its stored type can decide the nickname
            // below.
            Roster rosterVO = rosterRepository.getRosterByJid(Utils.returnEmptyStringIfNull(profile.getJid()));

            Contact contactVo = new Contact();
            contactVo.setJid(Utils.returnEmptyStringIfNull(profile.getJid()));
            // Each field falls back to an empty string, so null profile values overwrite stored
            // ones with "" rather than leaving them unset.
            contactVo.setNickName(Utils.returnEmptyStringIfNull(profile.getNickName()));
            contactVo.setImage(Utils.returnEmptyStringIfNull(profile.getImage()));
            contactVo.setMobileNumber(Utils.returnEmptyStringIfNull(profile.getMobileNumber()));
            contactVo.setStatus(Utils.returnEmptyStringIfNull(profile.getStatus()));
            contactVo.setEmail(Utils.returnEmptyStringIfNull(profile.getEmail()));
            contactVo.setColourCode(newColor);
            contactVo.setIsActiveType("live_contact");
            contactVo.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(profile.getImagePrivacyFlag()));
            contactVo.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(profile.getStatusPrivacyFlag()));
            contactVo.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(profile.getLastSeenPrivacyFlag()));
            contactVo.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(profile.getMobileNUmberPrivacyFlag()));
            // When the existing row is a local contact, the nickname comes from the stored vCard
            // instead of the server profile. A missing vCard keeps the profile name, but a vCard
            // with a null nickname stores null.
            if (rosterVO != null && "local_contact".equals(rosterVO.getIsActiveType())) {
                Vcard rosterVcard = DataManager.settingsManager.getVcard(profile.getJid());
                contactVo.setIsActiveType("live_contact");
                if (rosterVcard != null) {
                    contactVo.setNickName(rosterVcard.getNickName());
                }
            }
            rosterRepository.upsertContactFromServer(contactVo, "chat");
        } else if (sharedPreferenceManager.getStringFromPreference("sender_user_jid").equals(profile.getJid())) {

            // The own name is stored as given, without the empty-string fallback used for the
            // other keys.
            sharedPreferenceManager.storeStringInPreference("profile_name", profile.getNickName());


            sharedPreferenceManager.storeStringInPreference("profile_image", Utils.returnEmptyStringIfNull(Utils.returnEmptyStringIfNull(profile.getImage())));
            // The mobile number is stored only when non-empty, so an empty or null value in the
            // profile never erases the saved number.
            if (!TextUtils.isEmpty(profile.getMobileNumber())) {
                sharedPreferenceManager.storeStringInPreference("mobile_number", Utils.returnEmptyStringIfNull(profile.getMobileNumber()));
            }

            sharedPreferenceManager.storeStringInPreference("user_status", Utils.returnEmptyStringIfNull(profile.getStatus()));
            sharedPreferenceManager.storeStringInPreference("email", Utils.returnEmptyStringIfNull(profile.getEmail()));
            sharedPreferenceManager.storeStringInPreference("image_privacy_flag", Utils.returnEmptyStringIfNull(profile.getImagePrivacyFlag()));
            sharedPreferenceManager.storeStringInPreference("status_privacy_flag", Utils.returnEmptyStringIfNull(profile.getStatusPrivacyFlag()));
            sharedPreferenceManager.storeStringInPreference("last_seen_privacy_flag", Utils.returnEmptyStringIfNull(profile.getLastSeenPrivacyFlag()));
            sharedPreferenceManager.storeStringInPreference("mobile_number_privacy_flag", Utils.returnEmptyStringIfNull(profile.getMobileNUmberPrivacyFlag()));
            // Applies the status change through StatusUtils as well as storing it under
            // user_status above.
            new StatusUtils().updateUserStatus(profile.getStatus());
        }
        // Broadcast in both branches, so listeners hear about every profile fetch, whether it was
        // the user's own or another contact's.
        Intent intent = new Intent("com.contus.getprofile.callback");
        intent.putExtra("profile", profile);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
