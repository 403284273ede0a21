/*
 * Hosts AnnouncementDetailFragment without a toolbar and passes on what the launching intent
 * carried. createIntent puts the announcement under ANNOUNCEMENT_EXTRA, and onCreate copies that
 * and any id extra into the fragment's arguments.
 */
package com.melmetra.fittr.notifications.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.notifications.model.AnnouncementDatum;
import com.melmetra.fittr.notifications.ui.AnnouncementDetailFragment;

public class AnnouncementDetailActivity extends BaseActivity {

    public static Intent createIntent(Context context, AnnouncementDatum datum) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra(AnnouncementDetailFragment.ANNOUNCEMENT_EXTRA, datum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisibility(false);

        AnnouncementDetailFragment fragment = new AnnouncementDetailFragment();
        // Null when the intent has no id extra, as with intents from createIntent; the null is
        // still put into the bundle.
        String mAnnouncementId = getIntent().getStringExtra(AnnouncementDetailFragment.ANNOUNCEMENT_ID_EXTRA);
        Bundle bundle = new Bundle();
        bundle.putString(AnnouncementDetailFragment.ANNOUNCEMENT_ID_EXTRA, mAnnouncementId);
        // The announcement is copied only if present, so an intent carrying just an id leaves it
        // out of the arguments.
        if (getIntent().hasExtra(AnnouncementDetailFragment.ANNOUNCEMENT_EXTRA)) {
            bundle.putParcelable(AnnouncementDetailFragment.ANNOUNCEMENT_EXTRA, getIntent().getParcelableExtra(AnnouncementDetailFragment.ANNOUNCEMENT_EXTRA));
        }
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) item behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
