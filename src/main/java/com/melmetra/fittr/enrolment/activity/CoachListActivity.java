/*
 * Shows the coach category screen under a titled, flat toolbar and logs a Coaches view event each
 * time it is created. When launched from a URI carrying a categoryid query parameter, the fragment
 * is built for that category; otherwise a default CoachCategoryFragment is shown. IntentFactory
 * builds the plain launch intent.
 */
package com.melmetra.fittr.enrolment.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.CoachCategoryFragment;
import com.melmetra.fittr.utils.AnalyticsTracker;

public final class CoachListActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.coaches_title);
        setBackButtonVisibility(true);
        setToolbarElevation(false);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // For example a URI ending in ?categoryid=12 yields newInstance(this, "12"); a URI without
        // that parameter, or no URI at all, falls to the default fragment.
        if (getIntent() != null && data != null && data.getQueryParameter("categoryid") != null) {
            replaceFragment(CoachCategoryFragment.Companion.newInstance(this, data.getQueryParameter("categoryid")), false);
        } else {
            replaceFragment(new CoachCategoryFragment(), false);
        }
        AnalyticsTracker.logEvent(this, "Coaches", "M_Coach_Get_View");
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, CoachListActivity.class);
        }

    }

    /**
     * Single shared factory; the private constructor leaves callers this instance, whose intent is
     * explicit and carries no extras.
     */
    public static final IntentFactory factory = new IntentFactory();
}
