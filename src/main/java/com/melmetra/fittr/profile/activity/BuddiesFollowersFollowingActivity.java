/*
 * Opens one of several people-list fragments, chosen by the "buddies_type" intent extra compared
 * without regard to case. Each branch builds that fragment's arguments from selected intent
 * extras, sets a toolbar title and shows the fragment with replaceFragment(..., false). Any type
 * not matched falls through to BuddiesListFragment, which receives the type string in its
 * arguments.
 */
package com.melmetra.fittr.profile.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.profile.fragment.AddBuddiesFragment;
import com.melmetra.fittr.profile.fragment.BlockedBuddiesFragment;
import com.melmetra.fittr.profile.fragment.BuddiesListFragment;
import com.melmetra.fittr.profile.fragment.PendingRequestFragment;
import com.melmetra.fittr.profile.fragment.ReportedUsersFragment;
import com.melmetra.fittr.profile.fragment.TaggedUsersFragment;

public class BuddiesFollowersFollowingActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }


    private void setPeopleTitle() {
        setToolbarTitle(R.string.people);
    }

    private void setBlockedUsersTitle() {
        setToolbarTitle(R.string.blocked_users_toolbar_title);
    }

    private void setBuddiesListTitle() {
        setToolbarTitle(R.string.buddies_list_toolbar_title);
    }

    private void setReportedUsersTitle() {
        setToolbarTitle(R.string.reported_users_toolbar_title);
    }

    private void setPendingRequestTitle() {
        setToolbarTitle(R.string.pending_request_toolbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back button and elevation are set before any branch, so they apply to every list type.
        setBackButtonVisibility(true);
        setToolbarElevation(true);

        // This extra is required: without it the value is null, and the first equalsIgnoreCase
        // call throws a NullPointerException. Matching ignores case, so "blocked" selects the same
        // branch as "BLOCKED".
        String buddiesType = getIntent().getStringExtra("buddies_type");

        if (buddiesType.equalsIgnoreCase("PENDING_REQUEST")) {
            PendingRequestFragment pendingRequestFragment = new PendingRequestFragment();
            setPendingRequestTitle();
            replaceFragment(pendingRequestFragment, false);

        } else if (buddiesType.equalsIgnoreCase("BLOCKED")) {
            // Here we call BlockedBuddies-Fragment to display list of blocked people.
            BlockedBuddiesFragment blockedBuddiesFragment = new BlockedBuddiesFragment();
            setBlockedUsersTitle();
            replaceFragment(blockedBuddiesFragment, false);

        } else if (buddiesType.equalsIgnoreCase("PHONE_CONTACT")) {
            // PHONE_CONTACT opens AddBuddiesFragment without arguments, under the People title.
            AddBuddiesFragment addBuddiesFragment = new AddBuddiesFragment();
            setPeopleTitle();
            replaceFragment(addBuddiesFragment, false);
        } else if (buddiesType.equalsIgnoreCase("REPORTED")) {
            // Here we call ReportedUsers-Fragment to display list of reported people.
            Bundle bundle = new Bundle();
            // Only the type is passed on to the fragment; no profile or group id is read for
            // reported users.
            bundle.putString("buddies_type", buddiesType);
            ReportedUsersFragment reportedUsersFragment = new ReportedUsersFragment();
            reportedUsersFragment.setArguments(bundle);
            setReportedUsersTitle();
            replaceFragment(reportedUsersFragment, false);
        } else if (buddiesType.equalsIgnoreCase("GROUP_BLOCKED_MEMBERS")) {
            // Here we call BlockedBuddies-Fragment to display list of blocked people.
            setBlockedUsersTitle();
            // Unlike plain BLOCKED, this variant gives the same BlockedBuddiesFragment arguments
            // with the group id and the type. SELECTED_GROUP_ID is stored as null when the intent
            // lacks it.
            Bundle bundle = new Bundle();
            bundle.putString("SELECTED_GROUP_ID", getIntent().getStringExtra("SELECTED_GROUP_ID"));
            bundle.putString("buddies_type", buddiesType);
            BlockedBuddiesFragment blockedBuddiesFragment = new BlockedBuddiesFragment();
            blockedBuddiesFragment.setArguments(bundle);
            replaceFragment(blockedBuddiesFragment, false);

        } else if (buddiesType.equalsIgnoreCase("BUDDIES_EVENT_ATTENDEES_REQUEST")) {
            // Initializing extras bundle
            Bundle exBundle = new Bundle();

            // EVENT_ID is copied only if present; otherwise the key is absent from the bundle
            // rather than null.
            if (getIntent().hasExtra("EVENT_ID")) {
                exBundle.putString("EVENT_ID", (getIntent().getStringExtra("EVENT_ID")));
            }
            // For event attendees, the group id is fixed to an empty string and IS_ADMIN to "0",
            // whatever the intent holds.
            exBundle.putString("SELECTED_GROUP_ID", "");
            exBundle.putString("IS_ADMIN", "0");
            exBundle.putString("buddies_type", buddiesType);
            setBuddiesListTitle();
            // Here we call BuddiesList-Fragment to display the event attendees.
            BuddiesListFragment buddiesListFragment = new BuddiesListFragment();
            buddiesListFragment.setArguments(exBundle);
            // This call runs after setBuddiesListTitle, so the toolbar ends up showing
            // str_attendees.
            setToolbarTitle(R.string.str_attendees);
            replaceFragment(buddiesListFragment, false);

        } else if (buddiesType.equalsIgnoreCase("BUDDIES_CHALLENGES_PARTICIPATE_REQUEST")) {

            Bundle exBundle = new Bundle();
            // All three extras are copied without presence checks, so a missing one is stored as
            // null in the fragment arguments.
            String selectedGroupId = getIntent().getStringExtra("SELECTED_GROUP_ID");
            String selectedChallengeName = getIntent().getStringExtra("SELECTED_CHALLANGE_NAME");
            String isAdmin = getIntent().getStringExtra("IS_ADMIN");


            exBundle.putString("buddies_type", buddiesType);
            exBundle.putString("SELECTED_GROUP_ID", selectedGroupId);
            exBundle.putString("SELECTED_CHALLANGE_NAME", selectedChallengeName);
            exBundle.putString("IS_ADMIN", isAdmin);

            // Here we call BuddiesList-Fragment to display the challenge participants.
            BuddiesListFragment buddiesListFragment = new BuddiesListFragment();
            buddiesListFragment.setArguments(exBundle);
            replaceFragment(buddiesListFragment, false);
            setToolbarTitle(R.string.str_attendees);

        }else if (buddiesType.equalsIgnoreCase("BUDDIES_TAGGED_USERS")) {

            // POST_ID is put into the bundle only when the intent has it, so TaggedUsersFragment
            // may receive an empty bundle.
            Bundle exBundle = new Bundle();

            // Initializing extras bundle
            if (getIntent().hasExtra("POST_ID")) {
                exBundle.putString("POST_ID", (getIntent().getStringExtra("POST_ID")));
            }

            // Here we call TaggedUsers-Fragment to display the users tagged in the post.
            TaggedUsersFragment taggedUsersFragment = new TaggedUsersFragment();
            taggedUsersFragment.setArguments(exBundle);
            replaceFragment(taggedUsersFragment, false);
            setToolbarTitle(R.string.str_tagged_users);

        } else {
            // Fallback for any other type. profile_name is copied only together with profile_id,
            // and IS_ADMIN only together with SELECTED_GROUP_ID, each pair keyed on the first
            // extra's presence. No toolbar title is set on this path.
            Bundle bundle = new Bundle();
            if (getIntent().hasExtra("profile_id")) {
                String profile_id = (getIntent().getStringExtra("profile_id"));
                String profile_name = (getIntent().getStringExtra("profile_name"));
                bundle.putString("profile_id", profile_id);
                bundle.putString("profile_name", profile_name);
            }

            if (getIntent().hasExtra("SELECTED_GROUP_ID")) {
                String selectedGroupId = getIntent().getStringExtra("SELECTED_GROUP_ID");
                String isAdmin = getIntent().getStringExtra("IS_ADMIN");
                bundle.putString("SELECTED_GROUP_ID", selectedGroupId);
                bundle.putString("IS_ADMIN", isAdmin);
            }
            bundle.putString("buddies_type", buddiesType);

            BuddiesListFragment buddiesListFragment = new BuddiesListFragment();
            buddiesListFragment.setArguments(bundle);
            replaceFragment(buddiesListFragment, false);
        }
    }
}
