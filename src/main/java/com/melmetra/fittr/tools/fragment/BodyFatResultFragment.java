/*
 * Reads the "fat_percent" string from the arguments once the view exists and shows it with a
 * percent sign in the result layout.
 */
package com.melmetra.fittr.tools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;

/**
 * Shows the body fat percentage the calculator worked out, passed as the "fat_percent" string
 * argument (e.g. "17.51").
 */
public class BodyFatResultFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_body_fat_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String fatPercent = getArguments() != null ? getArguments().getString("fat_percent") : null;
        TextView value = view.findViewById(R.id.body_fat_value);
        // A missing argument bundle or key shows blank text rather than the word null.
        value.setText(fatPercent != null ? fatPercent + " %" : "");
    }
}
