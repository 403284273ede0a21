package com.melmetra.fittr.consultant.list;

import android.view.View;

import com.melmetra.fittr.consultant_package.model.Package;

/**
 * Callbacks of the coach's list rows.
 */
public final class ListViewModel {

    private ListViewModel() {
    }

    /** A tap on a package row of the coach's packages list. */
    public interface OnItemClickCallback {
        void onPackageClick(View view, Package consultantPackage);
    }
}
