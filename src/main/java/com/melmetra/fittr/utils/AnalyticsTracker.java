/*
 * Sends the app's analytics to CleverTap and, for a few identity fields, to Firebase Analytics and
 * Crashlytics. The static methods of the outer class only forward to the single Events instance,
 * which does the work. Event methods build a HashMap of named properties, add the user's role (and
 * for some, enrollment state) read from the user info JSON in FittrPreferences, then push the map
 * as a CleverTap event. Profile methods instead build a property map from stored user or profile
 * JSON and push it to the CleverTap profile. Methods that call onUserLogin set the CleverTap
 * identity, while pushProfile writes to the profile already in use.
 */
package com.melmetra.fittr.utils;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.login.model.Login;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class AnalyticsTracker {

    /**
     * Used both as the id and as the visible name of the campaign notification channel; it is
     * private and only read in this class.
     */
    private static String campaignName = "Campaign";

    /**
     * Events has a private constructor, so this is its only instance; Companion points to the same
     * object, so calls through either name reach the same code.
     */
    public static final Events events = new Events();
    public static final Events Companion = events;

    public static final String getCampaignName() {
        return campaignName;
    }

    /**
     * logEvent, both trackEvent overloads, logEventWithParams, trackEventWithParams and
     * trackEventWithProperties are aliases: each forwards its arguments unchanged to an Events
     * method, so they differ only in name.
     */
    public static final void logEvent(Context context, String screen_name, String event) {
        AnalyticsTracker.events.trackEvent(context, screen_name, event);
    }

    public static final void logEventWithParams(Context context, String screen_name, String event, HashMap<String, Object> args) {
        AnalyticsTracker.events.trackEventWithParams(context, screen_name, event, args);
    }

    public static final void trackEvent(Context context, String screen_name, String event) {
        AnalyticsTracker.events.trackEvent(context, screen_name, event);
    }

    public static final void trackEvent(Context context, String screen_name, String event, HashMap<String, Object> args) {
        AnalyticsTracker.events.trackEventWithParams(context, screen_name, event, args);
    }

    public static final void trackEventWithParams(Context context, String screen_name, String event, HashMap<String, Object> args) {
        AnalyticsTracker.events.trackEventWithParams(context, screen_name, event, args);
    }

    public static final void trackEventWithProperties(Context context, String screen_name, String event, HashMap<String, Object> args) {
        AnalyticsTracker.events.trackEventWithParams(context, screen_name, event, args);
    }

    /**
     * Forwards to trackCoachSelected, which adds role and enrollment flags before the push.
     */
    public static final void logCoachSelected(Context context, int coachId, String coachName, String tierName, int tierId) {
        AnalyticsTracker.events.trackCoachSelected(context, coachId, coachName, tierName, tierId);
    }

    public static final void trackInfosheetSaved(Context context) {
        AnalyticsTracker.events.trackInfosheetSaved(context);
    }

    public static final class Events {

        private Events() {
        }

        /**
         * Creates the high-importance channel for campaign notifications through CleverTap's
         * helper. The annotation only silences API-level checks and does not test the device
         * version at run time, so the caller decides when this runs.
         */
        @TargetApi(Build.VERSION_CODES.O)
        public final void createNotificationChannel(Context context) {
            String campaignName = getCampaignChannelId();
            // When no application instance exists, a fixed English description is used instead of
            // the string resource.
            String description = FittrApplication.getInstance() != null ? ResourceUtils.Companion.resolveString(R.string.campaign_channel_description) : "Notifications for campaign";
            CleverTapAPI.createNotificationChannel(context.getApplicationContext(), campaignName, campaignName, description, NotificationManager.IMPORTANCE_HIGH, false);
        }

        public final String getCampaignChannelId() {
            return getCampaignName();
        }

        /**
         * Passes a fresh empty map, so the pushed properties are only the role and screen name
         * that trackEventWithParams adds.
         */
        public final void trackEvent(Context context, String screen_name, String event) {
            trackEventWithParams(context, screen_name, event, new HashMap<>());
        }

        /**
         * Writes into the caller's map: User_Role and Screen_Name are put into args before the
         * push, replacing any values already under those keys. With null args nothing is added and
         * null is handed to pushEvent as is.
         */
        public final void trackEventWithParams(Context context, String screen_name, String event, HashMap<String, Object> args) {

            // Gson returns null when no user info JSON is stored, and then no role is added.
            UserInfo userInfo = new Gson().fromJson(FittrPreferences.getUserInfoJson(context), UserInfo.class);

            if (userInfo != null) {
                // A coach or a personal trainer counts as Coach; e.g. isCoach 0 and
                // isPersonalTrainer 1 gives Coach, both 0 gives User.
                if ((userInfo.getIsCoach() == 1) || (userInfo.getIsPersonalTrainer() == 1)) {
                    if (args != null) {
                        args.put("User_Role", "Coach");
                    }
                } else {
                    if (args != null) {
                        args.put("User_Role", "User");
                    }
                }
            }
            if (screen_name != null) {
                if (args != null) {
                    args.put("Screen_Name", screen_name);
                }
            }
            // Without a CleverTap default instance the event is dropped silently.
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.pushEvent(event, args);
            }

            String arg = new Gson().toJson(args);
            String logText = event + "- " + arg;
        }

        /**
         * Coach and tier ids go out as integers, while the names stay strings.
         */
        public final void trackCoachSelected(Context context, int coachId, String coachName, String tierName, int tierId) {

            HashMap<String, Object> args = new HashMap<>();
            args.put("Coach_Id", coachId);
            args.put("Coach_Name", coachName);
            args.put("Tier_Name", tierName);
            args.put("Tier_Id", tierId);

            trackEventWithUserRole(context, "M_Coach_Selected_View", args);
        }

        /**
         * onUserLogin switches to or creates the CleverTap profile for this Identity.
         * pushCustomerIdUpdate instead writes Identity onto the current profile through
         * pushProfile. Both pass the given context directly rather than its application context.
         */
        public final void pushCustomerId(Context context, String id) {

            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context);
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.onUserLogin(java.util.Collections.singletonMap("Identity", id));
            }
        }

        public final void pushCustomerIdUpdate(Context context, String id) {

            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context);
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.pushProfile(java.util.Collections.singletonMap("Identity", id));
            }
        }

        /**
         * Works like trackEventWithParams but adds Is_Enrolled and no Screen_Name. The callers in
         * this class each pass a newly built map, so writing into args changes no shared state.
         */
        public final void trackEventWithUserRole(Context context, String event, HashMap<String, Object> args) {

            UserInfo userInfo = new Gson().fromJson(FittrPreferences.getUserInfoJson(context), UserInfo.class);
            if (userInfo != null) {
                if ((userInfo.getIsCoach() == 1) || (userInfo.getIsPersonalTrainer() == 1)) {
                    if (args != null) {
                        args.put("User_Role", "Coach");
                    }
                } else {
                    if (args != null) {
                        args.put("User_Role", "User");
                    }
                }

                // Is_Enrolled is true only when the flag is exactly 1; any other value, such as 0
                // or 2, gives false.
                if (userInfo.getIsCurrentlyEnrolled() == 1) {
                    if (args != null) {
                        args.put("Is_Enrolled", true);
                    }
                } else {
                    if (args != null) {
                        args.put("Is_Enrolled", false);
                    }
                }
            }
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.pushEvent(event, args);
            }

        }

        /**
         * Is_Coach is the caller's flag, while User_Role comes from stored user info, so the two
         * can differ when that info is absent or out of date.
         */
        public final void trackLogin(Context context, String userId, boolean isCoach) {

            HashMap<String, Object> args = new HashMap<>();
            args.put("User_Id", userId);
            args.put("Is_Coach", isCoach);

            trackEventWithUserRole(context, "Login", args);
        }

        /**
         * Page views go through trackEvent, so they carry only the role and the screen name.
         */
        public final void trackPageView(Context context, String screenName) {

            trackEvent(context, screenName, "M_Page_View");
        }

        /**
         * The screen is fixed to Home, whatever screen shows the banner.
         */
        public final void trackBannerClick(Context context, String bannerId) {

            HashMap<String, Object> args = new HashMap<>();
            args.put("Banner_Id", bannerId);

            trackEventWithParams(context, "Home", "M_Banner_Click", args);
        }

        /**
         * Sends the goal, level and diet of the infosheet just stored in the preferences to the
         * profile, under the keys setFullUserProperties uses; empty values are left out.
         */
        public final void trackInfosheetSaved(Context context) {

            // Returns without pushing when no infosheet is stored; the check further down also
            // stops the push when all three values are empty.
            InfosheetResponse infosheet = FittrPreferences.getInfosheetResponse(context);
            if (infosheet == null) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            String fitnessGoal = infosheet.getFitnessGoal();
            if (fitnessGoal != null && fitnessGoal.length() > 0) {
                params.put("Fitness_Goals", fitnessGoal);
            }
            String fitnessLevel = infosheet.getFitnessLevel();
            if (fitnessLevel != null && fitnessLevel.length() > 0) {
                params.put("Fitness_Level", fitnessLevel);
            }
            String dietType = infosheet.getDietType();
            if (dietType != null && dietType.length() > 0) {
                params.put("Diet_Preference", dietType);
            }
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            if (clevertapDefaultInstance != null && !params.isEmpty()) {
                clevertapDefaultInstance.pushProfile(params);
            }
        }

        /**
         * Every key except Failure_Reason is always present, even when its value is null.
         * Transaction_Date is the device time when this method runs.
         */
        public final void trackPaidTransaction(Context context, boolean transactionStatus, String failureReason, String paymentGateway, float amount, String currencyCode, String transactionId, String transactionFlag, String coachId, String coachName, String tierName, String packageName, String packageId, String tierId) {

            HashMap<String, Object> args = new HashMap<>();
            args.put("Success_Status", transactionStatus);
            // Failure_Reason is added only for a failed transaction that has a reason; a
            // successful one never carries it, even if a reason is passed.
            if (!transactionStatus && failureReason != null) {
                args.put("Failure_Reason", failureReason);
            }
            args.put("Payment_Gateway", paymentGateway);
            // Amount stays a float, so a price such as 499.99 is sent as the nearest float value.
            args.put("Amount", amount);
            args.put("Transaction_Date", new java.util.Date());
            args.put("Currency_Code", currencyCode);
            args.put("Transaction_Id", transactionId);
            args.put("Transaction_Flag", transactionFlag);
            args.put("Coach_Id", coachId);
            args.put("Coach_Name", coachName);
            args.put("Tier_Name", tierName);
            args.put("Package_Name", packageName);
            args.put("Package_Id", packageId);
            args.put("Tier_Id", tierId);

            trackEventWithUserRole(context, "M_Paid_Transaction", args);
        }

        /**
         * The keyword goes out as given, together with the tab and group it was searched under.
         */
        public final void trackSearch(Context context, String keyword, String underTab, String searchGroup) {

            HashMap<String, Object> args = new HashMap<>();
            args.put("Keyword", keyword);
            args.put("Under_Tab", underTab);
            args.put("Search_Group", searchGroup);

            trackEventWithUserRole(context, "Search", args);
        }

        /**
         * Null arguments are left out of the map rather than sent as null; isCoach is a Boolean
         * object, so it too can be absent.
         */
        public final void trackSignUp(Context context, String provider, String userId, Boolean isCoach, String email, String name) {

            HashMap<String, Object> params = new HashMap<>();

            if (provider != null) {
                params.put("Provider", provider);
            }
            if (userId != null) {
                params.put("User_Id", userId);
            }
            if (isCoach != null) {
                params.put("Is_Coach", isCoach.booleanValue());
            }
            if (email != null) {
                params.put("Email", email);
            }
            if (name != null) {
                params.put("Name", name);
            }

            trackEventWithUserRole(context, "Sign_Up", params);
        }

        /**
         * Comment and like events share the same four post keys. The like event adds Is_Liked and
         * is sent for unliking as well, with false.
         */
        public final void trackPostComment(Context context, String postId, String categoryOfPost, String postAuthorId, String groupId) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("Post_Id", postId);
            params.put("Category_Of_Post", categoryOfPost);
            params.put("Post_Author_Id", postAuthorId);
            params.put("Group_Id", groupId);

            trackEventWithUserRole(context, "M_Reaction_Comments", params);
        }

        public final void trackPostLike(Context context, String postId, String categoryOfPost, String postAuthorId, boolean isLiked, String groupId) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("Post_Id", postId);
            params.put("Category_Of_Post", categoryOfPost);
            params.put("Post_Author_Id", postAuthorId);
            params.put("Is_Liked", isLiked);
            params.put("Group_Id", groupId);

            trackEventWithUserRole(context, "M_Reaction_Likes", params);
        }

        /**
         * One click sends two separate events, M_ and T_ prefixed, each with its own role and
         * screen name.
         */
        public final void trackCalculateClick(Context context, String screenName) {

            trackEvent(context, screenName, "M_Calculate_Click");
            trackEvent(context, screenName, "T_Calculate_Click");
        }

        /**
         * Runs only for a logged-in user. Each non-null value goes to Firebase Analytics, as the
         * user id or a user property, and to Crashlytics as a custom key with the same name. A
         * null value leaves whatever was set earlier in place.
         */
        public final void setUserProperties(Context context) {

            if (FittrPreferences.isLoggedIn(context)) {
                String value = FittrPreferences.getUserId(context);
                if (value != null) {
                    FirebaseAnalytics.getInstance(context).setUserId(value);
                    FirebaseCrashlytics.getInstance().setCustomKey("userId", value);
                }
                String value1 = FittrPreferences.getEmail(context);
                if (value1 != null) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("email", value1);
                    FirebaseCrashlytics.getInstance().setCustomKey("email", value1);
                }
                String value2 = FittrPreferences.getName(context);
                if (value2 != null) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("name", value2);
                    FirebaseCrashlytics.getInstance().setCustomKey("name", value2);
                }
                String value3 = FittrPreferences.getUserUuid(context);
                if (value3 != null) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("uuid", value3);
                    FirebaseCrashlytics.getInstance().setCustomKey("uuid", value3);
                }

            }
        }

        /**
         * Builds the CleverTap login profile from a Login response and leaves out null fields;
         * Is_Coach is true only when isCoach() returns 1.
         */
        public final void setLoginUserProperties(Context context, Login userInfo) {

            HashMap<String, Object> params = new HashMap<>();

            String userName = userInfo.getUserName();
            if (userName != null) {
                params.put("Name", userName);
            }
            String userId = userInfo.getUserId();
            if (userId != null) {
                params.put("Identity", userId);
            }
            String email = userInfo.getEmail();
            if (email != null) {
                params.put("Email", email);
            }
            String phone = userInfo.getPhone();
            if (phone != null) {
                params.put("Phone", phone);
            }

            params.put("Is_Coach", userInfo.isCoach() == 1);

            pushUserProperties(context, params);
        }

        /**
         * Uses onUserLogin rather than pushProfile, so the Identity in the map selects which
         * CleverTap profile receives the other values.
         */
        public final void pushUserProperties(Context context, HashMap<String, Object> userInfo) {

            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.onUserLogin(userInfo);
            }

        }

        /**
         * Hands the push token to CleverTap so it can send push messages to this device; the true
         * argument registers the token.
         */
        public final void setPushToken(Context context, String token) {

            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.pushFcmRegistrationId(token, true);
            }

        }

        /**
         * Pushes the full user record stored as user details to the current CleverTap profile.
         * This is a different preferences entry from the user info the event methods read. Later
         * puts replace earlier ones under the same key, so the order of the steps below decides
         * which source wins.
         */
        public final void setFullUserProperties(Context context) {

            UserInfo userInfo = new Gson().fromJson(FittrPreferences.getUserDetails(context), UserInfo.class);

            if (userInfo != null) {
                HashMap<String, Object> params = new HashMap<>();
                String name = userInfo.getName();
                if (name != null) {
                    params.put("Name", name);
                }

                String userId = userInfo.getUserId();
                if (userId != null) {
                    params.put("Identity", userId);
                }

                String userPhone = userInfo.getPhone();
                if (userPhone != null) {
                    params.put("Phone", userPhone);
                }

                // Boolean flags like this one are always sent, and are true only for the value 1.
                params.put("Is_Currently_Enrolled", userInfo.getIsCurrentlyEnrolled() == 1);

                String gender = userInfo.getGender();
                if (gender != null) {
                    // Gender is matched ignoring case, e.g. MALE becomes M. Any other text is not
                    // sent.
                    if (StringsKt.equals(gender, "male", true)) {
                        params.put("Gender", "M");
                    } else if (StringsKt.equals(gender, "female", true)) {
                        params.put("Gender", "F");
                    }
                }

                String stringDate = userInfo.getDob();
                // Blank dates are skipped, and so are dates for which parseDate with yyyy-MM-dd
                // returns null. The Date object itself is pushed, not the text.
                if (stringDate != null && !StringsKt.isBlank(stringDate)) {
                    Date date = AppUtils.parseDate(stringDate, "yyyy-MM-dd");
                    if (date != null) {
                        params.put("Dob", date);
                    }
                }

                String referralCode = userInfo.getReferralCode();
                if (referralCode != null) {
                    params.put("Referral_Code", referralCode);
                }

                // Height and weight are sent only when positive, so a stored 0 is left out.
                Number height = userInfo.getHeight();
                if (height != null) {
                    float heightData = height.floatValue();
                    if (heightData > 0) {
                        params.put("Height", heightData);
                    }
                }

                Number weight = userInfo.getWeight();
                if (weight != null) {
                    float weightData = weight.floatValue();
                    if (weightData > 0) {
                        params.put("Weight", weightData);
                    }
                }

                params.put("Is_Coach", userInfo.getIsCoach() == 1);

                String photo = userInfo.getProfilePicture();
                if (photo != null) {
                    params.put("Photo", photo);
                }

                // The counts are truncated to int before they are sent, so 12.7 becomes 12.
                Number followers = userInfo.getFollowersCount();
                if (followers != null) {
                    int follower_count = followers.intValue();
                    params.put("Followers", follower_count);
                }

                Number followings = userInfo.getFollowingCount();
                if (followings != null) {
                    int following_count = followings.intValue();
                    params.put("Following", following_count);
                }

                params.put("Fitcoins", userInfo.getFitPoints());

                // The user's own level and diet are written first, and the infosheet checks below
                // overwrite Fitness_Level and Diet_Preference when the infosheet value is
                // non-empty. E.g. own level Beginner with infosheet level Advanced sends Advanced;
                // an empty infosheet level keeps Beginner.
                CharSequence fitnessLevel = userInfo.getFitnessLevel();
                if (fitnessLevel != null) {
                    boolean fitnessData = fitnessLevel.length() > 0;
                    if (fitnessData) {
                        params.put("Fitness_Level", fitnessLevel);
                    }
                }

                String dietPreference = userInfo.getDietType();
                if (dietPreference != null) {
                    params.put("Diet_Preference", dietPreference);
                }


                ArrayList<String> interests = userInfo.getInterests();
                if (interests != null) {
                    params.put("Interests", interests);
                }

                String profilePicture = userInfo.getProfilePicture();
                if (profilePicture != null) {
                    params.put("Photo", profilePicture);
                }

                // Fitness_Goals comes only from the infosheet, and only when it is non-empty.
                InfosheetResponse infosheetResponse = userInfo.getInfosheetResponse();
                if (infosheetResponse != null) {
                    CharSequence fitnessGoals = infosheetResponse.getFitnessGoal();
                    if (fitnessGoals != null) {
                        boolean fitnessGoalsData = fitnessGoals.length() > 0;
                        if (fitnessGoalsData) {
                            params.put("Fitness_Goals", fitnessGoals);
                        }
                    }
                }

                InfosheetResponse infosheetFitnessResponse = userInfo.getInfosheetResponse();
                if (infosheetFitnessResponse != null) {
                    CharSequence infosheetFitnessLevel = infosheetFitnessResponse.getFitnessLevel();
                    if (infosheetFitnessLevel != null) {
                        boolean infosheetFitnessLevelData = infosheetFitnessLevel.length() > 0;
                        if (infosheetFitnessLevelData) {
                            params.put("Fitness_Level", infosheetFitnessLevel);
                        }
                    }
                }

                InfosheetResponse infosheetDietResponse = userInfo.getInfosheetResponse();
                if (infosheetDietResponse != null) {
                    CharSequence infosheetDietType = infosheetDietResponse.getDietType();
                    if (infosheetDietType != null) {
                        boolean infosheetDietTypeData = infosheetDietType.length() > 0;
                        if (infosheetDietTypeData) {
                            params.put("Diet_Preference", infosheetDietType);
                        }
                    }
                }

                // The creation and enrolment dates are pushed as the stored strings, unparsed,
                // unlike Dob.
                String creationDate = userInfo.getCreatedAt();
                if (creationDate != null) {
                    params.put("Account_Creation_Date", creationDate);
                }

                params.put("Is_Phone_Verified", userInfo.getIsPhoneVerified() == 1);
                params.put("Is_Email_Verified", userInfo.getIsEmailVerified() == 1);
                Number reviewPostedFlag = userInfo.getReviewPosted();
                if (reviewPostedFlag != null) {
                    int reviewPostedFlagData = reviewPostedFlag.intValue();
                    params.put("Review_Posted_Flag", reviewPostedFlagData);
                }

                params.put("Is_Pt_Trainer", userInfo.getIsPersonalTrainer() == 1);
                params.put("Is_Pt_Enrolled", userInfo.getIsptEnrolled() == 1);

                // Coach_Tier is sent only when isCoach is 1, so being a personal trainer alone
                // does not count. A blank tier is also left out.
                if (userInfo.getIsCoach() == 1) {
                    String coachTier = userInfo.getCoachTier();
                    if (coachTier != null && !StringsKt.isBlank(coachTier)) {
                        params.put("Coach_Tier", coachTier);
                    }
                }

                String startDate = userInfo.getLastEnrolmentStartDate();
                if (startDate != null) {
                    params.put("Last_Enrolment_Start_Date", startDate);
                }

                String endDate = userInfo.getLastEnrolmentEndDate();
                if (endDate != null) {
                    params.put("Last_Enrolment_End_Date", endDate);
                }

                String trainerName = userInfo.getLastTrainerName();
                if (trainerName != null) {
                    params.put("Last_Trainer_Name", trainerName);
                }


                // pushProfile writes these values to the profile already active in CleverTap
                // rather than logging in as onUserLogin does.
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
                if (clevertapDefaultInstance != null) {
                    clevertapDefaultInstance.pushProfile(params);
                }

            }

        }

        /**
         * Does the same kind of profile push as setFullUserProperties, but from the stored profile
         * JSON. It fills fewer keys and takes Fitness_Goals from the profile's own goal.
         */
        public final void setProfileProperties(Context context) {

            ProfileDetails profileData = new Gson().fromJson(FittrPreferences.getUserProfile(context), ProfileDetails.class);

            if (profileData != null) {
                Profile profile = profileData.getProfile();
                if (profile != null) {
                    Map<String, Object> userParams = new HashMap<>();
                    Number followers = profile.getFollowers();
                    if (followers != null) {
                        int followerData = followers.intValue();
                        userParams.put("Followers", followerData);
                    }
                    Number followings = profile.getFollowings();
                    if (followings != null) {
                        int followingData = followings.intValue();
                        userParams.put("Following", followingData);
                    }

                    String photo = profile.getProfilePicture();
                    if (photo != null) {
                        userParams.put("Photo", photo);
                    }
                    // Height and weight are primitives here, so only the positive check applies.
                    float height = profile.getHeight();
                    if (height > 0)
                        userParams.put("Height", height);

                    float weight = profile.getWeight();
                    if (weight > 0)
                        userParams.put("Weight", weight);

                    CharSequence goal = profile.getGoal();
                    if (goal != null) {
                        boolean goalData = goal.length() > 0;
                        if (goalData)
                            userParams.put("Fitness_Goals", goal);
                    }

                    CharSequence level = profile.getFitnessLevel();
                    if (level != null) {
                        boolean levelData = level.length() > 0;
                        if (levelData)
                            userParams.put("Fitness_Level", level);
                    }

                    java.util.List<String> interests = profile.getInterests();
                    if (interests != null)
                        userParams.put("Interests", interests);

                    userParams.put("Fitcoins", profile.getCredit());

                    String userName = profile.getName();
                    if (userName != null)
                        userParams.put("Name", userName);

                    String userId = profile.getUserId();
                    if (userId != null)
                        userParams.put("Identity", userId);

                    String phone = profile.getPhone();
                    if (phone != null)
                        userParams.put("Phone", phone);

                    String gender = profile.getGender();
                    if (gender != null) {
                        if (StringsKt.equals(gender, "male", true)) {
                            userParams.put("Gender", "M");
                        } else if (StringsKt.equals(gender, "female", true)) {
                            userParams.put("Gender", "F");
                        }
                    }

                    // The date of birth is parsed with yyyy-MM-dd before it is put, so the profile
                    // receives a Date, not text.
                    String dob = profile.getDob();
                    if (dob != null) {
                        Date date = AppUtils.parseDate(dob, "yyyy-MM-dd");
                        userParams.put("Dob", date);
                    }

                    // Is_Coach and the verified flags are always sent, and are true only for the
                    // value 1.
                    userParams.put("Is_Coach", profile.getIsCoach() == 1);
                    String dietType = profile.getDietType();
                    if (dietType != null)
                        userParams.put("Diet_Preference", dietType);

                    userParams.put("Is_Phone_Verified", profile.getIsPhoneVerified() == 1);
                    userParams.put("Is_Email_Verified", profile.getIsEmailVerified() == 1);

                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());

                    if (clevertapDefaultInstance != null) {
                        clevertapDefaultInstance.pushProfile(userParams);
                    }

                }
            }

        }
    }
}
