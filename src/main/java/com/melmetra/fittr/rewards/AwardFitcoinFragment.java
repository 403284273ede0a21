/*
 * Shows a screen for awarding a typed or preset amount of Fitcoin to the author of a post passed
 * in the fragment arguments. onViewCreated binds the views, reads the "post" argument, shows the
 * author's name and picture, and requests the credit balance as request 2. The preset views add to
 * the amount, and the award views run validateAndAward, which sends the award as request 1. The
 * fragment passes itself as the listener, so both replies come back through onResponse by request
 * id, and the post, creditBalance and the context from onAttach are shared across these steps.
 */
package com.melmetra.fittr.rewards;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.credit.model.AwardFitcoin;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.credit.model.FittrCreditBalance;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import com.shasin.notificationbanner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardFitcoinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only from the "post" argument in onViewCreated; awardFitcoin, showPostDetails and the
     * request 1 reply read it without a null check.
     */
    private Post post;
    private EditText fitcoinInput;
    private android.view.View rootView;
    private android.content.Context context;
    private android.widget.LinearLayout awardLayout;
    private android.widget.TextView awardToText;
    private android.widget.TextView awardText;
    private android.widget.ImageView userImageView;
    private android.widget.TextView userNameText;
    private android.widget.TextView hundredText;
    private android.widget.TextView twoHundredText;
    private android.widget.TextView threeHundredText;
    /**
     * Null until the request 2 reply arrives; while it is null, validateAndAward skips the balance
     * check, so an award can be sent before the balance is known.
     */
    private FittrCreditBalance creditBalance;
    private android.widget.TextView balanceText;

    /**
     * The amount comes from the input and the item id from the post, and a user id is added only
     * when the post has one; a parse or build failure is logged and its message shown as an error
     * banner, and nothing is sent.
     */
    private void awardFitcoin(){
        try {
            AwardFitcoin fitcoin = new AwardFitcoin();
            fitcoin.setAmount(Integer.parseInt(fitcoinInput.getText().toString()));
            if (post.getUserId() != null) {
                fitcoin.setUserId(Integer.parseInt(post.getUserId()));
            }
            fitcoin.setItemId(Integer.parseInt(post.getId()));

            // Default Gson naming is used here, so the request keys follow the AwardFitcoin field
            // names, unlike the underscore naming used to read the balance.
            JSONObject requestObj = new JSONObject(new com.google.gson.Gson().toJson(fitcoin));

            // Request id 1 routes the reply to the award branch of onResponse.
            ApiClient.sendJsonRequestWithFlags(context, 1, 1, "https://api.app.example/v8/client/awardcoins", requestObj, this, true, false);
        } catch (Exception e){
            AppUtils.logException(e);
            e.printStackTrace();
            AppUtils.showBanner(rootView, context,e.getMessage(),Banner.ERROR);
        }
    }

    private void fetchCreditBalance(){
        // Request id 2 with no body; its reply fills creditBalance and balanceText.
        ApiClient.sendJsonRequestWithFlags(context, 2, 0, "https://api.app.example/v8/client/getcredittotalbalance", null, this, false, false);
    }

    private void bindViews(){
        awardToText = rootView.findViewById(R.id.award_fitcoin_to);
        hundredText = rootView.findViewById(R.id.one_hundred);
        twoHundredText = rootView.findViewById(R.id.two_hundred);
        threeHundredText = rootView.findViewById(R.id.three_hundred);
        fitcoinInput = rootView.findViewById(R.id.et_enter_fitcoin);
        awardLayout = rootView.findViewById(R.id.award_fitcoin_layout);
        awardText = rootView.findViewById(R.id.award_fitcoin_text);
        userImageView = rootView.findViewById(R.id.user_image);
        userNameText = rootView.findViewById(R.id.user_name);
        balanceText = rootView.findViewById(R.id.fittr_credit_balance);

        // The three presets and both award views all use this fragment as listener, and onClick
        // tells them apart by view id.
        hundredText.setOnClickListener(this);
        twoHundredText.setOnClickListener(this);
        threeHundredText.setOnClickListener(this);
        awardLayout.setOnClickListener(this);
        awardText.setOnClickListener(this);
    }

    private void showPostDetails(){
        // Assumes the post has a user profile; its name fills both the award line and the name
        // view.
        awardToText.setText(ResourceUtils.getFormattedString(R.string.this_fitcoin_will_be_awarded,post.getUserProfile().getName()));

        com.bumptech.glide.Glide.with(context).load(post.getUserProfile().getProfilePicture())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.profile)
                        .centerCrop().error(R.drawable.profile)
                        .centerCrop()).into(userImageView);

        userNameText.setText(post.getUserProfile().getName());
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()){
            case R.id.three_hundred:
                addFitcoinAmount(300);
                break;
            case R.id.two_hundred:
                addFitcoinAmount(200);
                break;
            case R.id.one_hundred:
                addFitcoinAmount(100);
                break;
            // The layout and its text both start the same validation, so a tap on either awards.
            case R.id.award_fitcoin_layout:
                validateAndAward();
                break;
            case R.id.award_fitcoin_text:
                validateAndAward();
                break;
        }
    }

    /**
     * An empty input counts as 0 and each tap adds to the current value, for example "150" then
     * 200 gives "350".
     */
    private void addFitcoinAmount(int value){
        int prevValue = 0;
        if (!fitcoinInput.getText().toString().equalsIgnoreCase("")){
            prevValue = Integer.parseInt(fitcoinInput.getText().toString());
        }
        prevValue += value;
        fitcoinInput.setText(String.valueOf(prevValue));
    }

    private void validateAndAward(){
        // Checks run in order and only the first failure shows a banner: a positive amount, a
        // non-empty post id, a non-empty user id (only when the user id is not null), then a
        // balance above 0 when one is known; input "0" gets the enter-value banner.
        if (!fitcoinInput.getText().toString().equalsIgnoreCase("") && Integer.parseInt(fitcoinInput.getText().toString()) > 0){
            if (post != null && post.getId().equalsIgnoreCase("")) {
                AppUtils.showBanner(rootView, context,
                        ResourceUtils.getString(R.string.post_id_not_found), Banner.ERROR);
            }
            else if (post!=null && post.getUserId()!=null && post.getUserId().equalsIgnoreCase("")) {
                AppUtils.showBanner(rootView, context,
                        ResourceUtils.getString(R.string.user_id_not_found), Banner.ERROR);
            }
            else if (creditBalance!=null && creditBalance.getBalance() <= 0){
                AppUtils.showBanner(rootView, context,
                        ResourceUtils.getString(R.string.not_sufficient_balance), Banner.ERROR);
            }
            else {
                awardFitcoin();
            }
        } else {
            AppUtils.showBanner(rootView, context,
                    ResourceUtils.getString(R.string.enter_fitcoin_value), Banner.ERROR);
        }
    }

    // Request 1 is the award call, request 2 the credit balance lookup
    @Override
    public void onResponse(int requestId, JSONObject response) {
        // Marks the post as awarded and posts it as a sticky event, so a subscriber that registers
        // later still receives it, then leaves the screen when a host activity exists.
        if (requestId == 1){
            post.setIsFitcoinAwarded(1);
            FitcoinAwardedSuccess success = new FitcoinAwardedSuccess(post);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(success);
            if (getHostActivity()!=null)
                getHostActivity().onBackPressed();
        }
        if (requestId == 2){
            // Underscore naming maps reply keys such as snake-case names onto the camel-case
            // fields of FittrCreditBalance.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            creditBalance = gson.fromJson(response.toString(), FittrCreditBalance.class);
            balanceText.setText(String.valueOf(creditBalance.getBalance()));
        }
    }

    @Override
    public void onError(int requestId, JSONObject error) {

    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Kept for the requests, banners and image loading that run after attach.
        this.context = context;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_award_fitcoin_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // Without a "post" argument an error banner is shown and post stays null.
        if (getArguments()!=null && getArguments().containsKey("post")){
            post = getArguments().getParcelable("post");
            showPostDetails();
        }
        else {
            AppUtils.showBanner(view, context,
                    ResourceUtils.getString(R.string.post_is_empty), Banner.ERROR);
        }
        // The balance is requested whether or not a post was found.
        fetchCreditBalance();
    }

    @Override
    public void onArrayResponse(int requestId, JSONArray response) {

    }
}
