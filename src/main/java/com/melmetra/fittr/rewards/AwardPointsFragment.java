/*
 * Lets the current user award points, and optionally Fitcoins, to the author of a post within a
 * challenge. onViewCreated reads the "post" argument and the optional "CHALLENGE_ID" and
 * "challenge" arguments, then shows the author. The send button validates the points and opens a
 * confirm dialog. Confirming builds a ChallengeAwardPointRequest and sends it as request 1, but
 * only when challengeId is non-empty. A success reply shows a toast, logs a "Success" analytics
 * event and finishes the host activity; an error shows a toast and logs "Failed" with the server
 * message when one is present.
 */
package com.melmetra.fittr.rewards;

import android.os.Bundle;
import android.text.TextWatcher;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.models.ChallengeAwardPointRequest;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import com.shasin.notificationbanner.Banner;

import org.json.JSONObject;

public class AwardPointsFragment extends BaseFragment implements android.view.View.OnClickListener, ResponseListener {
    private Post post;
    /**
     * Read only from the optional "challenge" argument and used only to add challenge fields to
     * the analytics event.
     */
    private Challenge challenge;
    /**
     * Set only from "CHALLENGE_ID"; while it is null or empty, confirming the dialog sends
     * nothing.
     */
    private String challengeId;
    private android.content.Context context;
    private android.view.View rootView;
    private de.hdodenhof.circleimageview.CircleImageView userImageView;
    private CustomFittrTextView userNameText, descriptionText;
    private CustomEditText pointsInput, fitCoinsInput;

    /**
     * Takes the inflated view from onViewCreated; only the send button gets this fragment as click
     * listener.
     */
    private void bindViews(android.view.View view) {
        userImageView = view.findViewById(R.id.iv_user_image);
        userNameText = view.findViewById(R.id.tv_user_name);
        pointsInput = view.findViewById(R.id.et_enter_point);
        fitCoinsInput = view.findViewById(R.id.et_enter_fit_coins);
        descriptionText = view.findViewById(R.id.tv_description);

        pointsInput.addTextChangedListener(pointsWatcher);

        // Declared after this method, but assigned here before any click can reach onClick.
        sendButton = view.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
    }
    private CustomButton sendButton;

    private void showPostDetails() {
        // Each view is null-checked, but the post's user profile is assumed to be non-null.
        if (post != null) {
            if (userImageView != null) {
                com.bumptech.glide.Glide.with(context).load(post.getUserProfile().getProfilePicture())
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.profile)
                                .centerCrop().error(R.drawable.profile)
                                .centerCrop()).into(userImageView);
            }
            if (userNameText != null) {
                userNameText.setText(post.getUserProfile().getName());
            }
            if (descriptionText != null) {
                descriptionText.setText(ResourceUtils.getFormattedString(R.string.award_point_desc, post.getUserProfile().getName()));
            }

        }
    }

    /**
     * Rejects input that is blank after trimming, does not parse as an int, or parses below 1.
     * A null Editable counts as valid.
     */
    private boolean validatePoints() {
        // For example "  " and "abc" both fail (the second because parsedPoints gives 0), while "
        // 5 " passes as 5; every failure shows the same enter-points banner.
        if (pointsInput.getText() != null) {
            if (pointsInput.getText().toString().trim().isEmpty()) {
                showMessage(ResourceUtils.getString(R.string.enter_fitpoints));
                return false;
            } else if (parsedPoints() < 1) {
                showMessage(ResourceUtils.getString(R.string.enter_fitpoints));
                return false;
            }
            else {
                return true;
            }
        }
        return true;
    }

    /**
     * Trims before parsing, and any text that is not an int, including values past the int range
     * such as "2147483648", yields 0, which the callers treat as too low or as 0 points.
     */
    private int parsedPoints() {
        try {
            return Integer.parseInt(pointsInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showMessage(String message) {
        // All messages use the error banner style on the root view.
        AppUtils.showBanner(rootView, context, message, Banner.ERROR);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private TextWatcher pointsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(android.text.Editable editable) {

        }
    };

    /**
     * The yes action checks challengeId again at tap time; the no listener runs no code of its
     * own.
     */
    private void showConfirmDialog() {
        com.melmetra.fittr.utils.AlertDialogHelper aldg = new com.melmetra.fittr.utils.AlertDialogHelper(context);
        aldg.setTitle(ResourceUtils.getString(R.string.award));
        aldg.setDescription(ResourceUtils.getString(R.string.sure_you_want_to_award_points_to_user));
        aldg.setPositiveButton(ResourceUtils.getString(R.string.action_yes), new com.melmetra.fittr.utils.AlertDialogHelper.PositiveListener() {
            @Override
            public void onAction() {
                if (challengeId != null && !challengeId.isEmpty()) {
                    submitAward();
                }
            }
        });
        aldg.setNegativeButton(ResourceUtils.getString(R.string.action_no), new com.melmetra.fittr.utils.AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });
        aldg.show();
    }


    /**
     * Only fields that have values are set: the points come through parsedPoints, so bad text
     * becomes 0, while the coins are parsed without trimming, so a non-numeric value throws and
     * submitAward logs it without sending.
     */
    private ChallengeAwardPointRequest buildAwardRequest() {
        ChallengeAwardPointRequest challengeAwardPointRequest = new ChallengeAwardPointRequest();
        if (pointsInput != null && pointsInput.getText() != null && !pointsInput.getText().toString().isEmpty()) {
            challengeAwardPointRequest.setPoints(parsedPoints());
        }

        if (fitCoinsInput != null && fitCoinsInput.getText() != null && !fitCoinsInput.getText().toString().isEmpty()) {
            challengeAwardPointRequest.setFitCoins(Integer.parseInt(fitCoinsInput.getText().toString()));
        }

        // The challenge, item and user ids are copied only when a post exists, each only if it is
        // non-null.
        if(post != null){
            if(challengeId != null){
                challengeAwardPointRequest.setChallengeId(challengeId);
            }
            if(post.getId() != null){
                challengeAwardPointRequest.setItemId(post.getId());
            }
            if(post.getUserId() != null){
                challengeAwardPointRequest.setUserId(post.getUserId());
            }
        }

        return challengeAwardPointRequest;
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the send button is registered here, and it opens the dialog only after the points
        // pass validation; any other id moves focus to the points input.
        if (v.getId() == R.id.tv_send) {
            String.valueOf(pointsInput.getText());
            if (validatePoints()) {
                showConfirmDialog();
            }
        } else  {
            pointsInput.requestFocus();
        }
    }

    /**
     * Reads post directly, so it must be set; challenge fields are added only when challenge is
     * set. challenge comes only from the optional "challenge" argument. "Reason" is added only
     * for a non-empty message.
     */
    private void trackAwardEvent(String status, String message){
        // message must not be null; the success path passes "" so no Reason is added, and a
        // failure with a server message such as "limit" adds it as Reason.
        java.util.HashMap<String, Object> event = new java.util.HashMap<>();
        event.put("Moderator_User_Id",FittrPreferences.getUserId(context));
        if (challenge != null) {
            event.put("Challenge_Id",challenge.getId());
            event.put("Challenge_Name",challenge.getTitle());
            event.put("Challenge_Start_Date",challenge.getStartDate());
            event.put("Challenge_End_Date",challenge.getEndDate());
        }
        event.put("User_Id",post.getUserId());
        event.put("Post_Id",post.getId());
        event.put("Status",status);
        if (!message.isEmpty()) {
            event.put("Reason", message);
        }
        // Logged under the "Challenges" category with a fixed event name, whatever the status.
        com.melmetra.fittr.utils.AnalyticsTracker.logEventWithParams(context,"Challenges", "Challenge_FitCoins_Awarded",event);
    }

    private void submitAward() {
        try {
            ChallengeAwardPointRequest challengeAwardPointRequest = buildAwardRequest();

            // Default naming, so the JSON keys match the field names of
            // ChallengeAwardPointRequest.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            String e = gson.toJson(challengeAwardPointRequest);
            JSONObject jsonObject = new JSONObject(e);

            // Request id 1 is the only id that onResponse acts on.
            ApiClient.sendJsonRequest(context, 1, 1, "https://api.app.example/v8/client/awardpoints", jsonObject, this, true);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int requestId, org.json.JSONObject response) {
        if (requestId == 1) {
            // The toast and success event depend on the application context; the cast below
            // requires the attached context to be an Activity, and finishing it closes the whole
            // screen.
            if (this.context.getApplicationContext() != null) {
                AppUtils.showLongToast(context, ResourceUtils.getString(R.string.awardpoints_send_successfully));
                trackAwardEvent("Success","");
            }
            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ((android.app.Activity) this.context).finish();
            return;
        }
    }

    @Override
    public void onError(int requestId, org.json.JSONObject response) {
        // The failure toast is shown for every request id before the event is tracked.
        AppUtils.showLongToast(context, ResourceUtils.getString(R.string.not_send_please_try_again));
        try {
            // For a body like {"error":{"message":"x"}} the event carries Reason "x"; otherwise it
            // is logged with no reason, and JSON read errors are printed and swallowed.
            if (response != null  && response.has("error") && response.getJSONObject("error").has("message"))
                trackAwardEvent("Failed",response.getJSONObject("error").getString("message"));
            else trackAwardEvent("Failed","");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(int requestId, org.json.JSONArray response) {

    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_award_points, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The challenge id defaults to "" when the stored value is null, and the challenge is read
        // after the post details are shown, since only analytics uses it.
        if (getArguments()!=null && getArguments().containsKey("post")){
            post = getArguments().getParcelable("post");
            if (getArguments().containsKey("CHALLENGE_ID"))
                challengeId = getArguments().getString("CHALLENGE_ID", "");
            showPostDetails();
            if (getArguments().containsKey("challenge")){
                challenge = getArguments().getParcelable("challenge");
            }
        }
        else {
            // Without a post, a toast is shown and post, challengeId and challenge all stay null.
            AppUtils.showLongToast(context, ResourceUtils.getString(R.string.empty_post));
        }
    }
}
