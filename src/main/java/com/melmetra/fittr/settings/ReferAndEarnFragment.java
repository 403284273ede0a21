/*
 * Shows the user's referral code, lets them copy it or share an invite link, and refreshes the
 * stored profile from the server when the view is created. initViews first fills the code from
 * FittrPreferences. The fetchUserProfile response then arrives in this fragment's onResponse,
 * which stores the profile fields in FittrPreferences and shows the code again with the fresh
 * value. Sharing and copying both go through a permission dialog and act only when it reports
 * granted. Sharing builds a long Firebase Dynamic Link that carries the referral code, asks
 * Firebase to shorten it, and opens a share chooser with the short link.
 */
package com.melmetra.fittr.settings;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReferAndEarnFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout shareAppLayout, tapToCopyLayout;
    private TextView tapToCopyView, inviteView;
    private TextView referCodeView;
    /**
     * Set in onCreateView; initViews and the error banners read it, so it must be inflated before
     * either runs.
     */
    private View rootView;
    private Context context;
    private UserInfo userInfo;
    /**
     * A new dialog is created on each share.
     */
    private ProgressDialog progressDialog;
    /**
     * Passes this fragment as the listener, so the result is delivered to onResponse below.
     */
    private void fetchUserProfile() {
        ApiClient.sendJsonRequestWithFlags(context, 1, 0, "https://api.app.example/v8/client/myuserprofile", null, this, false, false);
    }

    private void initViews() {
        shareAppLayout = rootView.findViewById(R.id.share_app);
        shareAppLayout.setOnClickListener(this);

        inviteView = rootView.findViewById(R.id.invite);
        inviteView.setOnClickListener(this);

        tapToCopyView = rootView.findViewById(R.id.tap_to_copy);
        tapToCopyView.setOnClickListener(this);

        tapToCopyLayout = rootView.findViewById(R.id.tap_to_copy_layout);
        tapToCopyLayout.setOnClickListener(this);

        referCodeView = rootView.findViewById(R.id.refer_code);

        // A null or empty stored code shows the null_str resource instead of a blank field.
        if (FittrPreferences.getReferralCode(this.context) != null && !FittrPreferences.getReferralCode(this.context).isEmpty()) {
            referCodeView.setText(FittrPreferences.getReferralCode(this.context));
        } else {
            referCodeView.setText(R.string.null_str);
        }
    }

    // Builds the long invite link, shortens it and opens the share chooser with the short link
    private void shareReferralLink() {
        progressDialog = new ProgressDialog(this.context);
        // Not cancelable, so the user cannot dismiss it with a back press.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppResources.getString(R.string.please_wait));
        progressDialog.show();
        try {
            String appStoreId = FittrPreferences.getAppStoreId(this.context);
            // The referral code travels as the invitedby query parameter of the deep link.
            Uri uri = Uri.parse("https://links.app.example/?invitedby=" + FittrPreferences.getReferralCode(this.context));
            DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(uri).setDomainUriPrefix("https://links.app.example");
            DynamicLink.AndroidParameters androidParameters = new DynamicLink.AndroidParameters.Builder("com.example.app")
                    .build();
            dynamicLinkBuilder.setAndroidParameters(androidParameters);
            DynamicLink.IosParameters iosParameters = new DynamicLink.IosParameters.Builder("com.example.app")
                    .setAppStoreId(appStoreId).build();
            dynamicLinkBuilder.setIosParameters(iosParameters);
            DynamicLink.NavigationInfoParameters navigationParameters = new DynamicLink.NavigationInfoParameters.Builder()
                    .setForcedRedirectEnabled(true).build();
            dynamicLinkBuilder.setNavigationInfoParameters(navigationParameters);
            DynamicLink dynamicLink = dynamicLinkBuilder.buildDynamicLink();
            Uri dynamicLinkUri = dynamicLink.getUri();
            // The ofl fallback is appended by hand to the built long URL, and the result is handed
            // to a new builder as a long link for shortening.
            Uri.Builder builder = dynamicLinkUri.buildUpon().appendQueryParameter("ofl", "https://www.app.example/");
            dynamicLinkUri = builder.build();
            DynamicLink.Builder builder1 = FirebaseDynamicLinks.getInstance().createDynamicLink();
            DynamicLink.Builder builder2 = builder1.setLongLink(dynamicLinkUri);
            // Shortening runs asynchronously; on failure an error banner appears only while the
            // view, context and activity are still usable.
            builder2.buildShortDynamicLink().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (rootView != null && context != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                        AppUtils.showBanner(rootView, context, e.getMessage(), com.shasin.notificationbanner.Banner.ERROR);
                    }
                }
            }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                @Override
                public void onSuccess(ShortDynamicLink linkData) {
                    // The chooser is started only while the host activity is alive, neither
                    // destroyed nor finishing.
                    if (context != null && getHostActivity() != null && !getHostActivity().isDestroyed() && !getHostActivity().isFinishing()) {
                        final Uri deepLink = linkData.getShortLink();
                        final String deepLinkPath = deepLink.getPath();
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        final String appName = "ExampleApp";
                        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                        // The message is the formatted reference text with the code, then a space,
                        // the short link and a newline.
                        final String appReferenceText = AppResources.getFormattedString(R.string.app_reference_text, FittrPreferences.getReferralCode(context)) + " ";
                        String mybody = appReferenceText + linkData.getShortLink() + "\n";
                        intent.putExtra(Intent.EXTRA_TEXT, mybody);
                        startActivity(Intent.createChooser(intent, "choose one"));
                    }
                }
            });
            // This runs as soon as the shortening request is queued, so the dialog closes before
            // either callback fires.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

        } catch (Exception e) {
            // An exception while building the link is shown as a banner when the view, context and
            // activity are still usable.
            if (rootView != null && context != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                AppUtils.showBanner(rootView, context, e.getMessage(), com.shasin.notificationbanner.Banner.ERROR);

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        // Only request code 1 is handled. Gson's LOWER_CASE_WITH_UNDERSCORES policy matches JSON
        // keys to fields by name; for example, a field named referralCode reads the key
        // referral_code.
        if (requestCode == 1) {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            userInfo = gson.fromJson(response.toString(), UserInfo.class);

            // A body that maps to null leaves the preferences and the shown code unchanged.
            if (userInfo != null) {
                FittrPreferences.setUserInfoJson(context, response.toString());
                FittrPreferences.setUserId(context, userInfo.getUserId());
                FittrPreferences.setName(context, userInfo.getName());
                FittrPreferences.setProfilePicture(context, userInfo.getProfilePicture());
                FittrPreferences.setFitPoints(context, userInfo.getFitPoints());
                FittrPreferences.setAdmin(context, userInfo.getIsAdmin());
                FittrPreferences.setCreditValue(context, userInfo.getCreditValue());
                FittrPreferences.setReferralCode(context, userInfo.getReferralCode());
                FittrPreferences.setAppStoreId(context, userInfo.getAppStoreId());
                FittrPreferences.setAndroidVersion(context, userInfo.getAndroidVersion());
                FittrPreferences.setIosVersion(context, userInfo.getIosVersion());
                FittrPreferences.setUserIdName(context, userInfo.getUserName());
                FittrPreferences.setUserDetails(context, response.toString());

                // The coach and personal-trainer flags arrive as integers, and only the value 1 is
                // stored as true.
                int isCoach = userInfo.getIsCoach();
                FittrPreferences.setCoach(context, isCoach == 1);

                int isPersonalTrainer = userInfo.getIsPersonalTrainer();
                FittrPreferences.setPersonalTrainer(context, isPersonalTrainer == 1);

                // Reads the code back from preferences, so the view shows the value that was just
                // stored above.
                if (FittrPreferences.getReferralCode(this.context) != null && !FittrPreferences.getReferralCode(this.context).isEmpty()) {
                    referCodeView.setText(FittrPreferences.getReferralCode(this.context));
                } else {
                    referCodeView.setText(R.string.null_str);
                }
            }
        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onError(int requestCode, JSONObject response) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // share_app and invite take the share path; the three copy ids take the clipboard path;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.share_app:
            case R.id.invite: {
                PermissionDialogHelper.showDialog(((AppCompatActivity) context), 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer args) {
                        shareReferralLink();

                    }
                    @Override
                    public void onDenied(Integer args) {
                    }
                });
                // Logged on every tap, whatever the dialog later reports.
                AnalyticsTracker.logEvent(context, "Refer_And_Earn", "M_Refer_Friend_Click");
                break;
            }
            case R.id.tap_to_copy:
            case R.id.tap_to_copy_layout:
            case R.id.refer_code: {
                PermissionDialogHelper.showDialog(((AppCompatActivity) context), 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer args) {
                        AppUtils.logAnalyticsEvent(context, "Refer_earn_button_tapped", null);
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label comes from the source_text resource, and the clip text is the
                        // stored referral code.
                        ClipData clip = ClipData.newPlainText(getString(R.string.source_text), FittrPreferences.getReferralCode(context));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, AppResources.getString(R.string.copied_successfully_msg), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onDenied(Integer args) {
                    }
                });
                // Logged on every tap, whatever the dialog later reports.
                AnalyticsTracker.logEvent(context, "Refer_And_Earn", "M_Copy_Click");
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // initViews needs rootView from onCreateView, and fetchUserProfile comes after it because
        // onResponse writes to referCodeView.
        initViews();
        fetchUserProfile();
        AnalyticsTracker.logEvent(context, "Refer_And_Earn", "M_Page_View");
    }
}
