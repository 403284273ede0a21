/*
 * Lists the people who joined a session. createIntent puts the session id under "session_id";
 * onCreate passes the whole launching intent to the fragment factory instead of reading the id
 * here. Any other extras the caller added therefore reach the factory as well.
 */
package com.melmetra.fittr.livestream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.addsession.SessionAttendeesFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class SessionAttendeesActivity extends BaseActivity {
    private SessionAttendeesFragment attendeesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.people_joined);
        SessionAttendeesFragment.Factory factory = SessionAttendeesFragment.FACTORY;
        Intent intent = getIntent();
        // The factory receives the full intent, not only the session id.
        this.attendeesFragment = factory.newInstance(intent);
        replaceFragment(attendeesFragment, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public static Intent createIntent(Context context, String sessionId) {
            Intent intent = new Intent(context, SessionAttendeesActivity.class);
            intent.putExtra("session_id", sessionId);
            return intent;
        }
    }

    /**
     * The only Companion instance, as its constructor is private.
     */
    public static final Companion Companion = new Companion();
}
