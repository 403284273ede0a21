package com.melmetra.fittr.progress_new.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.addprogress.ProgressImageListFragment2;

/**
 * Progress pictures of the user (or of the client given by "is_client" / "CLIENT_ID") in the
 * date range "SELECTED_DATE" .. "SELECTED_END_DATE" (epoch strings).
 */
public class ProgressImagesListActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBackButtonVisibility(true);
    Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    replaceFragment(ProgressImageListFragment2.factory.create(
        extras.getBoolean("is_client", false),
        extras.getInt("CLIENT_ID", -1),
        extras.getString("SELECTED_DATE"),
        extras.getString("SELECTED_END_DATE"),
        extras.getBoolean("show_filter_results", false)), false);
  }
}
