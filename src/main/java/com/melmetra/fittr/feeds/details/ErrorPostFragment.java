/*
 * Shows the error-post screen inside a host activity. onCreateView inflates fragment_error_post
 * through data binding and keeps the binding in a public field. onViewCreated then wires the
 * layout's action button to the host activity's back navigation. The binding must already exist
 * when setupBackButton runs, and the fragment lifecycle ensures this because onCreateView comes
 * before onViewCreated.
 */
package com.melmetra.fittr.feeds.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.RelativeButtonBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
public final class ErrorPostFragment extends BaseFragment {
    public RelativeButtonBinding binding;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding binding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_error_post, container, false);
        Intrinsics.checkNotNullExpressionValue(binding2, "DataBindingUtil.inflate(\u2026r_post, container, false)");

        // The cast assumes the binding generated for fragment_error_post is RelativeButtonBinding;
        // any other type throws ClassCastException here.
        RelativeButtonBinding binding = (RelativeButtonBinding) binding2;
        this.binding = binding;
        if (binding != null) {

            return binding.getRoot();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final void setupBackButton() {
        RelativeButtonBinding relativeButtonBinding = this.binding;
        if (relativeButtonBinding != null) {
            // A click leads to the host activity's back handling, which closes this screen; if
            // getHostActivity returns null the click does nothing.
            relativeButtonBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ComponentActivity activity = ErrorPostFragment.this.getHostActivity();
                    if (activity != null) {

                        activity.onBackPressed();
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        setupBackButton();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {

            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view, and clears the view cache only when
        // one has been created.
        _$_clearFindViewByIdCache();
    }
}
