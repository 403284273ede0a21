/*
 * Base activity that inflates a layout with a toolbar and a fragment container, tracks the
 * fragment it treats as current, and swaps fragments into that container. onCreate looks up the
 * toolbar views once, and the public setters then change the title, center text, back button,
 * elevation and visibility; several of them do nothing when the layout lacks their view. Both
 * fragment methods drop a null fragment or one of the same class as the current one, and make no
 * change while the activity is finishing, changing configuration or destroyed. Back presses go
 * first to the current fragment, which can consume them.
 */
package com.melmetra.fittr.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base2.ArgumentsHolder;
import com.melmetra.fittr.network.ProgressHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    protected TextView toolbarTitle;
    private Toolbar toolbar;
    private LinearLayout centerLayout;
    private LinearLayout backButtonLayout;
    private TextView centerTextView;
    private FrameLayout rootContainer;

    /**
     * Read by back handling and by BaseFragment's search listeners; set by replaceFragment and
     * setCurrentFragment but not by showFragment.
     */
    private BaseFragment currentFragment;
    /**
     * Hides the toolbar when shouldShowToolbar is false and disables the action bar's own title,
     * because titles go into the separate toolbarTitle view.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }
    public void showFragment(BaseFragment fragment, boolean addToBackStack) {
        if (fragment == null) return;
        
        // A fragment whose class equals the current one's is dropped, even if its arguments
        // differ.
        if (currentFragment != null && fragment.getClass() == currentFragment.getClass()) {
            return;
        }
        
        if (!isFinishing() && !isChangingConfigurations() && !isDestroyed()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // add leaves the previous fragment's view in the container beneath the new one, unlike
            // replaceFragment, and currentFragment stays as it was.
            ft.add(getContainerId(), fragment);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            // Commits even after state has been saved; the transaction may then be lost if the
            // activity is recreated.
            ft.commitAllowingStateLoss();
        }
    }

    /** showFragment under the name some fragments call. */
    public void addFragment(BaseFragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }

    /** setCurrentFragment under the name some fragments call before adding the next one. */
    public void setPreviousFragment(BaseFragment fragment) {
        setCurrentFragment(fragment);
    }

    @LayoutRes
    protected int getLayoutId() {
        return com.melmetra.fittr.R.layout.activity_base;
    }

    @IdRes
    protected int getContainerId() {
        return com.melmetra.fittr.R.id.root_container;
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * With no current fragment the activity handles back itself.
     */
    public boolean isBackHandledByFragment() {
        return currentFragment != null && this.currentFragment.isBackHandled();
    }

    public boolean hasToolbar() {
        return toolbar != null;
    }

    public void replaceFragment(BaseFragment fragment, boolean addToBackStack) {
        if (fragment == null) return;
        
        // Check if the same fragment class is already showing
        if (currentFragment != null && fragment.getClass() == currentFragment.getClass()) {
            return;
        }
        
        // Check if activity is in a valid state for fragment transaction
        if (isFinishing() || isChangingConfigurations() || isDestroyed()) {
            return;
        }
        
        // Set before the commit, which runs later, so a second call with the same class is
        // rejected at once.
        currentFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The two-argument form sets enter and exit only, so popping the back stack runs without
        // these animations.
        ft.setCustomAnimations(
                R.anim.enter_anim,
                R.anim.exit_anim);
        ft.replace(getContainerId(), fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void setToolbarElevation(boolean elevated) {
        if (toolbar == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation takes pixels and does not exist below Lollipop, so older devices are
            // skipped.
            if (elevated)
                toolbar.setElevation(5);
            else
                toolbar.setElevation(0);
        }
    }

    public void setBackButtonVisibility(boolean visible) {
        if (backButtonLayout != null) {
            if (visible) {
                backButtonLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the rest of the toolbar
                // does not shift.
                backButtonLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCurrentFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Needs txtCenter and llCenter in the layout because neither is null-checked; a calendar icon
     * is always drawn left of the text.
     */
    public void setToolbarCenterText(String text) {
        setToolbarCenterTextVisibility(true);
        centerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_todays_schedule_calender, 0, 0, 0);
        centerTextView.setText(text);
    }

    /**
     * A null argument throws when the Boolean is unboxed; requestLayout re-measures the toolbar
     * after GONE removes the layout's space.
     */
    public void setToolbarCenterTextVisibility(Boolean visible) {
        String message = "setToolbarCenterTextVisibility " + visible;
        if (visible) {
            centerLayout.setVisibility(View.VISIBLE);
        } else {
            centerLayout.setVisibility(View.GONE);
        }
        centerLayout.requestLayout();
    }

    /**
     * Unlike setToolbarTitleText, this assumes toolbar_title exists in the layout.
     */
    public void setToolbarTitle(int resId) {
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(resId);
    }

    public void setToolbarTitleText(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    public void setToolbarVisibility(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook for subclasses, called when the toolbar's center text is clicked.
     */
    protected void onBackButtonClicked() {
        // no-op by default
    }

    @Override
    public void onBackPressed() {
        // When the fragment consumes back, nothing else happens: no pop and no finish.
        if (isBackHandledByFragment()) {
            String message = "Back button press handled by fragment " + currentFragment.getClass().getSimpleName();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "CURRENT ACTIVITY : " + getClass().getSimpleName();
        // Must come before the lookups; a subclass layout without one of these ids leaves that
        // field null.
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        centerTextView = findViewById(R.id.txtCenter);
        backButtonLayout = findViewById(R.id.back_button_layout);
        centerLayout = findViewById(R.id.llCenter);
        rootContainer = findViewById(R.id.root_container);
        if (backButtonLayout != null) {
            // The on-screen back button goes through onBackPressed, so fragments can consume it
            // just as they do the system back key.
            backButtonLayout.setOnClickListener(v -> onBackPressed());
        }
        if (centerTextView != null) {
            centerTextView.setOnClickListener(v -> onBackButtonClicked());
        }
        // Runs after toolbar is looked up, since setupToolbar does nothing while it is null.
        setupToolbar();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMessage(ArgumentsHolder eventHolder) {
        // Delivered on the main thread; events that arrive while the activity is not resumed are
        // ignored.
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (eventHolder != null) {
                eventHolder.getArguments();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is dismissed on every pause, before the activity can stop.
        ProgressHelper.dismissProgress(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
