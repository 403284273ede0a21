/*
 * Shows a calorie result in a bottom sheet: onCreate reads the CALORIES_RESULT argument into
 * caloriesText, onCreateView finds the result TextView, and onViewCreated writes the text into it.
 */
package com.melmetra.fittr.tools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;

public class CaloriesResultBottomSheet extends BottomSheetDialogFragment {


    String caloriesText = "";
    TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the sheet is shown; a missing key gives an empty result
        // text.
        caloriesText = getArguments().getString("CALORIES_RESULT", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_calorie_calculator_result_bottomsheet, container, false);

        resultView = view.findViewById(R.id.tv_total_calories);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultView.setText(caloriesText);
    }
}
