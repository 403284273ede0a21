package com.melmetra.fittr.progress_new.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.addprogress.ProgressImageGridFragment;
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel;

/**
 * Progress pictures of the user (or of the client given by "is_client" / "CLIENT_ID") in the
 * date range "SELECTED_DATE" .. "SELECTED_END_DATE" (epoch strings).
 */
public class ProgressImagesListActivity extends BaseActivity {
  /** The fragments show their own toolbar. */
  @Override
  protected boolean shouldShowToolbar() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    boolean isClient = extras.getBoolean("is_client", false);
    int clientId = extras.getInt("CLIENT_ID", -1);
    ProgressPicViewModel viewModel = new ViewModelProvider(this).get(ProgressPicViewModel.class);
    viewModel.setClientScoped(isClient);
    viewModel.setClientId(String.valueOf(clientId));
    replaceFragment(ProgressImageGridFragment.factory.create(
        isClient,
        clientId,
        extras.getString("SELECTED_DATE"),
        extras.getString("SELECTED_END_DATE"),
        extras.getBoolean("show_filter_results", false)), false);
  }
}
