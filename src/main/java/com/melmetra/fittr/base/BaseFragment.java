/*
 * Base fragment that plugs into its host BaseActivity: when the activity is created it registers
 * itself as the host's current fragment and, if the host has a toolbar, binds the shared toolbar's
 * left button and search view. Search text is routed by class to the host's current fragment,
 * while left-button clicks and menu selections go to actionListener, which is the fragment itself
 * between onAttach and onDetach. Subclasses opt in through overridable hooks, where -1 means no
 * icon or no menu. Each creation logs a Firebase view-item event, and the network callbacks are
 * empty defaults.
 */
package com.melmetra.fittr.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melmetra.fittr.R;
import com.melmetra.fittr.clientactions.DefaultNutritionChartsFragment;
import com.melmetra.fittr.enrolment.fragment.CoachListFragment;
import com.melmetra.fittr.network.ProgressHelper;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.fragment.BlockedBuddiesFragment;
import com.melmetra.fittr.profile.fragment.BuddiesListFragment;
import com.melmetra.fittr.profile.fragment.PendingRequestFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements FragmentActionListener, ResponseListener {
    protected Toolbar toolbar;
    /**
     * Set in onAttach; initToolbarViews casts it to BaseActivity, and logViewItem and onPause pass
     * it on.
     */
    private Context context;
    private FragmentActionListener actionListener;
    private LinearLayout leftButtonLayout;
    private ImageView leftButton;
    private SearchView searchView;
    /**
     * Starts false and decides whether initToolbarViews shows the search view.
     */
    private boolean searchVisible = false;


    public SearchView getSearchView() {
        return searchView;
    }

    /** The activity this fragment is attached to, under the names the screens use. */
    public FragmentActivity getHostActivity() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * Same result as getHostActivity.
     */
    public FragmentActivity getParentActivity() {
        return getActivity();
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    protected void popBackStackIfAny() {
        FragmentManager fm = getFragmentManager();
        // Pops only when an entry exists; popBackStack is asynchronous, so the change lands later
        // on the main thread.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public void showInActivity(AppCompatActivity activity, BaseFragment fragment, boolean addToBackStack) {
        if (fragment == null || activity == null) return;
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // This fragment becomes current first, so replaceFragment compares against it: calling
            // this from a BuddiesListFragment with another BuddiesListFragment does nothing. A
            // host that is not a BaseActivity is ignored.
            baseActivity.setCurrentFragment(this);
            baseActivity.replaceFragment(fragment, addToBackStack);
        }
    }

    /**
     * Return true to consume back presses; BaseActivity then neither pops nor finishes.
     */
    protected boolean isBackHandled() {
        return false;
    }

    protected boolean hasLeftButton() {
        return false;
    }

    @DrawableRes
    protected int getLeftButtonIconRes() {
        // The left button shows only when hasLeftButton is true and this differs from -1.
        return -1;
    }

    @MenuRes
    protected int getMenuResId() {
        // With -1, onCreate skips setHasOptionsMenu and onCreateOptionsMenu inflates nothing.
        return -1;
    }

    public void initToolbarViews() {
        // Needs onAttach to have run with a BaseActivity context; any other activity type makes
        // this cast throw.
        BaseActivity activity = (BaseActivity) context;
        if (activity == null) {
            return;
        }
        // The views belong to the activity, so all fragments share them and each call re-installs
        // the listeners: the last fragment to run this owns the search and left-button callbacks.
        toolbar = activity.findViewById(R.id.toolbar);
        leftButtonLayout = activity.findViewById(R.id.left_button_layout);
        leftButton = activity.findViewById(R.id.left_button);
        searchView = activity.findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Queries are routed by the activity's current fragment, and only while requireActivity()
                    // returns non-null; other fragments get onSearchQueryChanged.
                    if (requireActivity() != null) {
                        BaseFragment fragment = ((BaseActivity) requireActivity()).getCurrentFragment();
                        if (fragment instanceof BuddiesListFragment) {
                            ((BuddiesListFragment) fragment).search("");
                        } else if (fragment instanceof BlockedBuddiesFragment) {
                            ((BlockedBuddiesFragment) fragment).search("");
                        } else if (fragment instanceof PendingRequestFragment) {
                            ((PendingRequestFragment) fragment).search("");
                        } else if (fragment instanceof CoachListFragment) {
                            ((CoachListFragment) fragment).performSearch("");
                        } else if (fragment instanceof DefaultNutritionChartsFragment) {
                            ((DefaultNutritionChartsFragment) fragment).onQueryChanged("");
                        } else {
                            // This fallback calls the fragment that installed the listener, not
                            // necessarily the current one.
                            onSearchQueryChanged("");
                        }
                    }
                    // Returning false keeps SearchView's default close handling, which clears and
                    // collapses the view.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Same routing as onClose with the live query: typing ab while a
                    // PendingRequestFragment is current calls its search with ab.
                    if (requireActivity() != null) {
                        BaseFragment fragment = ((BaseActivity) requireActivity()).getCurrentFragment();
                        if (fragment instanceof BuddiesListFragment) {
                            ((BuddiesListFragment) fragment).search(query);
                        } else if (fragment instanceof BlockedBuddiesFragment) {
                            ((BlockedBuddiesFragment) fragment).search(query);
                        } else if (fragment instanceof PendingRequestFragment) {
                            ((PendingRequestFragment) fragment).search(query);
                        } else if (fragment instanceof CoachListFragment) {
                            ((CoachListFragment) fragment).performSearch(query);
                        } else if (fragment instanceof DefaultNutritionChartsFragment) {
                            ((DefaultNutritionChartsFragment) fragment).onQueryChanged(query);
                        } else {
                            onSearchQueryChanged(query);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit gets SearchView's default handling; filtering already happens on each
                    // change.
                    return false;
                }
            });
            // Removes the default width cap so the expanded search view can span the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (leftButtonLayout != null && leftButton != null) {
            if (hasLeftButton() && getLeftButtonIconRes() != -1) {
                leftButtonLayout.setVisibility(View.VISIBLE);
                leftButton.setImageResource(getLeftButtonIconRes());
            } else {
                leftButtonLayout.setVisibility(View.GONE);
            }
            // Set even when the button is hidden; forwards only while attached, since onDetach
            // clears actionListener.
            leftButtonLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onLeftButtonClick(v);
                    }
                }
            });
        }
    }

    protected void onSearchQueryChanged(String searchQuery) {
        // Override in subclasses if needed
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps back handling and search routing pointed at the fragment created last; the host
        // must be a BaseActivity or the casts throw.
        if (requireActivity() != null) {
            ((BaseActivity) requireActivity()).setCurrentFragment(this);
        }
        // Skipped when the host layout has no toolbar, whose child views would then be missing
        // too.
        if (((BaseActivity) requireActivity()).hasToolbar()) {
            initToolbarViews();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.actionListener = this; // Fragments themselves implement FragmentActionListener
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "CURRENT FRAGMENT :" + this.getClass().getSimpleName();
        try {
            // context is already set because onAttach precedes onCreate.
            logViewItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getMenuResId() != -1) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getMenuResId() != -1) {
            inflater.inflate(getMenuResId(), menu);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops clicks on the shared toolbar views from reaching a detached fragment.
        this.actionListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (actionListener != null) {
            // The default false lets the item continue to other handlers.
            return actionListener.onFragmentOptionsItemSelected(item);
        }
        // Reached only after onDetach.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the stored context, which onDetach leaves set.
        ProgressHelper.dismissProgress(context);
    }

    //region Firebase Analytics
    void logViewItem() {
        try {
            Bundle params = new Bundle();
            // The runtime class's simple name: a BuddiesListFragment logs BuddiesListFragment.
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(context)
                    .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {

    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onError2(int requestCode, JSONObject response) {

    }

    @Override
    public void onLeftButtonClick(View view) {
        // Override in subclasses if needed
    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        // Override in subclasses if needed
        return false;
    }
}
