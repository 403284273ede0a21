/*
 * Shows a ScheduleFragment beneath a toolbar with a back button and elevation. The fragment's
 * argument is whatever serializable extra the launching intent holds under the selected-date key.
 * The Companion exposes that key so a launcher can store the extra under the same name this
 * activity reads back.
 */
package com.melmetra.fittr.schedule_module.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.schedule_module.fragment.ScheduleFragment;

public final class ScheduleActivity extends BaseActivity {

  private static final String SELECTED_DATE_KEY = "selected_date";

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    public static String getDateKey() {
      return SELECTED_DATE_KEY;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBackButtonVisibility(true);
    setToolbarElevation(true);
    showScheduleFragment();
  }

  @Override
  protected boolean shouldShowToolbar() {
    return true;
  }

  private void showScheduleFragment() {
    Bundle bundle = new Bundle();
    // An absent extra gives null, and that null is stored as is.
    bundle.putSerializable(SELECTED_DATE_KEY,
      this.getIntent().getSerializableExtra(SELECTED_DATE_KEY));

    ScheduleFragment selectedDateFragment = ScheduleFragment.Companion.newInstance();
    selectedDateFragment.setArguments(bundle);
    replaceFragment(selectedDateFragment, false);
  }
}
