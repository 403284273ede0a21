// Stand-in for the media picker library's preview screen base (the app's AlbumPreviewActivity and
// SelectedPreviewActivity extend it): a pager of items with a check mark that adds the shown item to
// or takes it from the selection; leaving returns the selection (bundle "extra_result_bundle").
package com.melmetra.fittr.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.gallery.internal.entity.MediaItem;
import com.melmetra.fittr.gallery.internal.entity.SelectionConfig;
import com.melmetra.fittr.gallery.internal.model.SelectedItemCollection;
import com.melmetra.fittr.matisse.internal.ui.adapter.MediaAdapter;
import com.melmetra.fittr.matisse.internal.ui.widget.CheckView;

/**
 * Shows items in a pager with a check mark in the top-end corner that adds the shown item to a
 * selection, or takes it out. The selection comes from the saved state, or else from the launch
 * intent's EXTRA_DEFAULT_BUNDLE. The mark shows a tick, or a number when config.countable is set.
 * The title follows the page, and Back returns the selection under EXTRA_RESULT_BUNDLE.
 * currentPosition stays -1 until a page is selected, so taps on the mark do nothing before then.
 */
public class BasePreviewActivity extends AppCompatActivity {
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";

    protected final SelectionConfig config = SelectionConfig.getInstance();
    protected final SelectedItemCollection selectedCollection = new SelectedItemCollection();
    protected ViewPager pager;
    protected MediaAdapter adapter;
    protected CheckView checkView;
    protected int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedCollection.restore(savedInstanceState != null ? savedInstanceState
                : getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE));
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        adapter = new MediaAdapter();
        pager.setAdapter(adapter);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        checkView = new CheckView(this);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(checkView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                MediaItem item = adapter.getMediaItem(position);
                showChecked(item);
                updateForItem(item);
            }
        });
        checkView.setOnClickListener(v -> {
            if (currentPosition < 0 || currentPosition >= adapter.getCount()) {
                return;
            }
            MediaItem item = adapter.getMediaItem(currentPosition);
            if (selectedCollection.isSelected(item)) {
                selectedCollection.remove(item);
            } else {
                selectedCollection.add(item, config.maxSelectable);
            }
            showChecked(item);
        });
    }

    private void showChecked(MediaItem item) {
        if (config.countable) {
            checkView.setCheckedNum(selectedCollection.checkedNumOf(item));
        } else {
            checkView.setChecked(selectedCollection.isSelected(item));
        }
    }

    /** Titles the screen with the shown item's place in the pager. */
    protected void updateForItem(MediaItem item) {
        setTitle((currentPosition + 1) + "/" + adapter.getCount());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(selectedCollection.toBundle());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_BUNDLE, selectedCollection.toBundle()));
        super.onBackPressed();
    }
}
