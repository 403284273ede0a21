/*
 * Handles taps on a package row's proceed button by showing the permission dialog with an
 * EnrollCallback built from this listener. The adapter, holder, package and bound position are
 * kept in package-private fields because EnrollCallback reads them all after the dialog answers.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;

class ProceedClickListener implements View.OnClickListener {

    final TrainerPackagesAdapter.PackageViewHolder holder;
    final TrainerPackagesAdapter adapter;
    final TrainerPackage trainerPackage;
    final int position;

    ProceedClickListener(TrainerPackagesAdapter adapter, TrainerPackagesAdapter.PackageViewHolder holder, TrainerPackage pack, int position) {
        this.adapter = adapter;
        this.holder = holder;
        trainerPackage = pack;
        this.position = position;
    }

    @Override
    public void onClick(View viewParam) {
        // Only the proceed button's id is acted on, and clicks from any other view have no effect.
        switch (viewParam.getId()) {
            case R.id.proceed:
                // The adapter's context is cast here, so the adapter must be built with an
                // AppCompatActivity, or this throws ClassCastException.
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) adapter.context,
                        0, new EnrollCallback(this));
                break;
        }
    }

}
