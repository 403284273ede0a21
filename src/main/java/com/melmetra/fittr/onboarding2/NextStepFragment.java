/*
 * Shows the last onboarding screen and sends analytics through AnalyticsTracker.events using the
 * Context saved in onAttach. onCreateView only inflates the layout. onViewCreated finds both
 * buttons by id under getView(), attaches their listeners, and then logs a page-view event.
 * Continue replaces the screen with GetStartedFragment.factory.newInstance(false); skip starts
 * HomeActivity and finishes the host activity.
 */
package com.melmetra.fittr.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.PhotoPickerBinding;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.utils.AnalyticsTracker;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final onboarding choice: continue to the get-started questionnaire or skip straight to HomeActivity. Each path
 * logs its own analytics event first.
 */
public final class NextStepFragment extends BaseFragment {
    /**
     * Kept so onCreateView can return its root; the buttons are looked up by id instead of through
     * it.
     */
    private PhotoPickerBinding binding;
    /**
     * Set in onAttach and not cleared here; each analytics call throws a NullPointerException if
     * it is still null.
     */
    private Context attachedContext;
    // View lookup cache; cleared when the view is destroyed.
    private HashMap viewCache;

    public NextStepFragment() {
    }

    /**
     * getView() is non-null when called from onViewCreated, which is the only caller shown; the
     * throwNpe checks guard any other caller.
     */
    private void bindClickListeners() {
        if (this.getView() == null) {
            Intrinsics.throwNpe();
        }

        View skipView = this.getView().findViewById(R.id.btn_skip_to_home);
        // findViewById returns null for an id not in the inflated layout; this check makes that
        // fail immediately with the id in the message.
        Intrinsics.checkExpressionValueIsNotNull(skipView, "view!!.findViewById(R.id.btn_skip_to_home)");
        // Throws ClassCastException if the view with that id is not a Button.
        Button skipButton = (Button) skipView;
        if (this.getView() == null) {
            Intrinsics.throwNpe();
        }

        View continueView = this.getView().findViewById(R.id.btn_continue_add_data);
        Intrinsics.checkExpressionValueIsNotNull(continueView, "view!!.findViewById(R.id.btn_continue_add_data)");
        ((Button) continueView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnalyticsTracker.Events tracker = AnalyticsTracker.events;
                Context context = NextStepFragment.this.attachedContext;
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                // The event is sent before navigation, so it is recorded even if the transition
                // that follows throws.
                tracker.trackEvent(context, "Onboarding", "M_Continue_Click");
                // attachedContext must be an AppCompatActivity or the cast throws.
                NextStepFragment.this.showInActivity((AppCompatActivity) NextStepFragment.this.attachedContext, GetStartedFragment.factory.newInstance(false), false);
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnalyticsTracker.Events tracker = AnalyticsTracker.events;
                Context context = NextStepFragment.this.attachedContext;
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                tracker.trackEvent(context, "Onboarding", "M_Skip_Click");
                // After starting HomeActivity the host activity is finished, so Back does not
                // return to onboarding.
                Intent intent = new Intent(NextStepFragment.this.attachedContext, HomeActivity.class);
                NextStepFragment.this.startActivity(intent);
                // finish is skipped when the fragment is no longer attached to an activity.
                if (NextStepFragment.this.getActivity() != null) {
                    Activity activity = NextStepFragment.this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }

                    activity.finish();
                }

            }
        });


    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Saved for the listeners and the page-view event, which all need a Context outside the
        // view lifecycle.
        this.attachedContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skip_get_started, container, false);
        if (this.binding == null) {
            Intrinsics.throwNpe();
        }

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before the page-view event, so a missing or wrong button throws
        // before anything is logged.
        this.bindClickListeners();
        AnalyticsTracker.Events tracker = AnalyticsTracker.events;
        Context context = this.attachedContext;
        if (context == null) {
            Intrinsics.throwNpe();
        }

        tracker.trackEvent(context, "Onboarding", "M_Page_View");
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the superclass call; does nothing if the map was never created.
        this._$_clearFindViewByIdCache();
    }

}
