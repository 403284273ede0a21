/*
 * Shows the tools reference screen using the fragment from ToolsReferenceFragment's companion
 * factory; it reads no extras and sets no title.
 */
package com.melmetra.fittr.tools.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.tools.fragment.ToolsReferenceFragment;

public final class ToolsReferencesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        replaceFragment(ToolsReferenceFragment.Companion.newInstance(), false);
    }
}
