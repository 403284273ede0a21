/*
 * Shows one coach card for a user's plan. Companion.newInstance packs a UserPackage, a
 * UserPackageData and a client flag into the fragment arguments. onViewCreated unpacks them, wires
 * click handling through bindClickListeners and, when the plan flag is set, fills in names, expiry
 * text, picture and button visibility through bindPackageDetails. isClient picks the data source:
 * the profile inside packageData, or the trainer fields of userPackage. Chat, email, call, review
 * and help actions open PermissionDialogHelper first and act only in onGranted, using the context
 * kept since onAttach.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.charts.viewmodel.EmptyViewModel;
import com.melmetra.fittr.databinding.MyCoachCellBinding;
import com.melmetra.fittr.enrolment.activity.CoachListActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.feedback.feedback_views.FeedbackActivity;
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.timeslot.ui.SelectCallDialog;
import com.melmetra.fittr.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for several of its own views and dispatches those clicks by view id
 * in onClick; other views get anonymous listeners.
 */
public final class MyCoachFragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the "package" argument; bindClickListeners and onViewCreated call isMyPlanFlag on
     * it without a null check, so the arguments are expected to carry it.
     */
    private UserPackage userPackage;

    /**
     * Read from the "package_data" argument; only the isClient paths use it, to reach the client's
     * profile.
     */
    private UserPackageData packageData;

    /**
     * Chooses whose details are shown and acted on: true uses packageData's profile, false uses
     * the trainer fields of userPackage.
     */
    private boolean isClient;

    /**
     * Saved in onAttach, so listeners that fire later can start activities and load images without
     * asking the fragment for its context.
     */
    private Context context;

    /**
     * Set in onCreateView; every bind method writes to views through it, so they must run after
     * inflation.
     */
    private MyCoachCellBinding binding;

    /**
     * Single factory instance; its constructor is private, so this field is how callers reach
     * newInstance.
     */
    public static final Companion companion = new Companion();

    private HashMap viewCache;

    /**
     * Routes five views to onClick, sends the coach image and name to openProfile, and lets the
     * not-hired layout open the coach list. A view keeps one click listener, so bindPackageDetails
     * later replaces the chat and avatar handlers set here.
     */
    public final void bindClickListeners() {
        binding.avatarImage.setOnClickListener(this);
        binding.chatButton.setOnClickListener(this);
        binding.renewButton.setOnClickListener(this);
        binding.followButton.setOnClickListener(this);
        binding.needHelpButton.setOnClickListener(this);

        binding.coachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openProfile();
            }
        });

        binding.coachName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openProfile();
            }
        });

        binding.layoutCoachNotHired.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Started through the saved context, not the fragment, so no result comes back to
                // this fragment.
                Intent intent = CoachListActivity.factory.createIntent(context);
                context.startActivity(intent);
            }
        });

        // With the plan flag on, only the hired layout shows; otherwise only the
        // not-hired layout shows.
        if (userPackage.isMyPlanFlag()) {
            binding.layoutCoachHired.setVisibility(View.VISIBLE);
            binding.layoutCoachNotHired.setVisibility(View.GONE);
        } else {
            binding.layoutCoachHired.setVisibility(View.GONE);
            binding.layoutCoachNotHired.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the host context before onCreateView runs, so it is set by the time any listener
     * fires.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Only the three listed ids do anything; clicks from any other view registered with this
     * listener fall through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_review:
                try {
                    // The try also covers the AppCompatActivity cast of getContext, so a host of
                    // another type only prints a stack trace. On grant, the feedback screen opens
                    // for the trainer's id.
                    PermissionDialogHelper.instance.showDialog((AppCompatActivity) getContext(), 1, new ResultCallback() {
                        @Override
                        public void onGranted(Integer requestCode) {
                            Intent intent = new Intent(context, FeedbackActivity.class);
                            intent.putExtra("profile_id", userPackage.getTrainerId());
                            intent.putExtra("pt_skill", "-1");
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(Integer requestCode) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.needHelp:
                // Same permission gate as the review case, with request code 1; a denial does
                // nothing.
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) getContext(), 1, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        try {
                            Intent intent = new Intent(MyCoachFragment.this.context, HelpAndSupportActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(Integer requestCode) {
                    }
                });
                break;
            case R.id.renew:
                try {
                    // Opens the coach's profile by trainer id and name with is_coach set, and uses
                    // no permission gate.
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("is_coach", true);
                    intent.putExtra("profile_id", userPackage.getTrainerId());
                    intent.putExtra("profile_name", userPackage.getUserIdName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.my_coach_cell, container, false);
        // The layout is inflated for the binding class MyCoachCellBinding, so the cast holds
        // only while my_coach_cell keeps producing that binding.
        this.binding = (MyCoachCellBinding) inflated;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmptyViewModel viewModel = new ViewModelProvider(this).get(EmptyViewModel.class);
        // Without arguments, or without the "package" key, all three fields keep their defaults:
        // null, null and false.
        if (this.getArguments() != null && this.requireArguments().containsKey("package")) {
            Parcelable parcelable = this.requireArguments().getParcelable("package");
            this.userPackage = (UserPackage) parcelable;
            parcelable = this.requireArguments().getParcelable("package_data");
            this.packageData = (UserPackageData) parcelable;
            this.isClient = this.requireArguments().getBoolean("is_client");
        }

        // Listeners are bound before the details, so the chat, email and avatar handlers installed
        // by bindPackageDetails win over the earlier ones.
        this.bindClickListeners();
        // With the plan flag off, only the not-hired layout is visible and no package details are
        // filled in.
        if (userPackage.isMyPlanFlag()) {
            this.bindPackageDetails();
        }
    }

    /**
     * In client mode, opens the client's profile by its uuid, passing null when packageData has no
     * profile. Otherwise it opens the trainer's profile by trainer UUID. Any exception is logged
     * through AppUtils rather than thrown.
     */
    private final void openProfile() {
        try {
            Intent intent = new Intent(context, ProfileActivity.class);
            if (isClient) {
                Profile profile = packageData.getProfile();
                intent.putExtra("profile_uuid", profile != null ? profile.getUuid() : null);
                startActivity(intent);
                return;
            }
            intent.putExtra("profile_uuid", userPackage.getTrainerUUID());
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A non-empty address is appended after "mailto:" and sent as a SENDTO intent through a
     * chooser. An empty or null address shows an error banner instead, but only while both the
     * context and the view exist.
     */
    private final void composeEmail(String addresses) {
        if (addresses != null && addresses.length() != 0) {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + addresses));
            this.context.startActivity(Intent.createChooser(intent, "Compose mail"));
        } else if (this.context != null && this.getView() != null) {
            AppUtils.showBanner(this.getView(), this.context, "Email not found.", com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    /**
     * Builds {"client": {"user_id", "email", "order_id"}}, with the order id taken from
     * userPackage, and sends it through ApiClient with a callback that ignores every reply. A
     * failure while building, such as a null user id, is caught and printed, and nothing is sent.
     */
    private final void postLastContact(Profile profile, View view) {
        try {
            Map data = new HashMap();
            data.put("user_id", profile.getUserId().toString());
            data.put("email", profile.getEmail());
            data.put("order_id", userPackage.getOrderId());
            Map parent = new HashMap();
            parent.put("client", new JSONObject(data));
            JSONObject jsonParams = new JSONObject(parent);
            ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.coaching.example/api/client/last_contact", jsonParams, new LastContactCallback(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the label in normal style, then a space, then the value in opaque black (-16777216 is
     * 0xFF000000) and bold. Example: a 10-character label with "5 days " (7 characters) gives 18
     * characters; the label span covers 0 to 10 and the value spans cover 11 to 18, which is the
     * whole value after the joining space. Flag 34 lets text typed at a span's end join
     * it; flag 33 does not.
     */
    private final SpannableString buildStyledText(String text, String textToChange) {
        SpannableString spannableString = new SpannableString(text + " " + textToChange);
        spannableString.setSpan(new StyleSpan(0), 0, text.length(), 34);
        spannableString.setSpan(new ForegroundColorSpan(-16777216), text.length() + 1, text.length() + 1 + textToChange.length(), 33);
        spannableString.setSpan(new StyleSpan(1), text.length() + 1, text.length() + 1 + textToChange.length(), 34);
        return spannableString;
    }

    /**
     * Runs only when the plan flag is set. Each block below sets visibility in turn, so later
     * blocks override earlier ones for the same view.
     */
    public final void bindPackageDetails() {
        // Comparing to "" with ignore-case amounts to an emptiness check, so a null or empty
        // trainer name leaves the layout's text.
        if (userPackage.getTrainerName() != null && !StringsKt.equals(userPackage.getTrainerName(), "", true)) {
            binding.coachName.setText(String.valueOf(userPackage.getTrainerName()));
        }

        if (this.isClient) {
            // In client mode the name from the client profile replaces the trainer name just set,
            // and nameText becomes INVISIBLE so its space is kept.
            binding.coachName.setText(packageData.getProfile().getName());
            binding.nameText.setVisibility(View.INVISIBLE);
        } else {
            binding.nameText.setVisibility(View.VISIBLE);
        }

        if (userPackage.getPackageName() != null && !StringsKt.equals(userPackage.getPackageName(), "", true)) {
            binding.packageNameMore.setText(userPackage.getPackageName());
        }

        // The client branch needs an Activity host and a profile with uuid, name and picture; it
        // opens the chat and then posts the last contact. The trainer branch needs the same three
        // trainer fields and posts nothing.
        binding.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) MyCoachFragment.this.getContext(), 1, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        if (isClient) {
                            if (context instanceof Activity) {
                                Profile profile = packageData.getProfile();
                                if (profile != null && profile.getUuid() != null
                                        && profile.getName() != null
                                        && profile.getProfilePicture() != null) {
                                    AppUtils.openChat((Activity) context, profile.getUuid(), profile.getName(), profile.getProfilePicture());
                                    postLastContact(packageData.getProfile(), getView());
                                }
                            }
                        } else if (context instanceof Activity && userPackage.getTrainerUUID() != null && userPackage.getTrainerName() != null && userPackage.getTrainerPicture() != null) {
                            AppUtils.openChat((Activity) context, userPackage.getTrainerUUID(), userPackage.getTrainerName(), userPackage.getTrainerPicture());
                        }
                    }

                    @Override
                    public void onDenied(Integer requestCode) {
                    }
                });
            }
        });

        // Values of packageExpired other than 0 and 1 leave expireText as it is. Expired with
        // isClient true also leaves it as it is.
        int packageExpired = userPackage.getPackageExpired();
        String packageStatus = userPackage.getPackageStatus();
        if (packageExpired == 1 && !this.isClient) {
            binding.renewButton.setVisibility(View.VISIBLE);
            if (userPackage.getTrainerName() != null && !StringsKt.equals(userPackage.getTrainerName(), "", true)) {
                // Both branches set the same expired text; only the trainer-name check differs.
                binding.expireText.setText(context.getResources().getString(R.string.package_has_expired));
            } else {
                binding.expireText.setText(context.getResources().getString(R.string.package_has_expired));
            }
        } else if (userPackage.getPackageExpiredInDays() > 0 && packageExpired == 0) {
            binding.renewButton.setVisibility(View.VISIBLE);
            if (userPackage.getTrainerName() != null && !StringsKt.equals(userPackage.getTrainerName(), "", true)) {
                String willExpire = context.getResources().getString(R.string.package_will_expire);
                binding.expireText.setText(this.buildStyledText(willExpire, "" + userPackage.getPackageExpiredInDays() + " days "));
            } else {
                String willExpire = context.getResources().getString(R.string.package_will_expire);
                binding.expireText.setText(this.buildStyledText(willExpire, " " + userPackage.getPackageExpiredInDays() + " days"));
            }
        }

        // Matching ignores case, and a null status matches none of these. INVISIBLE keeps the
        // text's space in the layout, unlike GONE.
        if (StringsKt.equals(packageStatus, "inactive", true)) {
            binding.expireText.setVisibility(View.INVISIBLE);
        } else if (StringsKt.equals(packageStatus, "refunded", true)) {
            binding.expireText.setVisibility(View.INVISIBLE);
        } else if (StringsKt.equals(packageStatus, "consultant change", true)) {
            binding.expireText.setVisibility(View.INVISIBLE);
        } else if (StringsKt.equals(packageStatus, "invalid", true)) {
            binding.expireText.setVisibility(View.INVISIBLE);
        }

        // Sets the renew button's visibility no matter what the expiry branches chose; the client
        // and partner checks below can still hide it.
        if (userPackage.getShowRenew() == 1) {
            binding.renewButton.setVisibility(View.VISIBLE);
        } else {
            binding.renewButton.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> request;
        if (this.isClient) {
            // The profile drawable serves as both placeholder and error image, so a null or failed
            // picture URL still shows an avatar.
            request = Glide.with(context).load(packageData.getProfile().getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop());
            request.into(binding.coachImage);
        } else {
            request = Glide.with(context).load(userPackage.getTrainerPicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop());
            request.into(binding.coachImage);
        }

        // Only an "inactive" status (case-insensitive) hides the follow button; both rating
        // branches show it.
        if (StringsKt.equals(packageStatus, "inactive", true)) {
            binding.followButton.setVisibility(View.GONE);
        } else if (userPackage.getRating() != null) {
            binding.followButton.setVisibility(View.VISIBLE);
        } else {
            binding.followButton.setVisibility(View.VISIBLE);
        }

        // Client mode hides follow and renew last, overriding everything above.
        if (this.isClient) {
            binding.followButton.setVisibility(View.GONE);
            binding.renewButton.setVisibility(View.GONE);
        }

        // Both counts must be positive; either one at zero leaves the buttons as set above.
        if (userPackage.isMultiple() > 0 && userPackage.isPartner() > 0) {
            binding.followButton.setVisibility(View.GONE);
            binding.renewButton.setVisibility(View.GONE);
        }

        // Replaces any earlier email handler. After the grant, composeEmail gets the client
        // profile's email or the trainer's email, and shows the banner when that is empty.
        binding.emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) MyCoachFragment.this.getContext(), 1, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        if (isClient) {
                            composeEmail(packageData.getProfile().getEmail());
                        } else {
                            composeEmail(userPackage.getTrainerEmail());
                        }
                    }

                    @Override
                    public void onDenied(Integer requestCode) {
                    }
                });
            }
        });

        // Replaces the avatar handler from bindClickListeners, so after this the avatar opens the
        // call dialog instead of routing to onClick. It uses the same field checks as chat and
        // shows the dialog in the child fragment manager under the tag "CallPopup".
        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) MyCoachFragment.this.getContext(), 1, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        if (isClient) {
                            if (context instanceof Activity) {
                                Profile profile = packageData.getProfile();
                                if (profile != null && profile.getUuid() != null
                                        && profile.getName() != null
                                        && profile.getProfilePicture() != null) {
                                    // The client dialog is built from the whole packageData, not
                                    // only the profile checked above.
                                    SelectCallDialog.Companion.newClientInstance(packageData, context).show(getChildFragmentManager(), "CallPopup");
                                }
                            }
                        } else if (context instanceof Activity && userPackage.getTrainerUUID() != null && userPackage.getTrainerName() != null && userPackage.getTrainerPicture() != null) {
                            SelectCallDialog.Companion.newTrainerInstance(userPackage, context).show(getChildFragmentManager(), "CallPopup");
                        }
                    }

                    @Override
                    public void onDenied(Integer requestCode) {
                    }
                });
            }
        });
    }

    /**
     * Empties viewCache if it exists; a null cache is skipped.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Clears the view cache when the view goes; binding keeps pointing at the old views until the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Every callback has an empty body, so success, error and array replies to the last-contact
     * post all have no effect.
     */
    public static final class LastContactCallback implements ResponseListener {
        LastContactCallback() {
        }

        @Override
        public void onResponse(int requestId, JSONObject response) {
        }

        @Override
        public void onError2(int requestId, JSONObject errorResponse) {
        }

        @Override
        public void onArrayResponse(int requestId, JSONArray response) {
        }
    }

    public static final class Companion {
        /**
         * The bundle keys "package", "package_data" and "is_client" must match those onViewCreated
         * reads; a renamed key there leaves the fields at their defaults.
         */
        public final MyCoachFragment newInstance(UserPackage userPackage, UserPackageData packageData, boolean isClient) {
            MyCoachFragment fragment = new MyCoachFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("package", userPackage);
            bundle.putParcelable("package_data", packageData);
            bundle.putBoolean("is_client", isClient);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
