/*
 * Loads and shows one challenge sub-group's detail screen and lets the user join or leave it.
 * onAttach stores the context, onViewCreated reads the Challenge from the arguments and puts the
 * layout into its loading state, and each onResume requests the sub-group details. onResponse
 * hands that reply to bindChallenge, which parses it into subGroupInfo and fills the cover,
 * description, rules, participant strip and join/leave button. Click handlers read subGroupInfo,
 * so they depend on a details reply having arrived first. Join and leave send POST requests whose
 * replies update the stored joined status, and a successful leave posts a sticky refresh event and
 * closes the host activity.
 */
package com.melmetra.fittr.challenge.feeds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.adapter.GroupMembersAdapter;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.feeds.models.challenge.SubGroupInfo;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;
import com.melmetra.fittr.challenge.joinpopup.JoinTcPopupDialog;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the join button, join layout, cover image and play button, and
 * receives the participant adapter's "more" callback.
 */
public class SubGroupInfoFragment extends BaseFragment implements View.OnClickListener, GroupMembersAdapter.OnMoreClickListener {

    /**
     * Bundle key under which newInstance stores the parcelable Challenge and onViewCreated reads
     * it back.
     */
    private static final String ARG_CHALLENGE = "ARG_CHALLENGE";

    // Request ids passed to the API client and returned in onResponse
    private static final int CHALLENGE_FEED_DETAILS_REQUEST = 1;
    private static final int LEAVE_CHALLENGE_REQUEST = 2;
    private static final int JOIN_CHALLENGE_REQUEST = 3;

    // HTTP methods as understood by the API client
    private static final int METHOD_GET = 0;
    private static final int METHOD_POST = 1;

    /**
     * Host context saved in onAttach and used for requests, intents, Glide and analytics; several
     * methods cast it to AppCompatActivity, so the host must be one.
     */
    private Context context99;
    private ImageView viewAllButton;
    private TextView groupInfoText;
    private CustomButton followUnfollowButton;
    private TextView groupNameText;
    private ImageView coverImage;
    private RelativeLayout emptyState;
    private LinearLayout participantsLayout;
    private AppBarLayout appBar;
    private TextView readMoreLink;
    private View rootView;
    private LinearLayout joinLayout;
    private TextView rulesText;
    private NestedScrollView scrollView;
    /**
     * Package-private, unlike the other views; tapping it opens the participants list.
     */
    RelativeLayout attendeesLayout;
    private Button playVideoButton;
    /**
     * Copied from the challenge argument in onViewCreated and used in the details URL and the
     * blocked-members intent; stays null when the arguments carry no challenge.
     */
    private String challengeId;
    private Challenge challenge;
    private GroupMembersAdapter participantsAdapter;
    /**
     * Null until the first details reply; each later reply in bindChallenge replaces it.
     */
    private SubGroupInfo subGroupInfo;
    /**
     * Description expand state toggled by the read-more link; false means the next tap expands the
     * text.
     */
    private boolean expanded = false;
    /**
     * Kept so setupCollapsingToolbar can remove the listener it added on an earlier bind before
     * adding a new one.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;


    /**
     * Opens the participants list for the current sub-group, passing its id and title, then logs
     * an analytics event. Any exception, such as one from subGroupInfo being null before the
     * details arrive, is caught and printed, and the rest of the block is skipped.
     */
    private void openBuddiesList() {

        try {
            Intent i = new Intent(context99, BuddiesFollowersFollowingActivity.class);
            i.putExtra("buddies_type", "BUDDIES_CHALLENGES_PARTICIPATE_REQUEST");
            i.putExtra("SELECTED_GROUP_ID", subGroupInfo.getSubgroupInfo().getId());
            i.putExtra("SELECTED_CHALLANGE_NAME", subGroupInfo.getSubgroupInfo().getTitle());

            // Passed as the string "0", not as a boolean.
            i.putExtra("IS_ADMIN", "0");

            context99.startActivity(i);


            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("User_Id", FittrPreferences.getUserId(context99));
            eventMap.put("Challenge_Id", challenge.getId());
            eventMap.put("Challenge_Name", challenge.getTitle());
            // Reached only if startActivity did not throw, because an exception jumps past the
            // logging to the catch.
            AnalyticsTracker.logEventWithParams(context99, "Challenges", "M_Challenge_Participants_Viewed", eventMap);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Estimates how many 43dp participant items fit in one row, after 15dp margins on both sides,
     * and truncates the result. Example: a 1080px-wide display at density 3 gives 1080 - 90 =
     * 990px of room and 129px per item, so 990 / 129 = 7.67 and the method returns 7.
     */
    private int calculateMaxParticipants() {
        // System resources give the whole display's width, not the fragment's; the dp conversions
        // below use the fragment's own display metrics.
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float maxWidthInPixels = metrics.widthPixels;

        float ituralRightMarginInDp = 15;
        float itemWidthInDp = 43;

        float maxWidthInPixelsV1 = maxWidthInPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ituralRightMarginInDp * 2, this.getResources().getDisplayMetrics());
        float itemWidthInDpPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthInDp, this.getResources().getDisplayMetrics());
        return (int) (maxWidthInPixelsV1 / itemWidthInDpPx);
    }

    /**
     * Finds the views, installs the toolbar as the support action bar with an up arrow, and
     * registers this fragment for clicks on the join button, join layout and cover image. It ends
     * by showing only the empty state, which bindChallenge reverses once data arrives.
     */
    private void bindViews() {

        emptyState = rootView.findViewById(R.id.empty_state);
        appBar = rootView.findViewById(R.id.app_bar);
        scrollView = rootView.findViewById(R.id.scroll_view);
        toolbar = rootView.findViewById(R.id.toolbar);
        // This cast throws if the host activity is not an AppCompatActivity.
        AppCompatActivity appCompatActivity = ((AppCompatActivity) context99);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        groupInfoText = rootView.findViewById(R.id.group_info);
        readMoreLink = rootView.findViewById(R.id.read_more_link);
        TextView participantsText = rootView.findViewById(R.id.member_count);
        viewAllButton = rootView.findViewById(R.id.view_all_btn);
        followUnfollowButton = rootView.findViewById(R.id.follow_unfollow_group);
        followUnfollowButton.setOnClickListener(this);
        joinLayout = rootView.findViewById(R.id.layout_follow_unfollow);
        joinLayout.setOnClickListener(this);
        rulesText = rootView.findViewById(R.id.challenge_rules);
        groupNameText = rootView.findViewById(R.id.tv_group_name);
        coverImage = rootView.findViewById(R.id.iv_group_image);
        coverImage.setOnClickListener(this);
        attendeesLayout = rootView.findViewById(R.id.attendees_layout);
        playVideoButton = rootView.findViewById(R.id.play_video_btn);

        participantsLayout = rootView.findViewById(R.id.ll_participate);

        // Loading state: the empty-state view is shown, and the app bar and scroll content stay
        // hidden until bindChallenge runs.
        emptyState.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Sends the join POST with the sub-group id, adding tc_message_list_id only when hasTCMessage
     * is true. The reply reaches onJoinSuccess through onResponse under JOIN_CHALLENGE_REQUEST.
     * The analytics event is logged when the request is sent, not when it succeeds.
     */
    private void joinChallenge(Boolean hasTCMessage, String selectedListId) {
        try {
            JSONObject args = new JSONObject();
            if (hasTCMessage) {
                args.put("tc_message_list_id", selectedListId);
            }
            args.put("challenge_id", subGroupInfo.getSubgroupInfo().getId());
            ApiClient.sendJsonRequest(context99, JOIN_CHALLENGE_REQUEST, METHOD_POST, "https://api.app.example/v8/client/challenge/participate", args, this, true);
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("Challenge_Id", challenge.getId());
            eventMap.put("Challenge_Name", challenge.getTitle());
            eventMap.put("Challenge_Start_Date", challenge.getStartDate());
            eventMap.put("Challenge_End_Date", challenge.getEndDate());
            eventMap.put("User_Id", FittrPreferences.getUserId(context99));
            AnalyticsTracker.logEventWithParams(context99, "Challenges", "M_Join_Click", eventMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * When the challenge's T&C flag equals "1", ignoring case, shows a dialog and joins with the
     * id the user selects. Otherwise it joins at once with an empty id, which joinChallenge leaves
     * out because hasTCMessage is false.
     */
    private void showJoinPopup() {

        if (challenge.isShowTcJoinPopup().equalsIgnoreCase("1")) {
            new JoinTcPopupDialog();
            JoinTcPopupDialog.Companion.newInstance(context99, challenge, new JoinTcPopupDialog.OnJoinTypeSelectedListener() {
                @Override
                public void onTypeSelected(String id) {
                    joinChallenge(true, id);
                }
            }).show(((AppCompatActivity) context99).getSupportFragmentManager(), "TCJoinPopup");

        } else {
            joinChallenge(false, "");
        }
    }

    /**
     * Does not read the reply body; it only records the joined state on the local model and turns
     * the button into a leave action.
     */
    private void onJoinSuccess(JSONObject jsonObject) {

        subGroupInfo.getSubgroupInfo().setJoinedStatus(AppResources.getString(R.string.joined));
        followUnfollowButton.setText(AppResources.getString(R.string.leave_challenge));


    }

    /**
     * Sends the leave POST for the current sub-group id under LEAVE_CHALLENGE_REQUEST and logs the
     * leave analytics event at send time.
     */
    private void leaveChallenge() {
        try {
            JSONObject args = new JSONObject();
            args.put("challenge_id", subGroupInfo.getSubgroupInfo().getId());
            ApiClient.sendJsonRequest(context99, LEAVE_CHALLENGE_REQUEST, METHOD_POST, "https://api.app.example/v8/client/challenge/leave", args, this, true);
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("Challenge_Id", challenge.getId());
            eventMap.put("Challenge_Name", challenge.getTitle());
            eventMap.put("Challenge_Start_Date", challenge.getStartDate());
            eventMap.put("Challenge_End_Date", challenge.getEndDate());
            eventMap.put("User_Id", FittrPreferences.getUserId(context99));
            AnalyticsTracker.logEventWithParams(context99, "Challenges", "M_Challenge_Left", eventMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the model as not joined and hides the join layout. It then posts the refresh event and
     * finishes the host with RESULT_OK, so whatever started the activity can see the change.
     */
    private void onLeaveSuccess(JSONObject jsonObject) {

        subGroupInfo.getSubgroupInfo().setJoinedStatus(AppResources.getString(R.string.not_joined));
        joinLayout.setVisibility(View.GONE);

        postChallengeEvent();
        if (context99 != null) {
            ((AppCompatActivity) context99).setResult(Activity.RESULT_OK);
            ((AppCompatActivity) context99).finish();
        }

    }

    /**
     * Logs the demo-video analytics event; both viewer paths call it only after a viewer has been
     * shown.
     */
    private void trackDemoVideoViewed() {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("User_Id", FittrPreferences.getUserId(context99));
        eventMap.put("Challenge_Id", challenge.getId());
        eventMap.put("Challenge_Name", challenge.getTitle());
        eventMap.put("Challenge_Start_Date", challenge.getStartDate());
        eventMap.put("Challenge_End_Date", challenge.getEndDate());
        AnalyticsTracker.logEventWithParams(context99, "Challenges", "M_Challenge_Demo_Video_Viewed", eventMap);
    }

    /**
     * Factory that stores the challenge in the arguments. Without it, onViewCreated leaves
     * challenge and challengeId null, and later code that reads challenge would fail.
     */
    public static SubGroupInfoFragment newInstance(Challenge challenge) {
        SubGroupInfoFragment fragment = new SubGroupInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHALLENGE, challenge);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a horizontal participant strip with a fresh adapter on each call, so a rebind starts
     * from an empty adapter. Nested scrolling is turned off so the strip does not take part in the
     * enclosing NestedScrollView's scrolling.
     */
    private void setupMembersList() {

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.group_members_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context99, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        participantsAdapter = new GroupMembersAdapter(context99);
        participantsAdapter.setOnMoreClickListener(this);
        recyclerView.setAdapter(participantsAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Runs on each details reply. It switches from the loading state to content, parses the JSON,
     * and binds every section before wiring the collapsing toolbar.
     */
    private void bindChallenge(JSONObject jsonObject) {

        emptyState.setVisibility(View.GONE);
        appBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);

        // With the lower-case-with-underscores policy, snake_case JSON keys map onto the model's
        // camelCase fields.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        subGroupInfo = gson.fromJson(jsonObject.toString(), SubGroupInfo.class);

        setupMembersList();

        if (subGroupInfo.getSubgroupInfo().getDescription() != null && !TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getDescription().toString())) {
            groupInfoText.setText(subGroupInfo.getSubgroupInfo().getDescription().toString());
        }

        // The line count is known only after layout, so it is read in a one-shot global-layout
        // listener that removes itself on its first call.
        groupInfoText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        groupInfoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int lineCount = groupInfoText.getLineCount();

                        String test = "Line count " + lineCount;

                        // Five or more lines show the read-more link; fewer hide it with
                        // INVISIBLE, which keeps its layout space.
                        if (lineCount >= 5) {
                            readMoreLink.setVisibility(View.VISIBLE);
                        } else {
                            readMoreLink.setVisibility(View.INVISIBLE);
                        }
                    }
                });

        if (subGroupInfo.getSubgroupInfo().getRules() != null) {
            // Concatenating with an empty string keeps the argument a String for setText.
            rulesText.setText("" + subGroupInfo.getSubgroupInfo().getRules().toString());
        }

        // Toggles between a five-line, end-ellipsized description and unlimited lines. Example:
        // with expanded false, a tap removes the limit, shows see-less and sets expanded to true;
        // the next tap clamps the text back to five lines.
        readMoreLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (expanded) {
                    readMoreLink.setText(AppResources.getString(R.string.see_more));
                    groupInfoText.setMaxLines(5);
                    groupInfoText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    readMoreLink.setText(AppResources.getString(R.string.see_less));
                    groupInfoText.setMaxLines(Integer.MAX_VALUE);
                    groupInfoText.setEllipsize(null);
                }
                expanded = !expanded;
            }
        });


        viewAllButton.setVisibility(View.VISIBLE);
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBuddiesList();
            }
        });

        attendeesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBuddiesList();
            }
        });
        // Button rules: joined and not expired shows Leave; otherwise, expired or registration
        // closed hides it; otherwise a non-empty status shows Join and an empty one hides it.
        // Example: joined but with isExpired 1 fails the first test and is hidden by the second.
        String joinedStatus = subGroupInfo.getSubgroupInfo().getJoinedStatus();
        if (!TextUtils.isEmpty(joinedStatus) && joinedStatus.equalsIgnoreCase(AppResources.getString(R.string.joined)) && challenge.getIsExpired()==0) {
            followUnfollowButton.setVisibility(View.VISIBLE);
            followUnfollowButton.setText(AppResources.getString(R.string.leave_challenge));
        } else if (challenge.getIsExpired() == 1 || challenge.getRegistrationOpen() == 0) {
            followUnfollowButton.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(joinedStatus)) {
                followUnfollowButton.setVisibility(View.VISIBLE);
                followUnfollowButton.setText(AppResources.getString(R.string.join));
            }else {
                followUnfollowButton.setVisibility(View.GONE);
            }

        }

        // Assumes the participant list itself is non-null; only emptiness is checked.
        if (!subGroupInfo.getSubgroupInfo().getParticipants().isEmpty()) {

            participantsLayout.setVisibility(View.VISIBLE);

            List participants = subGroupInfo.getSubgroupInfo().getParticipants();

            // Keeps only as many avatars as fit in one row, using calculateMaxParticipants;
            // subList is a view of the parsed list, not a copy.
            participants = participants.subList(0, Math.min(calculateMaxParticipants(), participants.size()));

            // The full participant count goes to the adapter alongside the trimmed list.
            participantsAdapter.addUserProfiles(participants, subGroupInfo.getSubgroupInfo().getParticipantCount());

            participantsAdapter.notifyDataSetChanged();
        } else {
            participantsLayout.setVisibility(View.GONE);
        }

        // A demo-video cover wins over the sub-group cover and shows the play button. The
        // sub-group cover hides the play button. With neither, the image and play button keep
        // their current state. Glide shows a placeholder while loading and the challenge_info
        // drawable on error.
        if (subGroupInfo.getSubgroupInfo().getDemoVideo() != null && !TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getDemoVideo().getCoverImage())) {
            Glide.with(context99).load(subGroupInfo.getSubgroupInfo().getDemoVideo().getCoverImage()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).centerCrop().error(R.drawable.challenge_info).centerCrop()).into(coverImage);
            playVideoButton.setVisibility(View.VISIBLE);
            playVideoButton.setOnClickListener(this);

        } else if (subGroupInfo.getSubgroupInfo().getCoverImage() != null && !subGroupInfo.getSubgroupInfo().getCoverImage().equalsIgnoreCase("")) {
            Glide.with(context99).load(subGroupInfo.getSubgroupInfo().getCoverImage()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).centerCrop().error(R.drawable.challenge_info).centerCrop()).into(coverImage);
            playVideoButton.setVisibility(View.GONE);
        }

        if (subGroupInfo.getSubgroupInfo().getTitle() != null && !subGroupInfo.getSubgroupInfo().getTitle().equalsIgnoreCase("")) {
            groupNameText.setText(subGroupInfo.getSubgroupInfo().getTitle());
        }


        setupCollapsingToolbar();


    }

    /**
     * Picks what to show in the viewer, in priority order: the demo-video object when it has a
     * video URL, then its cover image URL, then the sub-group cover. The list mixes a model object
     * and Strings, hence ArrayList<Object>. The viewer opens and analytics is logged only when one
     * of these is found.
     */
    private void openDemoVideo() {

        ArrayList<Object> images = new ArrayList<>();

        if (subGroupInfo.getSubgroupInfo().getDemoVideo() != null && !TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getDemoVideo().getVideo())) {
            images.add(subGroupInfo.getSubgroupInfo().getDemoVideo());
        } else if (subGroupInfo.getSubgroupInfo().getDemoVideo() != null && !TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getDemoVideo().getCoverImage())) {
            images.add(subGroupInfo.getSubgroupInfo().getDemoVideo().getCoverImage());
        } else if (!TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getCoverImage())) {
            images.add(subGroupInfo.getSubgroupInfo().getCoverImage());
        }

        if (images.size() > 0) {

            ImageViewer.Builder builder = new ImageViewer.Builder(context99, images);
            builder.setTransitionView(coverImage);
            builder.buildAndShow();
            trackDemoVideoViewed();
        }

    }

    /**
     * Shows the sub-group title in the toolbar only when the app bar is fully collapsed, and shows
     * the large name view otherwise.
     */
    private void setupCollapsingToolbar() {

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.toolbar_layout);

        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        AppBarLayout mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        // bindChallenge calls this on every details reply, so the earlier listener is removed
        // first to avoid stacking duplicates.
        if (offsetChangedListener != null) mAppBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is cached on the first callback, with -1 meaning not yet read.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // Fully collapsed when the offset equals minus the range. Example: range 600 and
                // offset -600 sum to 0, so the title moves into the toolbar and the name view is
                // hidden.
                if (totalScrollRange + verticalOffset == 0) {
                    if (subGroupInfo.getSubgroupInfo().getTitle() != null && !subGroupInfo.getSubgroupInfo().getTitle().equalsIgnoreCase("")) {
                        collapsingToolbarLayout.setTitle(subGroupInfo.getSubgroupInfo().getTitle());
                    }

                    if (groupNameText != null) {
                        groupNameText.setVisibility(View.GONE);
                    }

                    isShow = true;
                } else if (isShow) {

                    collapsingToolbarLayout.setTitle(" ");
                    if (groupNameText != null) {
                        groupNameText.setVisibility(View.VISIBLE);
                    }
                    isShow = false;
                }
            }

            int totalScrollRange = -1;
            boolean isShow = true;
        };
        mAppBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Base handling runs first. Replies that arrive after the fragment lost its host or was
     * detached are dropped, because the handlers touch views and the context. Unknown request ids
     * fall through the switch with no effect.
     */
    @Override
    public void onResponse(int requestId, JSONObject jsonObject) {
        super.onResponse(requestId, jsonObject);
        if (getHostActivity() == null || !isAdded()) {
            return;
        }

        switch (requestId) {
            case JOIN_CHALLENGE_REQUEST:
                onJoinSuccess(jsonObject);
                break;
            case LEAVE_CHALLENGE_REQUEST:
                onLeaveSuccess(jsonObject);
                break;
            case CHALLENGE_FEED_DETAILS_REQUEST:
                bindChallenge(jsonObject);
                break;
        }
    }

    /**
     * Posted as a sticky event, so a subscriber that registers after this call still gets the
     * latest one. It carries the sub-group id from subGroupInfo, so it must run only after details
     * have loaded.
     */
    public void postChallengeEvent() {

        ChallengeRefreshEvent event = new ChallengeRefreshEvent();
        event.setType("Challenge");
        event.setId(subGroupInfo.getSubgroupInfo().getId());

        EventBus.getDefault().postSticky(event);
    }

    /**
     * Toolbar back action; it finishes the host activity when one is attached.
     */
    @Override
    public void onLeftButtonClick(View view) {
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    /**
     * Guarded because the adapter can call this before details arrive, or when the sub-group id is
     * missing.
     */
    @Override
    public void onMoreClick() {
        if (subGroupInfo != null && subGroupInfo.getSubgroupInfo().getId() != null) {
            openBuddiesList();
        }
    }

    /**
     * EventBus payload identifying which sub-group changed; subscribers read it through getId.
     */
    public static class ChallengeRefreshEvent {

        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setType(String type) {

        }
    }

    /**
     * Stores the context before any other callback in this fragment uses context99.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context99 = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sub_group_info, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the participants list or the viewer
        // reloads and rebinds the whole screen. The device's time-zone id is sent as a query
        // parameter.
        ApiClient.sendJsonRequest(context99, CHALLENGE_FEED_DETAILS_REQUEST, METHOD_GET, "https://api.app.example/v8/client/subgroups/info/" + challengeId + "?timezone=" + AppUtils.getTimeZoneId(), null, this, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here, before bindViews, so challenge and challengeId are set before
        // any request or click handler runs.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_CHALLENGE)) {
            challenge = args.getParcelable(ARG_CHALLENGE);
            challengeId = challenge.getId();

        }

        bindViews();

    }

    /**
     * Routes clicks by view id. Join and leave go through the permission dialog, and nothing
     * happens if permission is denied.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.follow_unfollow_group:
            case R.id.layout_follow_unfollow:
                PermissionDialogHelper.showDialog((AppCompatActivity) context99, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer attempt) {
                        // A status equal to the literal "joined" asks for confirmation before
                        // leaving; a status equal to the not_joined string resource starts the
                        // join flow.
                        if (subGroupInfo != null && subGroupInfo.getSubgroupInfo().getJoinedStatus().equalsIgnoreCase("joined")) {
                            AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context99);
                            alertDialogHelper.setTitle(AppResources.getString(R.string.leave_challenge));
                            alertDialogHelper.setDescription(AppResources.getString(R.string.leave_challenge_confirmation_msg));
                            alertDialogHelper.setPositiveButton(AppResources.getString(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
                                @Override
                                public void onAction() {
                                    leaveChallenge();
                                }
                            });
                            alertDialogHelper.setNegativeButton(AppResources.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
                                @Override
                                public void onAction() {
                                }
                            });
                            alertDialogHelper.show();

                        } else if (subGroupInfo.getSubgroupInfo().getJoinedStatus().equalsIgnoreCase(AppResources.getString(R.string.not_joined))) {

                            showJoinPopup();

                        }
                    }

                    @Override
                    public void onDenied(Integer attempt) {

                    }
                });
                break;
            case R.id.iv_group_image:
                openDemoVideo();
                break;
            // Unlike openDemoVideo, this path opens only a demo video with a video URL and has no
            // cover-image fallback. The play button is shown only when a demo video with a cover
            // exists, so getDemoVideo is non-null here.
            case R.id.play_video_btn:

                ArrayList<Object> images = new ArrayList<>();
                if (!TextUtils.isEmpty(subGroupInfo.getSubgroupInfo().getDemoVideo().getVideo())) {
                    images.add(subGroupInfo.getSubgroupInfo().getDemoVideo());
                }

                if (images.size() > 0) {
                    ImageViewer.Builder builder = new ImageViewer.Builder(context99, images);
                    builder.setTransitionView(coverImage);
                    builder.buildAndShow();
                    trackDemoVideoViewed();
                }

                break;
            // Opens the blocked-members list, using challengeId as the group id.
            case R.id.layout_blocked_user:

                Intent intent = new Intent(context99, BuddiesFollowersFollowingActivity.class);
                intent.putExtra("buddies_type", "GROUP_BLOCKED_MEMBERS");
                intent.putExtra("SELECTED_GROUP_ID", challengeId);

                context99.startActivity(intent);
                break;
        }

    }
}
