/*
 * Shows the result of a one-rep-max calculation and lets the user save it to their history.
 * onAttach keeps the context and onCreateView keeps the root view. onViewCreated then reads the
 * "1RM" number and the "rmmodel" parcel from the arguments before setupViews runs, so the weight,
 * exercise, reps, image and the three percentage rows all come from those arguments. The save
 * button calls saveToHistory, which posts the model as JSON. The reply comes back through
 * onResponse, which parses it with Gson and shows either the success state or an error banner.
 */
package com.melmetra.fittr.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.adapter.RmValuesAdapter;
import com.melmetra.fittr.tools.model.RMValues;
import com.melmetra.fittr.tools.model.RmModel;
import com.melmetra.fittr.tools.model.RmResultRoot;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.widgets.CustomFittrTextView;


import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RmResultFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private View rootView;
    private Button saveButton;
    private CustomFittrTextView weightView, exerciseView, repsView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so one formatter and its rounding mode are shared by every instance of this
     * fragment.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Set in onViewCreated before setupViews. Bundle.getDouble returns 0 when the "1RM" key is
     * absent, so the rows would then all read zero.
     */
    private double oneRepMax = 0d;
    private RmValuesAdapter adapter;
    /**
     * This same list is handed to the adapter, and addRmValues clears it before refilling so the
     * rows are not duplicated.
     */
    private ArrayList<RMValues> rmValues = new ArrayList<>();
    private RmResultRoot resultRoot;
    private RmModel rmModel;
    private ImageView exerciseImage;

    /**
     * Needs rootView, rmModel and oneRepMax to be set first. Any exception, for example a null
     * rmModel, is printed and stops the remaining setup.
     */
    private void setupViews() {
        try {
            saveButton = (Button) rootView.findViewById(R.id.save_to_history);
            saveButton.setOnClickListener(this);
            weightView = (CustomFittrTextView) rootView.findViewById(R.id.weight_value);
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            String weight_str = AppUtils.formatDecimal(rmModel.getWeightLifted(), 2);

            // The unit check ignores case, so "Pounds" also shows as "80 lbs". Any other unit is
            // appended with no space, so "80" with "kg" shows "80kg".
            if (rmModel.getWeightUnit().equalsIgnoreCase("pounds")) {
                weightView.setText(weight_str + " lbs");
            } else {
                weightView.setText(weight_str + rmModel.getWeightUnit());
            }

            exerciseView = (CustomFittrTextView) rootView.findViewById(R.id.exercise_value);
            exerciseView.setText(rmModel.getExercise());
            repsView = (CustomFittrTextView) rootView.findViewById(R.id.reps_value);
            repsView.setText(rmModel.getReps());
            exerciseImage = rootView.findViewById(R.id.rm_result_exercise_image);
            // The image is chosen from the exercise name the view now shows.
            setExerciseImage(exerciseView.getText().toString());

            addRmValues();
            recyclerView = rootView.findViewById(R.id.rm_recycler_view);
            adapter  = new RmValuesAdapter(rmValues, context);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // Three columns, so the three rows built by addRmValues sit side by side.
            layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The name is lowercased and trimmed, so " Bench Press " matches "bench press". Empty or
     * unmatched names leave the current image unchanged.
     */
    private void setExerciseImage(String exercise) {
        if (exercise == null || exercise.isEmpty()) { return; }
        switch (exercise.toLowerCase().trim()) {
            case "squats": case "legs": case "squat": {
                exerciseImage.setImageResource(R.drawable.ic_squats_results);
                break;
            }
            case "bench press": {
                exerciseImage.setImageResource(R.drawable.ic_bench_press_results);
                break;
            }
            case "deadlift": {
                exerciseImage.setImageResource(R.drawable.ic_deadlift_results);
                break;
            }
            case "overhead press": {
                exerciseImage.setImageResource(R.drawable.ic_overhead_press_results);
                break;
            }
        }
    }

    /**
     * Builds the 100%, 95% and 90% rows in that order. The multipliers are float literals, so
     * 0.95f widens to about 0.9499999881, and a 1RM of 100 gives about 94.9999988 before
     * formatDouble turns it into text.
     */
    private void addRmValues() {
        rmValues.clear();
        RMValues rmValue = new RMValues();
        rmValue.setRmText("100% 1RM ");
        rmValue.setRmValue(AppUtils.formatDouble(oneRepMax));
        rmValues.add(rmValue);

        double value95 = oneRepMax * 0.95f;
        RMValues rmValue95 = new RMValues();
        rmValue95.setRmText("95% 1RM");
        rmValue95.setRmValue(AppUtils.formatDouble(value95));
        rmValues.add(rmValue95);

        double value90 = oneRepMax * 0.9f;
        RMValues rmValue90 = new RMValues();
        rmValue90.setRmText("90% 1RM");
        rmValue90.setRmValue(AppUtils.formatDouble(value90));

        rmValues.add(rmValue90);
    }

    @Override
    public void onResponse(int identifier, JSONObject response) {
        // The underscore naming policy maps snake_case JSON keys onto camelCase fields of
        // RmResultRoot.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        resultRoot = gson.fromJson(response.toString(), RmResultRoot.class);
        // The error banner also shows when the status is 1 but canUpdateUi returns false, as long
        // as context and rootView are still set.
        if (resultRoot.getStatus()==1 && AppUtils.canUpdateUi(context, getHostActivity(), this)) { handleSuccess(); }
        else if (context != null && rootView != null) { AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR); }
    }

    @Override
    public void onErrorResponse(int identifier, JSONObject errorResponse) { }

    /**
     * A saved result cannot be saved twice: the save button goes and a banner confirms the save.
     */
    private void handleSuccess() {
        saveButton.setVisibility(View.GONE);
        AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.saved_successfully), com.shasin.notificationbanner.Banner.SUCCESS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the banners and the save request.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_to_history: {
                saveToHistory();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_rm_result, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            // A host that is not a ToolDetailsActivity throws ClassCastException here. The catch
            // below then skips reading the arguments and building the views.
            BaseActivity activity = (ToolDetailsActivity) getContext();
            if (activity!=null) { activity.setToolbarElevation(true); }
            // Formatting and then parsing back means oneRepMax keeps only the precision that
            // formatDouble writes, not the raw double.
            oneRepMax = AppUtils.parseLocalizedNumber(AppUtils.formatDouble(getArguments().getDouble("1RM"))).doubleValue();
            rmModel = getArguments().getParcelable("rmmodel");
            setupViews();
        } catch(Exception e) { e.printStackTrace(); }
    }

    //Posts the RM result to the user's history
    public void saveToHistory() {
        try {
            // Produces a body of the form {"userrm": {...model fields...}}.
            Map<String, JSONObject> stringStringMap = new HashMap<>();
            JSONObject jsonObject = null;
            // The originals are saved so the finally block puts the displayed values back in the
            // model, even when the conversion or JSON parsing fails.
            String originalWeight = rmModel.getWeightLifted();
            String originalRm = rmModel.getRmValue();
            try {
                // History is posted in kilograms. rmModel holds the converted values only while
                // the body is built.
                if (rmModel.getWeightUnit().equalsIgnoreCase("pounds")) {
                    String weightLifted = String.valueOf(UnitConverter.toKilograms(rmModel.getWeightLifted()));
                    rmModel.setWeightLifted(weightLifted);
                    String rmValue = String.valueOf(UnitConverter.toKilograms(rmModel.getRmValue()));
                    rmModel.setRmValue(rmValue);
                }
                // The body is parsed from rmModel.toString(), so that string must be JSON object
                // text.
                jsonObject = new JSONObject(rmModel.toString());
            } catch (Exception e) {
                e.toString();
            } finally {
                rmModel.setWeightLifted(originalWeight);
                rmModel.setRmValue(originalRm);
            }
            jsonObject.toString();
            stringStringMap.put("userrm", jsonObject);
            JSONObject object = new JSONObject(stringStringMap);
            // This fragment is passed as the listener, so the reply arrives in onResponse with
            // identifier 1.
            ApiClient.sendJsonRequest(context, 1, 1, "https://api.fitness-app.example/v8/client/userrm", object,this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
