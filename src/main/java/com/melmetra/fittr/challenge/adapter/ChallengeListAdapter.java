/*
 * Shows a vertical list of challenge cards, each holding its own horizontal list of posts served
 * by a ChallengePostsAdapter. The route passed at construction fixes the mode: EXPLORE cards show
 * a join button, while any other route shows an arrow, an add-entry area and, for MY_CHALLENGES,
 * an add-post button revealed by scrolling. Data arrives through setChallenges, and
 * onBindViewHolder hands every row to bindChallenge, which builds the post list, picks the status
 * icon and text, and wires the click listeners. A join click passes through a permission dialog,
 * then a terms popup or a yes/no dialog, and ends in joinChallenge. On a server response
 * joinChallenge drops the challenge from this adapter and from the listener fragment, dismisses
 * the shared progressDialog and refreshes the list.
 */
package com.melmetra.fittr.challenge.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.joinpopup.JoinTcPopupDialog;
import com.melmetra.fittr.challenge.list.ExploreChallengeListFragment;
import com.melmetra.fittr.challenge.models.ChallengePosts;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.createpost.activity.CreateChallengePostActivity;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.activity.GroupInfoActivity;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for intents, resources and dialogs. onJoinClick casts it to AppCompatActivity, so join
     * clicks need an activity context.
     */
    Context context;
    /**
     * Told about a successful join so the fragment can drop the challenge too. It stays null until
     * setListener is called, and then only this adapter's list changes.
     */
    private ExploreChallengeListFragment listener;
    /**
     * Shared between onJoinClick, which creates it as the yes/no dialog, and joinChallenge's
     * response, which dismisses it. On the terms-popup path it is not created here, so the
     * response dismisses whatever instance is held, or nothing if it is null.
     */
    public AlertDialogHelper progressDialog;
    /**
     * One card per entry. It changes through setChallenges, removal after a join, and in place
     * through updateLikes.
     */
    private ArrayList<Challenge> challenges = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime. A value of EXPLORE selects the join-button layout, and
     * every other value selects the arrow and add-entry layout.
     */
    private ChallengeFeedsListActivity.Companion.Route feedType;

    public ChallengeListAdapter(Context context, ChallengeFeedsListActivity.Companion.Route feedType) {
        this.context = context;
        this.feedType = feedType;
    }

    /**
     * Fills one card. Any exception here, such as a date that fails to parse, is caught and
     * logged, and the card stays partly bound from that point on.
     */
    private void bindChallenge(Challenge challenge, ChallengeViewHolder holder) {
        try {
            // Holders are recycled, so a listener left from an earlier bind would keep acting for
            // the old challenge's button. Removing it stops listeners from piling up on one
            // RecyclerView.
            if (holder.scrollListener != null) {
                holder.postsRecyclerView.removeOnScrollListener(holder.scrollListener);
                holder.scrollListener = null;
            }
            // Each bind builds a fresh inner adapter, so posts from the challenge this holder
            // showed before never carry over.
            holder.adapter = new ChallengePostsAdapter(context, feedType);
            holder.challengeName.setText(challenge.getTitle());
            // Both stored dates are parsed with this pattern and shown again as day, short month
            // name and year. A value that does not match throws here, before the date and
            // participant texts are set.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date startDate = simpleDateFormat.parse(challenge.getStartDate());
            Date endDate = simpleDateFormat.parse(challenge.getEndDate());
            String simplifiedStartDate = (String) DateFormat.format("dd MMM, yyyy", startDate);
            String simplifiedEndDate = (String) DateFormat.format("dd MMM, yyyy", endDate);
            holder.dateText.setText(ResourceUtils.getFormattedString(R.string.challenge_date, simplifiedStartDate, simplifiedEndDate));
            // The count is used twice: first to pick the plural form, then as the format argument
            // that fills it.
            holder.participantsText.setText(context.getResources().getQuantityString(R.plurals.numberOfParticipants, challenge.getParticipantCount(), challenge.getParticipantCount()));

            ArrayList<ChallengePosts> allPosts = new ArrayList<>();
            // The add-entry placeholder goes first, at position 0, only for MY_CHALLENGES with
            // posting enabled. The scroll listener that reveals the add-post button is attached
            // only in that case.
            if (feedType == Route.MY_CHALLENGES && challenge.getIsPostingEnabled() == 1) {
                ChallengePosts challengePosts = new ChallengePosts();
                challengePosts.setAddChallengePost(true);
                allPosts.add(challengePosts);
                addScrollListener(holder, challenge);
            }
            // Fallback order: real posts, then the demo video cover, then the challenge cover.
            // With none of these the list is empty, or holds only the add-entry cell.
            if (challenge.getChallengePosts().size() > 0) {
                allPosts.addAll(challenge.getChallengePosts());
            } else if (challenge.getDemoVideo() != null && !TextUtils.isEmpty(challenge.getDemoVideo().getCoverImage())) {
                ChallengePosts challengePosts = new ChallengePosts();
                challengePosts.setDemoVideoPost(true);
                // A demo video with no video URL is shown as its cover image alone. Otherwise the
                // whole VideoUrl goes to the post in a one-item list.
                if (TextUtils.isEmpty(challenge.getDemoVideo().getVideo())) {
                    challengePosts.setImageUrl(challenge.getDemoVideo().getCoverImage());
                } else {
                    ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                    videoUrls.add(challenge.getDemoVideo());
                    challengePosts.setVideoUrls(videoUrls);
                }
                allPosts.add(challengePosts);
            } else if (!TextUtils.isEmpty(challenge.getCoverImage())) {
                ChallengePosts challengePosts = new ChallengePosts();
                // The challenge cover is also flagged as a demo-video post, so the inner adapter
                // treats it the same way as the demo cover.
                challengePosts.setDemoVideoPost(true);
                challengePosts.setImageUrl(challenge.getCoverImage());
                allPosts.add(challengePosts);
            }

            // Posts and challenge are handed to the inner adapter before it is attached below.
            holder.adapter.addPosts(allPosts);
            holder.adapter.setChallenge(challenge);

            holder.postsRecyclerView.setAdapter(holder.adapter);
            holder.postsRecyclerView.setHasFixedSize(true);
            // A new horizontal manager is stored on the holder because the scroll listener reads
            // holder.layoutManager when each scroll happens, and must see the current one.
            holder.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.postsRecyclerView.setLayoutManager(holder.layoutManager);
            if (feedType == Route.EXPLORE) {

                // In explore mode, joining is offered only while the challenge is not expired and
                // registration is still open.
                if (challenge.getIsExpired() == 1 || challenge.getRegistrationOpen() == 0) {
                    holder.joinButton.setVisibility(View.GONE);
                } else {
                    holder.joinButton.setVisibility(View.VISIBLE);
                }
                holder.arrowImage.setVisibility(View.GONE);
                holder.addEntryLayout.setVisibility(View.GONE);
                holder.addPostButton.setVisibility(View.GONE);
            } else {
                holder.joinButton.setVisibility(View.GONE);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.addEntryLayout.setVisibility(View.VISIBLE);
                holder.addPostButton.setVisibility(View.GONE);
                // The arrow opens the challenge's feed, passing both its id and the whole
                // challenge object.
                holder.arrowImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = ChallengeFeedsActivity.newIntent(context, challenge.getId(), challenge);
                        context.startActivity(intent);
                    }
                });
            }

            // The first matching rule picks the status area: not started, then expired, then
            // posting enabled, then registration closed while not joined, and otherwise submitted.
            // Example: a started, unexpired challenge with posting disabled, registration open and
            // a joined status falls to the last branch. That branch leaves addEntryLayout as the
            // route block set it.
            if (challenge.getIsStarted() == 0) {
                holder.addEntryLayout.setVisibility(View.VISIBLE);
                holder.submitImage.setVisibility(View.VISIBLE);
                holder.submitText.setVisibility(View.VISIBLE);
                holder.submitImage.setImageResource(R.drawable.ic_group_info);
                holder.submitText.setText(R.string.challenge_not_started_yet);
            } else if (challenge.getIsExpired() == 1) {
                holder.addEntryLayout.setVisibility(View.VISIBLE);
                holder.submitImage.setVisibility(View.VISIBLE);
                holder.submitText.setVisibility(View.VISIBLE);
                holder.submitImage.setImageResource(R.drawable.ic_expirednew);
                holder.submitText.setText(R.string.expired_challenge);
            } else if (challenge.getIsPostingEnabled() == 1) {
                // While posting is enabled the add-entry area is hidden, even in the non-explore
                // mode where the route block made it visible.
                holder.addEntryLayout.setVisibility(View.GONE);
                holder.submitImage.setVisibility(View.VISIBLE);
                holder.submitText.setVisibility(View.VISIBLE);
                holder.submitImage.setImageResource(R.drawable.ic_add_challenge_black);
                holder.submitText.setText(R.string.challenge_text_not_submitted);
            } else if (challenge.getRegistrationOpen() == 0 && challenge.getJoinedStatus().equalsIgnoreCase("not_joined")) {
                holder.addEntryLayout.setVisibility(View.VISIBLE);
                holder.submitImage.setVisibility(View.VISIBLE);
                holder.submitImage.setImageResource(R.drawable.ic_expirednew);
                holder.submitText.setVisibility(View.VISIBLE);
                holder.submitText.setText(R.string.registration_closed);
            } else {
                holder.submitImage.setVisibility(View.VISIBLE);
                holder.submitText.setVisibility(View.VISIBLE);
                holder.submitImage.setImageResource(R.drawable.submitted_challenge_post);
                holder.submitText.setText(R.string.challenge_text_submitted);
            }

            // Set on every bind, but the button is visible only in explore mode.
            holder.joinButton.setOnClickListener(view -> onJoinClick(challenge, holder, view));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // These run outside the try, so the title, date and participant views open group info even
        // when binding failed partway.
        setGroupInfoClickListener(holder.challengeName, challenge);
        setGroupInfoClickListener(holder.dateText, challenge);
        setGroupInfoClickListener(holder.participantsText, challenge);
    }

    /**
     * On every scroll event this shows the add-post button when holder.layoutManager.findLastCompletelyVisibleItemPosition() is above
     * zero, and hides it otherwise. The button opens post creation with the CHALLENGE group value
     * as a string.
     */
    private void addScrollListener(ChallengeViewHolder holder, Challenge challenge) {
        holder.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the add-entry cell when it is present. Example: with the add cell
                // at 0 and posts at 1 and 2, the button appears once post 1 is fully visible,
                // because the value is 1. With only cell 0 fully visible, or none at all (the
                // value is then -1), the button is hidden.
                if (holder.layoutManager.findLastCompletelyVisibleItemPosition() > 0) {
                    holder.addPostButton.setVisibility(View.VISIBLE);
                    // Each qualifying scroll event sets a new click listener that captures this
                    // bind's challenge.
                    holder.addPostButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = CreateChallengePostActivity.createIntent(context, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.addPostButton.setVisibility(View.GONE);
                }
            }
        };
        // The listener is kept on the holder so the next bind of this holder can remove it.
        holder.postsRecyclerView.addOnScrollListener(holder.scrollListener);
    }

    /**
     * Looks up every child view once, when the holder is created. adapter, layoutManager and
     * scrollListener are state for each bind, replaced in bindChallenge.
     */
    class ChallengeViewHolder extends RecyclerView.ViewHolder {
        private final TextView challengeName;
        private final TextView dateText;
        private final TextView participantsText;
        RecyclerView postsRecyclerView;
        private final ImageView submitImage;
        private final CustomFittrTextView submitText;
        private final ImageView arrowImage;
        private final CustomButton joinButton;
        private final LinearLayout addEntryLayout;
        private final ImageView addPostButton;
        ChallengePostsAdapter adapter;
        LinearLayoutManager layoutManager;
        RecyclerView.OnScrollListener scrollListener;
        View itemView;

        public ChallengeViewHolder(View view) {
            super(view);
            itemView = view;
            challengeName = (TextView) view.findViewById(R.id.tv_challenge_name);
            dateText = (TextView) view.findViewById(R.id.challenge_date);
            participantsText = (TextView) view.findViewById(R.id.participants);
            postsRecyclerView = (RecyclerView) view.findViewById(R.id.challenge_posts_recycler_view);
            submitImage = (ImageView) view.findViewById(R.id.challenge_post_submit_image);
            submitText = (CustomFittrTextView) view.findViewById(R.id.challenge_submit_text);
            arrowImage = (ImageView) view.findViewById(R.id.right_arrow);
            joinButton = (CustomButton) view.findViewById(R.id.join_btn);
            addEntryLayout = (LinearLayout) view.findViewById(R.id.ll_add_entry);
            addPostButton = (ImageView) view.findViewById(R.id.add_post_btn);
        }
    }

    /**
     * Sends challenge_id, plus tc_message_list_id when sendTcType is true, through ApiClient. Only
     * onResponse acts on the reply; error and array callbacks do nothing. sendTcType is an object
     * Boolean and is unboxed in the check.
     */
    final void joinChallenge(Challenge challenge, ChallengeListAdapter.ChallengeViewHolder holder, Boolean sendTcType, String tcListId) {
        try {
            JSONObject paramObject = new JSONObject();

            if (sendTcType) {
                paramObject.put("tc_message_list_id", tcListId);
            }
            paramObject.put("challenge_id", challenge.getId());
            ApiClient.sendJsonRequest(context, 1, 1,
                   "https://api.fitness-app.example/v8/client/challenge/participate",
                    paramObject, new ResponseListener() {
                    @Override
                    public void onError2(int code, JSONObject error) {
                    }

                    @Override
                    public void onArrayResponse(int code, JSONArray response) {
                    }

                    @Override
                    public void onResponse(int code, JSONObject response) {
                        new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        // Removes the challenge by equals, tells the fragment when a listener is
                        // set, and rebinds every card through notifyDataSetChanged.
                        challenges.remove(challenge);

                        if (progressDialog != null) {
                            progressDialog.dismissDialog();
                        }

                        if (listener != null) {
                            listener.removeChallenge(challenge);
                        }
                        notifyDataSetChanged();
                    }
            }, true);


            // The analytics event is logged after sendJsonRequest returns, whatever the response
            // turns out to be.
            HashMap<String, Object> params = new HashMap<>();
            params.put("Challenge_Id", challenge.getId());
            params.put("Challenge_Name", challenge.getTitle());
            params.put("Challenge_Start_Date", challenge.getStartDate());
            params.put("Challenge_End_Date", challenge.getEndDate());
            params.put("User_Id", FittrPreferences.getUserId(context));
            AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Join_Click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Click Events */
    private void onJoinClick(Challenge challenge, ChallengeListAdapter.ChallengeViewHolder holder, View v) {

        // Request code 0 is passed to the permission dialog. Joining continues only in onGranted,
        // and a denial does nothing.
        PermissionDialogHelper.Companion.showDialog((AppCompatActivity) context, 0,
                new ResultCallback() {
                    @Override
                    public void onGranted(Integer reqCode) {
                        // Only challenges that are not joined and not expired continue; for any
                        // other challenge the click has no effect.
                        if (challenge.getJoinedStatus().equalsIgnoreCase("not_joined") && challenge.getIsExpired() == 0) {
                            // When the challenge's flag is the string "1", the terms popup lets
                            // the user pick a message list id that goes to the join request.
                            // Otherwise a plain yes/no confirmation is shown.
                            if (challenge.isShowTcJoinPopup().equalsIgnoreCase("1")) {
                                new JoinTcPopupDialog();
                                JoinTcPopupDialog.Companion.newInstance(context, challenge,
                                        new JoinTcPopupDialog.OnJoinTypeSelectedListener() {

                                            @Override
                                            public void onTypeSelected(String tc_message_list_id) {
                                                joinChallenge(challenge, holder, true, tc_message_list_id);
                                            }
                                        }).show(((AppCompatActivity) context).getSupportFragmentManager(), "TCJoinPopup");
                            } else {
                                // The yes action only starts the join. This same instance is the
                                // one that joinChallenge's response handler dismisses later, while
                                // no dismisses it at once.
                                progressDialog = new AlertDialogHelper(context);
                                progressDialog.setTitle(ResourceUtils.getString3(R.string.join_challenge));
                                progressDialog.setDescription(ResourceUtils.getString3(R.string.sure_to_join_challenge));
                                progressDialog.setPositiveButton(ResourceUtils.getString3(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
                                    @Override
                                    public void onAction() {
                                        joinChallenge(challenge, holder, false, "");
                                    }
                                });
                                progressDialog.setNegativeButton(ResourceUtils.getString3(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
                                    @Override
                                    public void onAction() {
                                        progressDialog.dismissDialog();
                                    }
                                });
                                progressDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(Integer reqCode) {

                    }
                });
    }


    /**
     * Opens group info for the challenge and logs a view event. The event name depends on the
     * route, and only explore events include the start and end dates.
     */
    private void setGroupInfoClickListener(View textView, Challenge challenge) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = GroupInfoActivity.newIntent(context, challenge, "1");
                context.startActivity(intent);

                HashMap<String, Object> params = new HashMap<>();
                params.put("User_Id", FittrPreferences.getUserId(context));
                params.put("Challenge_Id", challenge.getId());
                params.put("Challenge_Name", challenge.getTitle());
                if (feedType == Route.EXPLORE) {
                    params.put("Challenge_Start_Date", challenge.getStartDate());
                    params.put("Challenge_End_Date", challenge.getEndDate());
                    AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Challenge_Viewed", params);
                } else {
                    AnalyticsTracker.logEventWithParams(context, "Challenges", "M_My_Challenges_Viewed", params);
                }
            }
        });
    }

    /**
     * Appends unless forceClear first empties the list, and duplicates are not filtered. Example:
     * paging calls with false add page two after page one, and a refresh with true replaces
     * everything. No notify is sent, so the caller must refresh the adapter.
     */
    public void setChallenges(List<Challenge> challenges,boolean forceClear) {
        if(forceClear){
            this.challenges.clear();
        }
        this.challenges.addAll(challenges);
    }

    /**
     * Returns the live list, so a caller's changes alter what this adapter shows.
     */
    public ArrayList<Challenge> getChallenges() {
        return challenges;
    }

    public void setListener(ExploreChallengeListFragment listener) {
        this.listener = listener;
    }


    /**
     * Scans every post of every challenge, stores the count and liked flag as strings, and
     * notifies once per matching post. The next bind copies these same post objects into the inner
     * list, so the new values appear there.
     */
    public void updateLikes(String postId, int likesCount, int isLiked) {
        for (Challenge challenge : challenges) {
            for (ChallengePosts posts :challenge.getChallengePosts()) {
                if (posts.getId().equals(postId)) {
                    posts.setLikesCount(String.valueOf(likesCount));
                    posts.setIsLiked(String.valueOf(isLiked));
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            int itemViewType = holder.getItemViewType();
            // The challenge is fetched before the type check; an index out of range is caught
            // below.
            Challenge feed = challenges.get(position);

            // getItemViewType always returns 4, so every row is bound as a challenge card.
            switch (itemViewType) {
                case 4:
                    bindChallenge(feed, (ChallengeListAdapter.ChallengeViewHolder) holder);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates this one card layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_challenges_list_cell, parent, false);

        return new ChallengeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }
}
