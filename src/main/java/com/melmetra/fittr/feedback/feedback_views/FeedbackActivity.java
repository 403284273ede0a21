/*
 * Hosts the ratings screen. It shows a toolbar with a back button and elevation. It then copies
 * the profile_id and pt_skill extras from the launching intent into the arguments of a new
 * FeedbackFragment and displays that fragment.
 */
package com.melmetra.fittr.feedback.feedback_views;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.feedback.feedback_views.feedback_details.FeedbackFragment;

public final class FeedbackActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.ratings);
    setBackButtonVisibility(true);
    setToolbarElevation(true);

    // An extra missing from the intent arrives as a null string and is passed on unchanged.
    Bundle bundle = new Bundle();
    bundle.putString("profile_id", getIntent()
        .getStringExtra("profile_id"));
    bundle.putString("pt_skill", getIntent()
            .getStringExtra("pt_skill"));
    FeedbackFragment feedbackFragment = new FeedbackFragment();
    feedbackFragment.setArguments(bundle);
    replaceFragment(feedbackFragment, false);
  }

  @Override
  protected boolean shouldShowToolbar() {
    return true;
  }
}
