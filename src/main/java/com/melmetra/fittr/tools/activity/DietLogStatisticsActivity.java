/*
 * Shows diet-log statistics tabs for one client, under the training-tool statistics title. The
 * client id comes from the launching intent and is passed to the tabs fragment's companion
 * factory. The id is read under the key supplied by TrainingToolStatisticsActivity's companion,
 * not under this class's own clientIdKey.
 */
package com.melmetra.fittr.tools.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.tools.fragment.DietLogStatisticsTabsFragment;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DietLogStatisticsActivity extends BaseActivity {

    public static String clientIdKey = "clinet_id";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setToolbarTitle(R.string.training_tool_statistic);

        // A missing extra gives -1, which is passed to newInstance unchanged.
        int clientId = getIntent().getIntExtra(TrainingToolStatisticsActivity.Companion.getClientIdKey(), -1);
        replaceFragment(DietLogStatisticsTabsFragment.Companion.newInstance(clientId), false);
    }

    public static final KeyAccessor companion = new KeyAccessor(null);

    /**
     * getClientIdKey reads the public, non-final static clientIdKey on each call, so any later
     * reassignment of that field changes what it returns.
     */
    public static final class KeyAccessor {
        public final String getClientIdKey() {
            return clientIdKey;
        }

        private KeyAccessor() {
        }

        public KeyAccessor(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
