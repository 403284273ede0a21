/*
 * Reads phone numbers and display names from a device contacts cursor, turns each valid number
 * into a jid, and gathers one local contact plus roster, vcard and user info entries for each jid.
 * processRetrievedContact resets the shared lists, then hands each parsed number to
 * getContactMobileNumber, which calls addContacts and then updates the local contact list. Because
 * the roster lists and the local contact list are grown and replaced under the same rules, index i
 * in each refers to the same jid. When a jid appears twice, checkContactAscOrder keeps the entry
 * whose name sorts first. The joined names are stored in preferences, and the entries are saved
 * only when the roster list is non-empty.
 */
package com.talvotra.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.talvotra.ResourceIds;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.UserInfoMirrorFly;
import com.talvotra.model.Vcard;
import com.talvotra.models.LocalContact;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.IntStream;

import kotlin.text.Regex;

/**
 * Retrieves device contacts and converts the contacts into users
 * so as to display the users in contacts screen.
 *
 */
public final class DeviceContactOperation {

    /**
     * Used to hold device contacts.
     */
    private List<LocalContact> getMobileNumber;

    /**
     * Used to hold users.
     */
    private List<Roster> rosterList;

    /**
     * Used to hold the vcards of the users.
     */
    private List<Vcard> vcardList;

    /**
     * Used to hold the user info of the users.
     */
    private List<UserInfoMirrorFly> userInfoList;

    /**
     * Used to hold the current user's jid.
     */
    private String userJid;

    /**
     * Names of the contacts, stored joined in the preferences.
     */
    private final List<String> getUserName;

    private final String TAG = DeviceContactOperation.class.getSimpleName();

    /**
     * Only the name list is built here, so processRetrievedContact must run before any method that
     * reads the other lists or userJid.
     */
    public DeviceContactOperation() {

        getUserName = new ArrayList<>();
    }

    /**
     * Converts the retrieved device contacts into users and stores them.
     */
    public List<LocalContact> processRetrievedContact(final Cursor phoneContacts,
                                                      final Context context) {
        // Fresh lists on every call, so results never carry over between runs, but getUserName
        // keeps names from earlier calls on the same instance.
        getMobileNumber = new ArrayList<>();
        rosterList = new ArrayList<>();
        vcardList = new ArrayList<>();
        userInfoList = new ArrayList<>();

        TypedArray colors = context.getResources()
                .obtainTypedArray(ResourceIds.colour_code);
        userJid = SharedPreferenceManager.instance.getStringFromPreference("sender_user_jid");
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        // The stored country code is the default region for numbers without a leading plus,
        // falling back to "IN" when the preference is empty.
        final String countryCode = SharedPreferenceManager.instance.getStringFromPreference("countryCode").length() > 0 ?
                SharedPreferenceManager.instance.getStringFromPreference("countryCode") : "IN";
        while (phoneContacts.moveToNext()) {
            //Get the phone number
            String phoneNumbers = phoneContacts.getString(phoneContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // Numbers containing '*' are skipped before parsing.
            if (phoneNumbers.contains("*")) {
                LogMessage.d("DeviceContactOperation", "Invalid PhoneNumber: " + phoneNumbers);
                continue;
            }

            try {
                // A leading international "00" becomes "+", so "0044 20..." parses as "+44 20...".
                String validPhoneNumber = new Regex("^00+").replace(phoneNumbers, "+");
                // Leading trunk zeros are then dropped, so "09876543210" parses as "9876543210" in
                // the default region.
                validPhoneNumber = new Regex("^0+").replace(validPhoneNumber, "");
                Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(validPhoneNumber, countryCode);

                // The number is parsed again from its national digits in the region its country
                // code maps to, so the later validity check uses that region rather than the
                // default.
                final String actualCountryCode = phoneUtil.getRegionCodeForCountryCode(phoneNumberProto.getCountryCode());
                phoneNumberProto = phoneUtil.parse(String.valueOf(phoneNumberProto.getNationalNumber()), actualCountryCode);
                String name = phoneContacts.getString(phoneContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                getContactMobileNumber(context, name, phoneUtil, phoneNumberProto);
            } catch (Exception e) {
                // Any parse failure is logged and only that contact is skipped.
                LogMessage.e("ChatSdk", e);
            }
        }
        colors.recycle();
        phoneContacts.close();
        // Names are joined with commas, which is why getContactMobileNumber strips commas from
        // each name.
        SharedPreferenceManager.instance.storeStringInPreference("mobile_name", TextUtils.join(",", getUserName));
        // The three lists are filled together in addContacts, so a non-empty roster list means
        // vcards and user info are present too.
        if (!rosterList.isEmpty()) {
            DataManager.rosterManager.insertOrReplaceRosters(rosterList);
            DataManager.settingsManager.saveVcards(vcardList);
            DataManager.settingsManager.saveUserInfoMirrors(userInfoList);
        } else {
            LogMessage.d(TAG, "No new contacts found");
        }
        return getMobileNumber;
    }

    /**
     * Invalid numbers and empty names add nothing. For "+919876543210" the number becomes
     * "919876543210" and the jid becomes "919876543210@" followed by the domain.
     */
    private void getContactMobileNumber(Context context, String name, final PhoneNumberUtil phoneUtil, final Phonenumber.PhoneNumber phoneNumberProto) {
        if (phoneUtil.isValidNumber(phoneNumberProto)) {
            if (name.length() > 0) {
                String formattedNumber = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);// get
                // the
                // Carrier
                // proper
                // number
                // format
                String number = formattedNumber.replace("+", "");
                String contactName = name.replace(",", "");
                String contactJid = number + "@" + Constants.getDomain(context);
                // addContacts runs before the local list is updated, so both methods see the same
                // list state when they decide whether the jid is new.
                addContacts(contactJid, name, number);
                // Skips the current user's own jid.
                if (!userJid.equals(contactJid)) {
                    LocalContact localContact = new LocalContact(contactName, number);
                    localContact.setJid(contactJid);
                    boolean isNewUser = getMobileNumber.stream().noneMatch(e -> contactJid.equals(e.jid));
                    if (isNewUser) {
                        getMobileNumber.add(localContact);
                        getUserName.add(contactName);
                    } else if (checkContactAscOrder(contactJid, name)) {
                        int userIndex = IntStream.range(0, getMobileNumber.size())
                                .filter(i -> contactJid.equals(getMobileNumber.get(i).jid))
                                .findFirst()
                                .orElse(-1);
                        // The index cannot be -1 here, because this branch runs only when a
                        // matching jid exists.
                        getMobileNumber.set(userIndex, localContact);
                        getUserName.set(userIndex, contactName);
                    }
                }
            }
        }
    }

    /**
     * Add the contact to user Roster class if contact is not available in the same roster
     */
    private void addContacts(String jid, String nickname, String mobileNo) {
        if (!userJid.equals(jid)) {
            // The stored roster for this jid supplies block, mute, active type, colour, status and
            // image, so rebuilding from contacts keeps those settings.
            Roster existingRoster = DataManager.rosterManager.getRosterByJid(jid);
            Roster newRoster = new Roster();
            UserInfoMirrorFly userInfoMirrorFly = new UserInfoMirrorFly();
            Vcard vcard = new Vcard();

            newRoster.setJid(jid);
            newRoster.setIsActiveType("local_contact");
            newRoster.setIsMute(false);
            newRoster.setIsBlock(false);
            newRoster.setIsBlockedMe(false);
            newRoster.setRosterType("chat");

            if (null != existingRoster) {
                newRoster.setIsBlock(existingRoster.getIsBlock());
                newRoster.setIsMute(existingRoster.getIsMute());
                newRoster.setIsBlockedMe(existingRoster.getBlockedMe());
                newRoster.setIsActiveType(existingRoster.getIsActiveType());
                newRoster.setColourCode(existingRoster.getColourCode());
                userInfoMirrorFly.setStatus(existingRoster.getVcard().getUserInfo().getStatus());
                vcard.setImage(existingRoster.getVcard().getImage());
            } else {
                LogMessage.d(TAG, "new user: " + jid);
            }
            vcard.setJid(jid);
            vcard.setNickName(nickname);

            userInfoMirrorFly.setJid(jid);
            userInfoMirrorFly.setMobileNo(Utils.getFormattedPhoneNumber(mobileNo));

            // This checks the local contact list, not rosterList. The two lists are kept in step,
            // so new jids append and duplicates replace at the same index.
            boolean isNewUser = getMobileNumber.stream().noneMatch(e -> jid.equals(e.jid));
            //Check whether the contact is already in the list or not
            if (isNewUser) {
                rosterList.add(newRoster);
                vcardList.add(vcard);
                userInfoList.add(userInfoMirrorFly);
            } else {
                if (checkContactAscOrder(jid, nickname)) {
                    int userIndex = IntStream.range(0, getMobileNumber.size())
                            .filter(i -> jid.equals(getMobileNumber.get(i).jid))
                            .findFirst()
                            .orElse(-1);
                    // userIndex is the local contact list's position for this jid, which is also
                    // its position in the three roster lists.
                    rosterList.set(userIndex, newRoster);
                    vcardList.set(userIndex, vcard);
                    userInfoList.set(userIndex, userInfoMirrorFly);
                }
            }
        }
    }

    /**
     * Returns whether the stored contact with the given jid has a name
     * that sorts after the given nick name.
     */
    private boolean checkContactAscOrder(String userJid, String userNickName) {
        // Throws NoSuchElementException if no stored contact has this jid. Both callers call it
        // only after finding one.
        return getMobileNumber.stream().filter(user -> userJid.equals(user.jid)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."))
                .getname().compareTo(userNickName) > 0;
    }
}
