/*
 * Shows the details of one live session in a layout without an app bar. createIntent stores the
 * session id under "session_id", and onCreate hands it to the details fragment. The Home item is
 * sent to the back handling, so both ways out behave alike.
 */
package com.melmetra.fittr.livestream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.melmetra.fittr.R;
import com.melmetra.fittr.addsession.SessionDetailsFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.utils.ResourceUtils;

public final class SessionDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // Replaces the base layout with one that has no app bar, matching shouldShowToolbar
        // returning false below.
        return R.layout.activity_base_without_app_bar;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleText(ResourceUtils.Companion.getString(R.string.session_toolbar_title));

        // Without a session_id extra no fragment is placed.
        if (getIntent().hasExtra("session_id")) {
            SessionDetailsFragment.Factory factory = SessionDetailsFragment.Factory;
            String stringExtra = getIntent().getStringExtra("session_id");
            this.replaceFragment(factory.newInstance(stringExtra), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; it runs the same back handling and returns
        // true to consume the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String sessionId) {
            Intent intent = new Intent(context, SessionDetailsActivity.class);
            intent.putExtra("session_id", sessionId);
            return intent;
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut so callers can write SessionDetailsActivity.createIntent; it delegates to
     * the Companion.
     */
    public static Intent createIntent(Context context, String sessionId) {
        return Companion.createIntent(context, sessionId);
    }
}
