/*
 * Shows the user's Fitcoin summary: a horizontal pager of earn cards, a paged transaction history,
 * and point and credit totals from the profile. onViewCreated runs setupViews, which builds the
 * cards from cached common settings and the user's roles and requests history page 1, then
 * requests the profile (id 1) and the common settings (id 2 is history, 3 is settings). Replies
 * come back through onResponse by id, and history can also arrive as an array through
 * onArrayResponse. currentPage is written when a history page is requested and read when it
 * arrives, so the adapter knows whether the reply is the first page. Tapping an earn card's action
 * calls onEarned, which posts a review as request 4.
 */
package com.melmetra.fittr.rewards;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.CommonData;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.buddies.fragment.ReferralInfoDialog;
import com.melmetra.fittr.credit.model.CreditTransactionHistoryResp;
import com.melmetra.fittr.credit.model.EarnFitcoinModel;
import com.melmetra.fittr.credit.model.TransactionDetails;
import com.melmetra.fittr.fitcoins.adapter.EarnFitcoinAdapter;
import com.melmetra.fittr.fitcoins.adapter.TransactionHistoryAdapter;
import com.melmetra.fittr.fitshop.activity.FitShopActivity;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class CreditDetailsFragment extends BaseFragment implements EarnFitcoinAdapter.EarnActionListener {

    public static String KEY_SHOW_INFO = "key_show_info";
    private android.view.View rootView;
    private android.content.Context context;
    private android.widget.ImageView infoIcon;
    private EarnFitcoinAdapter earnAdapter;
    private TextView fitPointText;
    private TextView fitPointValueText;
    private RecyclerView transactionRecycler;
    private ScrollingPagerIndicator pageIndicator;
    private EndlessScrollListener paginationListener;
    private TransactionHistoryAdapter transactionAdapter;
    /**
     * Holds the page of the most recent history request; both reply handlers pass currentPage == 1
     * to the adapter as the first-page flag.
     */
    private int currentPage;

    private void showInfoDialog(android.view.View view) {
        // The view argument is not used; the dialog is shown through the host's support fragment
        // manager, so the context must be an AppCompatActivity.
        ReferralInfoDialog.Companion.newInstance().show(((AppCompatActivity)context).getSupportFragmentManager(),"SignUpInfoDialog");
    }

    private void setupViews() {
        fitPointText = rootView.findViewById(R.id.fit_point);
        fitPointValueText = rootView.findViewById(R.id.fit_point_value);
        transactionRecycler = rootView.findViewById(R.id.rv_transaction_history);
        earnRecycler = rootView.findViewById(R.id.rv_earn_fitcoin);
        pageIndicator = rootView.findViewById(R.id.fitcoin_page_indicator);
        infoIcon = rootView.findViewById(R.id.iv_information);
        fitShopText = rootView.findViewById(R.id.tv_fitshop);

        fitShopText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                AnalyticsTracker.logEvent(context,"Fitcoins","M_Fit_Shop_Click");
                android.content.Intent intent = new android.content.Intent(context, FitShopActivity.class);
                startActivity(intent);
            }
        });

        infoIcon.setOnClickListener(view -> showInfoDialog(view));
        // If the stored settings fail to parse, the error is logged and commonData keeps its
        // earlier value, which is null the first time.
        String commonDataStr = FittrPreferences.getCommonData(context);
        try {
            commonData = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(commonDataStr, com.melmetra.fittr.appupdate.CommonData.class);

        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
        // Cleared so a second setup does not duplicate cards; cards 0, 1, 2 and 4 always appear
        // and card 3 only for admins (flag 1) or coaches, so a regular user sees four cards and a
        // coach five.
        earnModels.clear();
        earnModels.add(new EarnFitcoinModel(0,context, commonData));
        earnModels.add(new EarnFitcoinModel(1,context, commonData));
        earnModels.add(new EarnFitcoinModel(2,context, commonData));
        boolean isCoach = FittrPreferences.isCoach(context);
        if (FittrPreferences.getIsAdmin(context) == 1 || isCoach)
            earnModels.add(new EarnFitcoinModel(3,context, commonData));
        earnModels.add(new EarnFitcoinModel(4,context, commonData));

        earnAdapter = new EarnFitcoinAdapter(context, earnModels, this);

        // The horizontal list snaps one card at a time, and the indicator tracks the same list.
        earnRecycler.setHasFixedSize(true);
        earnRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        earnRecycler.setAdapter(earnAdapter);
        pageIndicator.attachToRecyclerView(earnRecycler);
        new PagerSnapHelper().attachToRecyclerView(earnRecycler);

        transactionAdapter = new TransactionHistoryAdapter(context);
        transactionRecycler.setAdapter(transactionAdapter);
        transactionRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        transactionRecycler.setLayoutManager(layoutManager);
        // Requests page + 1 of the page the listener reports, while page 1 itself is requested
        // directly below.
        paginationListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchHistory(page + 1);
            }
        };
        transactionRecycler.addOnScrollListener(paginationListener);
        fetchHistory(1);
    }

    private TextView fitShopText;
    private RecyclerView earnRecycler;
    private UserInfo userInfo;
    private CommonData commonData;
    private ArrayList<EarnFitcoinModel> earnModels = new ArrayList<>();
    

    private void postReview() {
        try {
            // Request id 4 has no branch in onResponse, so its reply changes nothing on this
            // screen; errors while sending are logged and shown as a banner.
            ApiClient.sendJsonRequestWithFlags(
                    context, 4, 1, "https://api.app.example/v8/client/postreview", null, this, true, false);
        } catch (Exception e){
            AppUtils.logException(e);
            e.printStackTrace();
            AppUtils.showBanner(rootView, context,e.getMessage(),com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    private void showTransactions(CreditTransactionHistoryResp history){
        // Rows are passed on only when the reply has a balance and a non-empty data list; the
        // balance itself is not shown here.
        if (history!=null && history.getMyBalance()!=null
                && history.getData()!=null){
            List<TransactionDetails> transactions = history.getData();
            if (transactionAdapter!=null && transactions!=null
                    && !transactions.isEmpty()) {
                transactionAdapter.updateTransactions(transactions, currentPage==1);
            }
        }
    }

    private void fetchHistory(int page) {
        // Set before sending so the reply handlers can tell page 1 from later pages; the page
        // number goes in the path and give_bal=1 goes in the query.
        currentPage = page;
        ApiClient.sendJsonRequestWithFlags(
                context, 2, 0, "https://api.app.example/v8/client/getcredithistory/" +page+"?give_bal=1", null, this, false,false);
    }

    private void fetchProfile() {
        ApiClient.sendJsonRequestWithFlags(
                context, 1, 0, "https://api.app.example/v8/client/myuserprofile", null, this, false,false);
    }

    private void fetchSettings(){
        // Skipped when offline; the reply is only cached in preferences, so the earn cards use the
        // settings cached before this reply, not this reply itself.
        if (AppUtils.isNetworkAvailable(context)){
            ApiClient.sendJsonRequestWithFlags(context, 3, 0,
                    "https://api.app.example/v8/client/settings/common", null, this, false,false);
        }
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_details_new, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Page 1 of the history was already requested inside setupViews; the profile and settings
        // requests follow it.
        fetchProfile();
        fetchSettings();
        AnalyticsTracker.logEvent(context,"Fitcoins","M_Page_View");
    }

    // Request 1 is the user profile, 2 the credit history page, 3 the common settings
    @Override
    public void onResponse(int responseId, org.json.JSONObject s) {
        // The profile reply updates the totals and mirrors the whole profile into FittrPreferences.
        // Credit value is shown with two decimals; for example, 12.5 becomes "INR 12.50".
        if (responseId == 1) {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            userInfo = gson.fromJson(s.toString(), UserInfo.class);
            // A null parse leaves both totals and all cached preferences unchanged.
            if (userInfo == null) return;

            fitPointText.setText(String.valueOf(userInfo.getFitPoints()));
            fitPointValueText.setText("INR " + String.format("%.2f", userInfo.getCreditValue()));
            // The raw profile JSON is stored twice, as the user info JSON and as the user details,
            // alongside each field.
            FittrPreferences.setUserInfoJson(context, s.toString());
            FittrPreferences.setUserId(context,userInfo.getUserId());
            FittrPreferences.setName(context,userInfo.getName());
            FittrPreferences.setProfilePicture(context,userInfo.getProfilePicture());
            FittrPreferences.setFitPoints(context,userInfo.getFitPoints());
            FittrPreferences.setAdmin(context,userInfo.getIsAdmin());
            FittrPreferences.setCreditValue(context,userInfo.getCreditValue());
            FittrPreferences.setReferralCode(context,userInfo.getReferralCode());
            FittrPreferences.setAppStoreId(context,userInfo.getAppStoreId());
            FittrPreferences.setAndroidVersion(context,userInfo.getAndroidVersion());
            FittrPreferences.setIosVersion(context,userInfo.getIosVersion());
            FittrPreferences.setUserIdName(context,userInfo.getUserName());
            FittrPreferences.setUserDetails(context, s.toString());
            // A missing review flag is stored as 0, and the coach and trainer flags become true
            // only for 1, so the coach value feeds card 3 the next time setupViews runs.
            FittrPreferences.setReviewPosted(context,userInfo.getReviewPosted()!=null?userInfo.getReviewPosted():0);
            FittrPreferences.setCoach(context,userInfo.getIsCoach() == 1);
            FittrPreferences.setPersonalTrainer(context,userInfo.getIsPersonalTrainer() == 1);

            return;
        }
        if (responseId == 2){
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            // Parsed with the same underscore naming as the profile, then filtered by
            // showTransactions.
            showTransactions(gson.fromJson(s.toString(), CreditTransactionHistoryResp.class));
        }

        if (responseId==3) {
            // Stored as raw JSON, and setupViews parses it the next time it builds the cards.
            FittrPreferences.setCommonData(context,s.toString());
        }
    }

    @Override
    public void onError(int responseId, org.json.JSONObject volleyError) {}

    @Override
    public void onArrayResponse(int responseId, org.json.JSONArray jsonArray) {
        try {
            // Parses the array as a list of TransactionDetails with underscore naming; a parse
            // failure is logged and the list is left unchanged.
            ArrayList<TransactionDetails> transactions = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson
                    (jsonArray.toString(),
                    new com.google.gson.reflect.TypeToken<ArrayList<TransactionDetails>>(){}.getType());
            if (transactionAdapter!=null && transactions!=null && !transactions.isEmpty())
            transactionAdapter.updateTransactions(transactions, currentPage==1);
        } catch (Exception e){
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onEarned() {
        // Called from EarnFitcoinAdapter when an earn action completes, and sends the review
        // request.
        postReview();
    }
}
