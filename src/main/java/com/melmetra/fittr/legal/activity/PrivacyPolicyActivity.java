/*
 * Shows either the privacy policy or the terms and conditions in one screen, chosen by a boolean
 * intent extra. Companion.createIntent builds the launching intent, writes that flag and logs a
 * page-view event for the chosen document. onCreate reads the flag back, tells the activity-scoped
 * view model which policy type to use and sets a provisional toolbar title. A later non-empty
 * title from the view model replaces that title, and the policy fragment is placed last.
 */
package com.melmetra.fittr.legal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.privacypolicy.view.PrivacyPolicyFragment;
import com.melmetra.fittr.privacypolicy.viewmodel.PrivacyPolicyViewModel;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;

public final class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Extra key written by createIntent and read in onCreate; whether it is present picks the
     * branch below.
     */
    private static final String SHOW_POLICY = "show_policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        PrivacyPolicyViewModel viewModel = new ViewModelProvider(this).get(PrivacyPolicyViewModel.class);

        if (getIntent().hasExtra(SHOW_POLICY)) {
            // The false default applies only when the extra is stored under a non-boolean type,
            // and then the terms and conditions are chosen.
            boolean policy = getIntent().getBooleanExtra(SHOW_POLICY, false);
            viewModel.setPolicyType(policy ? "privacy_policy" : "term_and_conditions");
            int titleId;
            if (policy) {
                titleId = R.string.privacy_policy_tool_title;
            } else {
                titleId = R.string.terms_and_condition_title;
            }
            setToolbarTitleText(ResourceUtils.Companion.getString(titleId));
        } else {
            // With no flag at all, the privacy policy is shown, under a different title resource
            // than the flagged case uses.
            viewModel.setPolicyType("privacy_policy");
            setToolbarTitleText(ResourceUtils.Companion.getString(R.string.privacy_policy_title));
        }

        // Null or empty titles are ignored, so the title set above stays until a real one arrives.
        viewModel.getPolicyTitle().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(final String policyTitle) {
                if (policyTitle == null || policyTitle.length() == 0) {
                    return;
                }
                setToolbarTitleText(policyTitle);
            }
        });

        // Placed after the view model already holds the policy type.
        replaceFragment(new PrivacyPolicyFragment(), false);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The analytics event is logged when the intent is built, so it is recorded even if the
         * intent is never started.
         */
        public final Intent createIntent(Context context, final boolean showPrivacyPolicy) {
            Intent intent = new Intent(context, PrivacyPolicyActivity.class);
            intent.putExtra(SHOW_POLICY, showPrivacyPolicy);
            if (showPrivacyPolicy) {
                AnalyticsTracker.logEvent(context, "Privacy_Policy", "M_Page_View");
            } else {
                AnalyticsTracker.logEvent(context, "Terms_And_Conditions", "M_Page_View");
            }
            return intent;
        }
    }

    /**
     * The only instance, since Companion's constructor is private; callers reach createIntent
     * through it.
     */
    public static final Companion Companion = new Companion();
}
