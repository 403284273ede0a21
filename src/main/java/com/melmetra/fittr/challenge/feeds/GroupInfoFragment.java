/*
 * Shows one social group's details and lets the user join or leave it, browse its members and add
 * new members by @-mentioning them. The group id comes in through the fragment arguments and is
 * read in onViewCreated, after which each onResume fetches the group info; replies return through
 * onResponse, which dispatches on the request code to populateGroupInfo or to the add, leave and
 * join handlers. Mention search goes from the tokenizer to onQueryReceived, then showSuggestions
 * fills the suggestion list. A tap on a suggestion arrives as an EventBus event, and the Add
 * button sends the user ids taken from the mention spans.
 */
package com.melmetra.fittr.challenge.feeds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.activity.ReportedPostActivity;
import com.melmetra.fittr.feeds.adapter.GroupMembersAdapter;
import com.melmetra.fittr.feeds.models.AddMembers;
import com.melmetra.fittr.feeds.models.GroupInfo;
import com.melmetra.fittr.feeds.models.SocialGroup;
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter;
import com.melmetra.fittr.mentions.model.MentionSearchResult;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoFragment extends BaseFragment implements com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver, com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager, View.OnClickListener {
    /**
     * Shared by every instance; it tells the word tokenizer when text in mentionsEditText counts
     * as a mention query.
     */
    private static final com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig mentionConfig;

    static {
        // A query is opened explicitly by '@', words are split on comma or space, a query may span
        // up to two keywords, and the threshold is one character.
        com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder builder = new com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder();
        builder.setWordBreakChars(", ");
        builder.setExplicitChars("@");
        builder.setMaxNumKeywords(2);
        builder.setThreshold(1);
        mentionConfig = builder.build();
    }

    /**
     * Set in onAttach and used by every request and adapter here; populateGroupInfo returns early
     * while it is still null.
     */
    private Context context;
    private View rootView;
    private ImageView groupIcon;
    private TextView groupName;
    private TextView groupPrivacy;
    private ImageView privacyIcon;
    private TextView groupInfoText;

    private TextView memberCount;
    private TextView viewAllButton;
    private TextView adminsCount;
    private LinearLayout adminsLayout;
    private TextView followUnfollowButton;
    private TextView blockedUsersCount;
    private TextView reportedPostLink;
    private LinearLayout reportedPostsLayout;
    private LinearLayout blockedUsersLayout;
    private MentionsEditText mentionsEditText;
    private CardView mentionViewCard;
    private RecyclerView mentionsRecyclerView;
    private MentionPeopleAdapter mentionsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private MentionSearchResult mentionSearchResult;
    /**
     * Holds the filtered search results; the initial mentions adapter is built on this same list,
     * and each search clears and refills it.
     */
    private ArrayList<Person> suggestedPeople = new ArrayList();
    /**
     * Rebuilt from the editor's mention spans on each suggestion tap and on Add, and used to leave
     * already mentioned people out of new suggestions.
     */
    private ArrayList<Person> selectedPeople = new ArrayList();
    /**
     * Only collectSelectedMentions fills this, so it reflects the mentions that were present when
     * Add was last pressed; it becomes the user id list sent to the server.
     */
    private ArrayList<String> selectedUserIds = new ArrayList();
    private TextView addAllButton;
    private LinearLayout addMemberLayout;
    private GroupInfo groupInfo;
    private GroupMembersAdapter membersAdapter;
    private GroupMembersAdapter adminsAdapter;
    private String groupId;
    private TextView readMoreLink;
    /**
     * Tracks whether the description is currently shown in full; each tap on the read-more link
     * flips it.
     */
    private boolean isExpanded = false;

    /**
     * Runs after the add-members reply, so the mentions just sent are cleared from the editor; the
     * response itself is not read.
     */
    private void clearMentionText(JSONObject response) {
        this.mentionsEditText.setText("");
    }

    /**
     * Sends the current selectedUserIds for this group; collectSelectedMentions must run first or
     * a stale or empty list is sent. Integer.parseInt throws NumberFormatException when groupId is
     * not a decimal integer.
     */
    private void addMembersToGroup() {
        AddMembers addMembers = new AddMembers();
        addMembers.setGroupId(Integer.parseInt(groupId));
        addMembers.setUserIdList(selectedUserIds);

        // Gson writes the request model as a JSON string, which is then parsed into the JSONObject
        // that ApiClient takes as the body.
        String params = new Gson().toJson(addMembers);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes 2, the code that onResponse handles as the add-members reply.
        ApiClient.sendJsonRequest(context, 2, 1, "https://api.example/v8/client/groups/members/add", jsonObject, this, true);

    }

    /**
     * Looks up every view from rootView and wires the click listeners and mention input, so it
     * needs onCreateView to have set rootView; onViewCreated calls it once.
     */
    private void bindViews() {
        groupIcon = (ImageView) rootView.findViewById(com.melmetra.fittr.R.id.group_icon);
        groupName = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.group_name);
        privacyIcon = (ImageView) rootView.findViewById(com.melmetra.fittr.R.id.privacy_icon);
        groupPrivacy = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.group_privacy);

        groupInfoText = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.group_info);
        readMoreLink = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.read_more_link);

        memberCount = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.member_count);
        adminsCount = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.admins_count);
        viewAllButton = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.view_all_btn);
        followUnfollowButton = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.follow_unfollow_group);
        followUnfollowButton.setOnClickListener(this);

        addAllButton = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.add_all);
        addAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the ids are collected from the editor, then sent, then the
                // label goes back to the plain add text in place of the count set on each tap.
                collectSelectedMentions();
                addMembersToGroup();
                addAllButton.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.add_str));
            }
        });
        blockedUsersCount = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.blocked_users);
        reportedPostLink = (TextView) rootView.findViewById(com.melmetra.fittr.R.id.reported_post);
        reportedPostLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ReportedPostActivity.newIntent(context, groupId);
                startActivity(intent);
            }
        });
        mentionsEditText = (MentionsEditText) rootView.findViewById(com.melmetra.fittr.R.id.mention_user);
        // With this tokenizer, typing after '@' makes the editor call onQueryReceived, and it asks
        // this fragment whether suggestions are showing and tells it to show or hide them.
        mentionsEditText.setTokenizer(new com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(mentionConfig));
        mentionsEditText.setQueryTokenReceiver(this);
        mentionsEditText.setSuggestionsVisibilityManager(this);

        mentionViewCard = (CardView) rootView.findViewById(com.melmetra.fittr.R.id.mention_view);
        mentionsRecyclerView = (RecyclerView) rootView.findViewById(com.melmetra.fittr.R.id.mentions_recycler_view);
        // This first adapter shows suggestedPeople; showSuggestions and onSuggestionTapEvent later
        // swap in new adapters.
        mentionsAdapter = new MentionPeopleAdapter(context, suggestedPeople);
        mentionsRecyclerView.setHasFixedSize(true);

        // The layout manager is built from com.facebook.FacebookSdk.getApplicationContext() rather than the fragment's
        // context.
        layoutManager = new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
                final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(com.facebook.FacebookSdk.getApplicationContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                        // The value is milliseconds per pixel, so the scroll runs at 300 ms per
                        // inch of travel: at densityDpi 480 that is 0.625 ms per pixel, at 160 it
                        // is 1.875 ms per pixel.
                        return 300f / (float) displayMetrics.densityDpi;
                    }
                };

                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };

        mentionsRecyclerView.setLayoutManager(layoutManager);
        mentionsRecyclerView.setAdapter(mentionsAdapter);
    }

    // "2" for a group admin, "1" for an admin, "0" otherwise
    private String getAdminLevel() {
        // The group-admin flag is checked first, so a user with both flags at 1 gets "2"; isAdmin
        // 1 with getIsGroupAdmin 0 gives "1". populateGroupInfo hides the follow button for "1",
        // and the view-all screen receives the value as IS_ADMIN.
        String adminLevel = "0";
        if (groupInfo.getGroupBasics().getIsGroupAdmin() == 1) {
            adminLevel = "2";
        } else if (groupInfo.getGroupBasics().isAdmin() == 1) {
            adminLevel = "1";
        }

        return adminLevel;
    }

    /**
     * Sent with code 4, so onResponse routes the reply to onJoinSuccess; the group id comes from
     * the loaded groupInfo, not from the groupId argument.
     */
    private void joinGroup() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("group_id", groupInfo.getId());
            ApiClient.sendJsonRequest(context, 4, 1, "https://api.example/v8/client/groups/join", requestObject, this, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the stored joined status to the same joined string that onClick compares against, so
     * the next tap on the button leaves the group.
     */
    private void onJoinSuccess(JSONObject response) {
        groupInfo.getGroupBasics().setJoinedStatus(ResourceUtils.getString(com.melmetra.fittr.R.string.joined));
        followUnfollowButton.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.unfollow_group));
        // Posted as sticky, so a subscriber that registers later still receives the latest
        // SocialGroup event; the event carries no data.
        EventBus.getDefault().postSticky(new SocialGroup());
    }

    /**
     * Sent with code 3, so the reply reaches onLeaveSuccess.
     */
    private void leaveGroup() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("group_id", groupInfo.getId());
            ApiClient.sendJsonRequest(context, 3, 1, "https://api.example/v8/client/groups/leave", requestObject, this, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the not-joined string that onClick checks before calling joinGroup, so the button
     * toggles in step with the stored status.
     */
    private void onLeaveSuccess(JSONObject response) {
        groupInfo.getGroupBasics().setJoinedStatus(ResourceUtils.getString(com.melmetra.fittr.R.string.not_joined));
        followUnfollowButton.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.follow_group));
        EventBus.getDefault().postSticky(new SocialGroup());
    }

    /**
     * The id is stored under the same "ARG_GROUP_ID" key that onViewCreated reads.
     */
    public static GroupInfoFragment newInstance(String groupId) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_GROUP_ID", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from populateGroupInfo on every reply, so each reload fills newly built adapters
     * instead of the earlier ones.
     */
    private void setupMemberRecyclers() {
        RecyclerView membersRecycler = (RecyclerView) rootView.findViewById(com.melmetra.fittr.R.id.group_members_recyclerview);
        membersRecycler.setHasFixedSize(true);
        membersRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        membersAdapter = new GroupMembersAdapter(context);
        membersRecycler.setAdapter(membersAdapter);
        // Nested scrolling is off so these horizontal lists do not claim vertical scroll gestures
        // from the page around them.
        membersRecycler.setNestedScrollingEnabled(false);

        RecyclerView adminsRecycler = (RecyclerView) rootView.findViewById(com.melmetra.fittr.R.id.group_admins_recyclerview);
        adminsRecycler.setHasFixedSize(true);
        adminsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adminsAdapter = new GroupMembersAdapter(context);
        adminsRecycler.setAdapter(adminsAdapter);
        adminsRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Parses the reply with snake_case field names into groupInfo and fills every section from it.
     * Admin-only parts are shown only when isAdmin or getIsGroupAdmin is 1.
     */
    private void populateGroupInfo(JSONObject response) {
        // The reply can arrive after the fragment has been detached; without this check the views
        // and ResourceUtils calls below would run with no host.
        if (!isAdded() || context == null) {
            return;
        }

        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        String jsonResponse = response.toString();
        groupInfo = gson.fromJson(response.toString(), GroupInfo.class);

        setupMemberRecyclers();

        groupName.setText(groupInfo.getGroupBasics().getGroupName());

        // The group's own id is parsed and mapped to an icon through getGroupIconResource; an id
        // that is not a decimal integer throws here.
        groupIcon.setImageResource(
                getGroupIconResource(Integer.parseInt(groupInfo.getGroupBasics().getId())));

        // isPrivate is a string: "1" gives the private icon and label, and any other number gives
        // public.
        if (Integer.parseInt(groupInfo.getGroupBasics().isPrivate()) == 1) {
            privacyIcon.setImageResource(com.melmetra.fittr.R.drawable.ic_private);
            groupPrivacy.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.private_str));
        } else {
            privacyIcon.setImageResource(com.melmetra.fittr.R.drawable.ic_public);
            groupPrivacy.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.public_str));
        }

        // An empty or missing description leaves the text view as it was rather than blanking it.
        if (groupInfo.getGroupBasics().getDescription() != null
                && !TextUtils.isEmpty(groupInfo.getGroupBasics().getDescription().toString())) {
            groupInfoText.setText(groupInfo.getGroupBasics().getDescription().toString());
        }

        // The line count is only known after layout, so it is read in a one-shot listener that
        // removes itself at once instead of running on every later layout.
        groupInfoText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                groupInfoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int lineCount = groupInfoText.getLineCount();
                String logMsg = "Line count " + lineCount;
                // Five lines or more shows the read-more link; fewer leaves it INVISIBLE, which
                // keeps its space in the layout.
                if (lineCount >= 5) {
                    readMoreLink.setVisibility(View.VISIBLE);
                } else {
                    readMoreLink.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Collapsing sets a five-line cap with a trailing ellipsis, which matches the threshold
        // above; expanding lifts the cap and removes the ellipsis.
        readMoreLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    readMoreLink.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.see_more));
                    groupInfoText.setMaxLines(5);
                    groupInfoText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    readMoreLink.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.see_less));
                    groupInfoText.setMaxLines(Integer.MAX_VALUE);
                    groupInfoText.setEllipsize(null);
                }
                isExpanded = !isExpanded;
            }
        });

        // The admin count is the size of the admins list, so an empty list shows zero.
        memberCount.setText(ResourceUtils.getFormattedString(com.melmetra.fittr.R.string.group_info_member_count, groupInfo.getGroupMembersCount()));
        adminsCount.setText(ResourceUtils.getFormattedString(com.melmetra.fittr.R.string.group_info_admins_count, groupInfo.getGroupAdmins().size()));

        viewAllButton.setVisibility(View.VISIBLE);
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = GroupInfoFragment.this.context;
                Intent intent = new Intent(context, BuddiesFollowersFollowingActivity.class);
                intent.putExtra("buddies_type", "GROUP_MEMBERS");
                intent.putExtra("SELECTED_GROUP_ID", groupId);
                // The admin level is computed when the button is tapped, from the groupInfo loaded
                // at that time.
                intent.putExtra("IS_ADMIN", getAdminLevel());
                startActivity(intent);
            }
        });

        // The admins section stays in its layout state when the list is empty.
        if (groupInfo.getGroupAdmins().size() > 0) {
            adminsLayout = (LinearLayout) rootView.findViewById(com.melmetra.fittr.R.id.admins_layout);
            adminsLayout.setVisibility(View.VISIBLE);
            adminsAdapter.addUserProfiles(groupInfo.getGroupAdmins());
            adminsAdapter.notifyDataSetChanged();
        }

        // For groups named Feeds or General, compared ignoring case, the follow button keeps
        // whatever visibility the layout gives it; every other group shows it, labelled from the
        // joined status.
        if (groupInfo.getGroupBasics().getGroupName().equalsIgnoreCase("Feeds")
                || groupInfo.getGroupBasics().getGroupName().equalsIgnoreCase("General")) {

        } else {
            followUnfollowButton.setVisibility(View.VISIBLE);
            if (groupInfo.getGroupBasics().getJoinedStatus().equalsIgnoreCase(ResourceUtils.getString(com.melmetra.fittr.R.string.joined))) {
                followUnfollowButton.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.unfollow_group));
            } else {
                followUnfollowButton.setText(ResourceUtils.getString(com.melmetra.fittr.R.string.follow_group));
            }
        }

        // Level "1" means isAdmin without the group-admin flag; this hides the follow button even
        // after the branch above showed it.
        if(getAdminLevel().equalsIgnoreCase("1")){
            followUnfollowButton.setVisibility(View.GONE);
        }

        membersAdapter.addUserProfiles(groupInfo.getGroupMembers());
        membersAdapter.notifyDataSetChanged();

        if (groupInfo.getGroupBasics().isAdmin() == 1 ||
                groupInfo.getGroupBasics().getIsGroupAdmin() == 1) {

            // The reported count arrives as a string and is parsed twice; the section appears only
            // when the count is above zero.
            if (Integer.parseInt(groupInfo.getReportedPostingCount()) > 0) {
                reportedPostsLayout = (LinearLayout) rootView.findViewById(com.melmetra.fittr.R.id.layout_reported_posts);
                reportedPostLink.setText(ResourceUtils.getFormattedString(com.melmetra.fittr.R.string.group_info_reported_count, Integer.parseInt(groupInfo.getReportedPostingCount())));
                reportedPostsLayout.setVisibility(View.VISIBLE);
            }

            // Only here does the blocked-users layout get this fragment as its click listener,
            // which onClick routes to the blocked members list.
            if (groupInfo.getBlockedUserCount() > 0) {
                blockedUsersLayout = (LinearLayout) rootView.findViewById(com.melmetra.fittr.R.id.layout_blocked_user);
                blockedUsersLayout.setOnClickListener(this);

                blockedUsersCount.setText(ResourceUtils.getFormattedString(com.melmetra.fittr.R.string.group_info_blocked_user, groupInfo.getBlockedUserCount()));
                blockedUsersLayout.setVisibility(View.VISIBLE);

            }

            // The same Feeds and General names as above also keep the add-member area hidden for
            // admins.
            if (!groupInfo.getGroupBasics().getGroupName().equalsIgnoreCase("Feeds")
                    && !groupInfo.getGroupBasics().getGroupName().equalsIgnoreCase("General")) {
                addMemberLayout = (LinearLayout) rootView.findViewById(com.melmetra.fittr.R.id.add_member_layout);
                addMemberLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // The suggestion card's visibility is the only state here, and displaySuggestions is what
        // sets it.
        return this.mentionViewCard.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        super.onResponse(requestCode, response);
        if (requestCode == 1) {
            populateGroupInfo(response);
        }
        if (requestCode == 2) {
            clearMentionText(response);
            // Calling onResume again fetches the group info again, so the member list and counts
            // show the people just added.
            onResume();
        }
        if (requestCode == 3) onLeaveSuccess(response);
        if (requestCode == 4) onJoinSuccess(response);
    }

    @Override
    public void displaySuggestions(boolean visible) {
        if (visible) {
            this.mentionViewCard.setVisibility(View.VISIBLE);
            return;
        }
        this.mentionViewCard.setVisibility(View.GONE);
    }

    /**
     * Replaces the adapter rather than updating the old one; swapAdapter with true recycles the
     * rows already on screen. The card is shown only for a non-null, non-empty list.
     */
    public void showSuggestions(com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestionResult, String suggestedToken) {
        ArrayList<Person> personList = (ArrayList<Person>) suggestionResult.getSuggestions();
        mentionsAdapter = new MentionPeopleAdapter(context, personList);
        mentionsRecyclerView.swapAdapter(mentionsAdapter, true);
        displaySuggestions(personList != null && personList.size() > 0);
    }

    /**
     * Walks every mention span in the editor and records on each Person its display text, start
     * offset and length; for example, a mention shown as a five-character name starting at offset
     * 4 gets start 4 and length 5.
     */
    public void collectSelectedMentions() {
        List<com.linkedin.android.spyglass.mentions.MentionSpan> mentionSpans = mentionsEditText.getMentionsText().getMentionSpans();
        selectedPeople.clear();
        selectedUserIds.clear();
        for (com.linkedin.android.spyglass.mentions.MentionSpan mention : mentionSpans) {
            Person person = (Person) mention.getMention();
            person.setText(mention.getDisplayString());
            person.setStartPosition(mentionsEditText.getMentionsText().getSpanStart(mention));
            person.setLength(mention.getDisplayString().length());
            selectedPeople.add(person);
            selectedUserIds.add(person.getUserId());
        }
    }

    /**
     * The keywords are URL-encoded and searched on the server within this group. The bucket list
     * is returned right away, and the results come later through showSuggestions.
     */
    @Override
    public List<String> onQueryReceived(final com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        String search = queryToken.getKeywords();

        String encodedSearch = null;
        if (search != null) {
            encodedSearch = AppUtils.urlEncode(search);
        }

        ApiClient.sendJsonRequest(context, 1, 0, "https://api.example/v8/client/groups/searchpeoples?search_text=" + encodedSearch + "&group_id=" + groupId, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    GroupInfoFragment.this.mentionSearchResult = gson.fromJson(response.toString(), MentionSearchResult.class);

                    // This list is not used; the same bucket name is passed as a literal below.
                    List<String> buckets = Collections.singletonList("members-network");
                    suggestedPeople.clear();

                    // A user whose id matches any already selected person is skipped; every other
                    // user is added once. removeDuplicates is then called on the list.
                    for (Person person : mentionSearchResult.getUsers()) {
                        boolean alreadySelected = false;
                        // Comparing user ids ignoring case drops anyone already mentioned, because
                        // selectedPeople is rebuilt on each suggestion tap.
                        for (Person selectedUser : selectedPeople) {
                            if (person.getUserId().equalsIgnoreCase(selectedUser.getUserId())) {
                                alreadySelected = true;
                            }
                        }
                        if (!alreadySelected) {
                            suggestedPeople.add(person);
                        }
                    }
                    com.linkedin.android.spyglass.tokenization.QueryToken token = queryToken;
                    List<Person> result = suggestedPeople;
                    // The result is the suggestedPeople list itself, so the duplicate pass works
                    // on the list the adapter will show.
                    AppUtils.removeDuplicates((ArrayList) result);
                    com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestionsResult = new com.linkedin.android.spyglass.suggestions.SuggestionsResult(token, result);

                    showSuggestions(suggestionsResult, "members-network");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int requestCode, JSONObject response) {

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }
        }, false);

        // Must name the same bucket that the results are filed under in showSuggestions.
        return Collections.singletonList("members-network");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.melmetra.fittr.R.id.layout_blocked_user) {
            context.startActivity(new Intent(context, BuddiesFollowersFollowingActivity.class)
                    .putExtra("buddies_type", "GROUP_BLOCKED_MEMBERS")
                    .putExtra("SELECTED_GROUP_ID", groupId));
        } else if (id == com.melmetra.fittr.R.id.follow_unfollow_group) {
            // The status is compared with localized resource strings, the same ones that the join
            // and leave handlers write back.
            if (groupInfo.getGroupBasics().getJoinedStatus()
                    .equalsIgnoreCase(ResourceUtils.getString(com.melmetra.fittr.R.string.joined))) {
                leaveGroup();
            } else if (groupInfo.getGroupBasics().getJoinedStatus()
                    .equalsIgnoreCase(ResourceUtils.getString(com.melmetra.fittr.R.string.not_joined))) {
                joinGroup();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_group_info, viewGroup, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.example/v8/client/groupinfo/" + groupId, null, this, true);
    }

    /**
     * Sticky and delivered on the main thread, so a tap event posted before this fragment
     * registered is still delivered, and the views below are touched on the UI thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onSuggestionTapEvent(MentionPeopleAdapter.MentionClickEvent event) {
        this.mentionsEditText.insertMention(event.getPerson());
        // An empty adapter clears the old rows before the card is hidden, so a stale list is not
        // shown at the next query.
        this.mentionsRecyclerView.swapAdapter(new MentionPeopleAdapter(this.context, new ArrayList()), true);
        this.displaySuggestions(false);
        // Rebuilds only selectedPeople; selectedUserIds is refreshed later when Add calls
        // collectSelectedMentions.
        List<com.linkedin.android.spyglass.mentions.MentionSpan> mentionSpans = this.mentionsEditText.getMentionsText().getMentionSpans();
        this.selectedPeople.clear();
        for (com.linkedin.android.spyglass.mentions.MentionSpan mention : mentionSpans) {
            Person person = (Person) mention.getMention();
            person.setText(mention.getDisplayString());
            person.setStartPosition(this.mentionsEditText.getMentionsText().getSpanStart(mention));
            person.setLength(mention.getDisplayString().length());
            this.selectedPeople.add(person);
        }

        // The label shows the count, for example "Add(3)" for three mentions; with none, the
        // button is left as it was.
        if (selectedPeople.size() > 0) {
            addAllButton.setVisibility(View.VISIBLE);
            addAllButton.setText("Add(" + selectedPeople.size() + ")");
        }

        this.mentionsEditText.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("ARG_GROUP_ID")) {
            groupId = arguments.getString("ARG_GROUP_ID");
        }
        bindViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus bus = EventBus.getDefault();
        bus.register(this);
    }

    /**
     * Maps ids 1 to 9 to drawables, with 5 and 8 sharing the articles icon; any other id returns
     * -1.
     */
    private int getGroupIconResource(int typeId) {
        switch (typeId) {
            case 1:
                return R.drawable.ic_group_timeline;
            case 2:
                return R.drawable.ic_group_challenge;
            case 3:
                return R.drawable.ic_group_recipe;
            case 4:
                return R.drawable.ic_group_event;
            case 5:
                return R.drawable.ic_group_articles;
            case 6:
                return R.drawable.ic_group_general;
            case 7:
                return R.drawable.ic_group_progress;
            case 8:
                return R.drawable.ic_group_articles;
            case 9:
                return R.drawable.ic_group_transformations;
            default:
                return -1;
        }
    }

}
