/*
 * Shows an AddScheduleFragment for a given Client beneath a toolbar with a back button.
 * Companion.createIntent writes the client and the edit flag under the keys that
 * showAddScheduleFragment later reads, so the two must stay in step.
 */
package com.melmetra.fittr.schedule_module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.schedule_module.fragment.AddScheduleFragment;

public final class ScheduleAddUpdateActivity extends BaseActivity {

  public static final Companion Companion = new Companion();

  public static final class Companion {

    private Companion() {}

    public final Intent createIntent(Context context, Client client, boolean isEdit) {
      Intent intent = new Intent(context, ScheduleAddUpdateActivity.class);
      intent.putExtra("client", client);
      intent.putExtra("is_edit", isEdit);
      return intent;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBackButtonVisibility(true);
    setToolbarElevation(true);
    showAddScheduleFragment();
  }

  @Override
  protected boolean shouldShowToolbar() {
    return true;
  }

  private void showAddScheduleFragment() {
    // Both extras are required; if either is missing, no fragment is placed and the activity shows
    // only its toolbar.
    if (getIntent() != null && getIntent().hasExtra("client") &&
      getIntent().hasExtra("is_edit")) {
      Client client = getIntent().getParcelableExtra("client");
      // The false default is never used here, since hasExtra already confirmed the key.
      boolean isEdit = getIntent().getBooleanExtra("is_edit", false);
      replaceFragment(AddScheduleFragment.Companion.newEditInstance(client, isEdit), false);
    }
  }
}
