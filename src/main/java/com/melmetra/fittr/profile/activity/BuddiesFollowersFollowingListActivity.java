/*
 * Hosts BuddiesFollowersFollowingFragment in the layout and container this class supplies.
 * Profile, group, list-type and user-name extras from the intent are forwarded as fragment
 * arguments, and the user name is shown as the toolbar title.
 */
package com.melmetra.fittr.profile.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.profile.fragment.BuddiesFollowersFollowingFragment;

public class BuddiesFollowersFollowingListActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_collapsable_toolbar_content;
	}

	@Override
	protected int getContainerId() {
		return R.id.root_container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Creating fragment arguments bundle
		Bundle bundle = new Bundle();

		//Getting profile id
		if (getIntent().hasExtra("profile_id")) {
			// profile_name is read only when profile_id exists, so a name without an id is not
			// forwarded.
			String profile_id = (getIntent().getStringExtra("profile_id"));
			String profile_name = (getIntent().getStringExtra("profile_name"));
			bundle.putString("profile_id", profile_id);
			bundle.putString("profile_name", profile_name);
		}
		//Getting group id if present
		if (getIntent().hasExtra("SELECTED_GROUP_ID")) {
            String selectedGroupId = getIntent().getStringExtra("SELECTED_GROUP_ID");
            String isAdmin = getIntent().getStringExtra("IS_ADMIN");
            // IS_ADMIN travels only together with SELECTED_GROUP_ID; if the group id is absent,
            // neither key is set.
            bundle.putString("SELECTED_GROUP_ID", selectedGroupId);
            bundle.putString("IS_ADMIN", isAdmin);
        }

		//Getting fragment type and username
		String fragment_type = (getIntent().getStringExtra("buddies_type"));
		// user_name stays null when the extra is absent. That null is still put into the bundle
		// and passed to setToolbarTitleText below.
		String user_name = null;
		if(getIntent().hasExtra("user_name")) {
		    user_name = (getIntent().getStringExtra("user_name"));
		}
		// buddies_type is forwarded unchecked, so a missing extra reaches the fragment as null.
		bundle.putString("buddies_type", fragment_type);
		bundle.putString("user_name", user_name);

		//Replacing fragment to show following,followers or buddies list
		BuddiesFollowersFollowingFragment buddiesFollowersFollowingFragment = new BuddiesFollowersFollowingFragment();
		buddiesFollowersFollowingFragment.setArguments(bundle);
		replaceFragment(buddiesFollowersFollowingFragment, false);

		//Set title and back button
		setBackButtonVisibility(true);
		setToolbarTitleText(user_name);


	}
}
