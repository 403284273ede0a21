/*
 * Previews the items already selected, taken from the "state_selection" list in the intent's
 * default bundle, starting at the first one. The check view starts checked, or at number 1 in
 * countable mode.
 */
package com.melmetra.fittr.matisse.internal.ui;

import android.os.Bundle;

import com.melmetra.fittr.gallery.internal.entity.MediaItem;
import com.melmetra.fittr.gallery.internal.entity.SelectionConfig;

import java.util.List;

public class SelectedPreviewActivity extends BasePreviewActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!SelectionConfig.getInstance().initialized) {
            setResult(0);
            finish();
            return;
        }
        List<MediaItem> parcelableArrayList = getIntent().getBundleExtra("extra_default_bundle").getParcelableArrayList("state_selection");
        this.adapter.addAll(parcelableArrayList);
        this.adapter.notifyDataSetChanged();
        if (config.countable) {
            this.checkView.setCheckedNum(1);
        } else {
            this.checkView.setChecked(true);
        }
        currentPosition = 0;
        // The list must be non-empty; get(0) on an empty list throws IndexOutOfBoundsException.
        updateForItem((MediaItem) parcelableArrayList.get(0));
    }
}
