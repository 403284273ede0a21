/*
 * Shows the bookmarked posts in a BookmarkedFeedsFragment under a bookmarks toolbar title with a
 * back button. It reads no Intent extras.
 */
package com.melmetra.fittr.feeds.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.BookmarkedFeedsFragment;

public class BookmarkedFeedsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.bookmarked_posts);
    setBackButtonVisibility(true);
    showFragment(new BookmarkedFeedsFragment(), false);
  }
}
