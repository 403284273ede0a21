/*
 * Shows a list of body measurements, one expandable row each, and writes user edits back into the
 * BodyMeasurementModule objects it holds. Weights are stored on the kg scale and lengths in
 * inches; each row converts them to the user's UnitPreferences for display and converts back on
 * every edit. Each row's TextWatcher inserts a decimal point into plain digit input, copies the
 * text into the summary value, then parses and converts it into the model. The first row instead
 * hides its value and opens the progress image screen after a permission dialog and an alert. The
 * setters for data, unit preferences and expandability rebind all rows.
 */
package com.melmetra.fittr.progress.adapter2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;
import com.melmetra.fittr.progress_new.model.BodyMeasurementModule;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MeasurementAdapter extends RecyclerView.Adapter<MeasurementAdapter.MeasurementViewHolder> {
    /**
     * Shared by all rows. While true, the length branch of the watcher restores the text without
     * inserting a decimal point, and updateWeightValue and updateLengthValue skip writing to the
     * model. The weight and fat branches reset it unconditionally, and the length branch resets it
     * after using it.
     */
    public boolean updatingText = false;
    private boolean clientMode = false;
    /**
     * Set by displayLength whenever a length row is bound. It is one field for all holders, so it
     * reflects the most recently bound length row; while true, length rows keep typed text without
     * an inserted decimal point.
     */
    private boolean cmsDisplay = false;
    /**
     * Taken from the parent in onCreateViewHolder and later cast to AppCompatActivity for dialogs,
     * so the list must be hosted in one.
     */
    private Context context;
    /**
     * Must be set before the first bind, because bindValue, setUnitLabels and the update methods
     * read it with no null check.
     */
    private UnitPreferences unitPreferences;
    /**
     * Sent as both the start and the end date when the first row opens the image list.
     */
    private String selectedDate;
    private boolean expandable = false;
    private List<BodyMeasurementModule> measurements;
    private int clientId;

    public MeasurementAdapter(List<BodyMeasurementModule> measurements) {
        this.measurements = measurements;
    }

    public List<BodyMeasurementModule> getMeasurements() {
        return measurements;
    }

    @Override
    public void onBindViewHolder(MeasurementAdapter.MeasurementViewHolder holder, int position) {
        if (measurements != null) {
            BodyMeasurementModule measurement = measurements.get(holder.getAdapterPosition());
            holder.bind(measurement);
        }
    }

    @Override
    public MeasurementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten each time a holder is created, so every row uses the most recent parent's
        // context.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.progress_item_cell, parent, false);
        return new MeasurementViewHolder(itemView);
    }

    public void setMeasurements(List<BodyMeasurementModule> measurements) {
        this.measurements = measurements;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind. Like clientId, the value is read only when the first row's alert is
     * confirmed, so it takes effect on the next tap.
     */
    public void setClientMode(boolean clientMode) {
        this.clientMode = clientMode;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    /**
     * Switches every row after the first between tap-to-expand and static; notifyDataSetChanged
     * reruns bind, which swaps the arrows and click handlers.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        notifyDataSetChanged();
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Rebinding reconverts every stored value into the new display units and relabels the units.
     */
    public void setUnitPreferences(UnitPreferences unitPreferences) {
        this.unitPreferences = unitPreferences;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return measurements.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MeasurementViewHolder extends RecyclerView.ViewHolder {

        private final CustomFittrTextView titleView;
        private final CustomFittrTextView valueView;
        private final ImageView rightArrow;
        private final ImageView downArrow;
        private final ExpandableLayout expandableLayout;
        private final CustomEditText valueEditText;
        private final CustomFittrTextView unitLabel;
        private final CustomFittrTextView unitSuffixLabel;
        /**
         * Key of the bound measurement, which selects the watcher's formatting branch. It stays
         * empty until bind, so an unbound holder's watcher formats nothing.
         */
        private String measurementKey = "";
        /**
         * Attached to valueEditText for the holder's whole life and removed only around setText
         * calls that must not be reformatted or written to the model.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();

                // First pass: insert a decimal point according to the key. A setText here with the
                // watcher still attached re-enters this method with text that now contains a dot.
                // That nested call passes the text through and stores it, and the outer call then
                // repeats the same store.
                switch (measurementKey) {
                    case "weight":
                        updatingText = false;
                        // Check if the length is 4 characters and there is no dot or comma
                        if (newText.length() == 4 && !newText.contains(".") && !newText.contains(",")) {
                            // Insert a decimal point before the last digit
                            String mid = newText.substring(3);
                            newText = newText.substring(0, 3) + "." + mid;
                            valueEditText.setText(newText);
                        }
                        valueEditText.setSelection(newText.length()); // Move the cursor to the end
                        break;

                    case "muscle_mass":
                    case "fat":
                        updatingText = false;

                        // Three plain digits such as 185 become 18.5.
                        if (newText.length() == 3 && !newText.contains(".") && !newText.contains(",")) {
                            // Insert a decimal point before the last digit
                            String mid = newText.substring(2);
                            newText = newText.substring(0, 2) + "." + mid;
                            valueEditText.setText(newText);
                        }

                        valueEditText.setSelection(newText.length()); // Move the cursor to the end

                        break;

                    case "arm":
                    case "hip":
                    case "thigh":
                    case "chest":
                    case "waist":

                        // While updatingText or cm display is active, the text is written back
                        // with the watcher detached and no decimal is inserted, so 175 typed in cm
                        // stays 175. In inches, 325 becomes 32.5.
                        if (updatingText || cmsDisplay) {
                            valueEditText.removeTextChangedListener(textWatcher);
                            valueEditText.setText(newText);
                            valueEditText.addTextChangedListener(textWatcher);

                            updatingText = false;
                        } else {
                            // Check if the length is 3 characters and there is no dot or comma
                            if (newText.length() == 3 && !newText.contains(".") && !newText.contains(",")) {
                                // Insert a decimal point before the last digit
                                String mid = newText.substring(2);
                                newText = newText.substring(0, 2) + "." + mid;
                                valueEditText.setText(newText);
                            }
                        }
                        valueEditText.setSelection(newText.length()); // Move the cursor to the end
                        break;
                }


                // Second pass: mirror the text into the summary view and store it in the model at
                // this holder's position.
                int position = getAdapterPosition();

                if (getMeasurements().size() > position) {
                    // Clearing the field stores 0.0 directly, with no unit conversion.
                    if (newText.trim().isEmpty()) {
                        getMeasurements().get(position).setValue(0.0);
                        valueView.setText("0.0");
                    } else if (!newText.equals(".")) {
                        valueView.setText(newText);
                        measurementKey = getMeasurements().get(position).getKey();
                        switch (measurementKey) {
                            case "weight":
                            case "muscle_mass":
                                // The update methods parse valueView, which was just set above, so
                                // this order matters.
                                updateWeightValue(getMeasurements().get(position));
                                break;
                            case "fat":
                                // Fat is a percentage, parsed with locale rules and stored
                                // unconverted; text that cannot be parsed stores 0.0.
                                Number fat = AppUtils.parseLocalizedNumber(newText);
                                getMeasurements().get(position).setValue(fat == null ? 0.0 : fat.doubleValue());
                                break;
                            case "arm":
                            case "hip":
                            case "thigh":
                            case "chest":
                            case "waist":

                                updateLengthValue(getMeasurements().get(position));
                                break;
                        }
                    } else {
                        valueView.setText("0.0");

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        MeasurementViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_measurement_title);
            valueView = itemView.findViewById(R.id.tv_measurement_value);
            downArrow = itemView.findViewById(R.id.iv_down_arrow);
            rightArrow = itemView.findViewById(R.id.iv_right_arrow);
            expandableLayout = itemView.findViewById(R.id.el_value_container);
            valueEditText = itemView.findViewById(R.id.et_value);
            unitLabel = itemView.findViewById(R.id.unit_label);
            unitSuffixLabel = itemView.findViewById(R.id.tv_unit_label);
            valueEditText.addTextChangedListener(textWatcher);
        }

        /**
         * Turns the arrow from 180 to 360 degrees about its center. Fill-after holds the end angle
         * until bind clears the animation.
         */
        private void rotateArrowDown() {
            RotateAnimation rotate = new RotateAnimation(
                    180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, // PivotX at the center of the ImageView
                    Animation.RELATIVE_TO_SELF, 0.5f // PivotY at the center of the ImageView
            );
            rotate.setDuration(300); // Animation duration in milliseconds
            rotate.setFillAfter(true); // Keep the rotated state
            downArrow.startAnimation(rotate);
        }

        /**
         * Reverse of rotateArrowDown, turning the arrow from 360 to 180 degrees as the section
         * opens.
         */
        private void rotateArrowUp() {
            RotateAnimation rotate = new RotateAnimation(
                    360f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, // PivotX at the center of the ImageView
                    Animation.RELATIVE_TO_SELF, 0.5f // PivotY at the center of the ImageView
            );
            rotate.setDuration(300); // Animation duration in milliseconds
            rotate.setFillAfter(true); // Keep the rotated state
            downArrow.startAnimation(rotate);
        }


        /**
         * Shows the permission dialog first, and expansion toggles only when the callback reports
         * that access was granted. A denial leaves the row as it was.
         */
        private void toggleExpanded(View view) {
            PermissionDialogHelper.PermissionHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                @Override
                public void onGranted(Integer method) {
                    if (!expandableLayout.isExpanded()) {
                        expandableLayout.setExpanded(true);

                        // A zero summary opens an empty field for typing. Otherwise the summary
                        // text is copied in with the watcher detached, so it is neither
                        // reformatted nor stored again.
                        if (valueView.getText().equals("0.0")) {
                            valueEditText.setText("");
                        } else {
                            valueEditText.removeTextChangedListener(textWatcher);
                            valueEditText.setText(valueView.getText());
                            valueEditText.addTextChangedListener(textWatcher);
                        }

                        rotateArrowUp();
                    } else {
                        rotateArrowDown();
                        expandableLayout.setExpanded(false);
                    }
                }

                @Override
                public void onDenied(Integer method) {

                }
            });
        }

        /**
         * Lengths are stored in inches. The text is parsed from valueView, not from the edit
         * field, and cm input goes through UnitConverter.cmToInches. Any other unit name stores
         * nothing, text that cannot be parsed stores 0.0, and nothing is written while
         * updatingText is set.
         */
        private void updateLengthValue(BodyMeasurementModule measurement) {
            if (!updatingText) {
                switch (unitPreferences.getMeasurementUnit()) {
                    case "inches":
                        Number inches = AppUtils.parseLocalizedNumber(valueView.getText().toString());
                        measurement.setValue(inches == null ? 0.0 : inches.doubleValue());
                        break;
                    case "cms":
                        Number cms = AppUtils.parseLocalizedNumber(valueView.getText().toString());
                        measurement.setValue(cms != null ? UnitConverter.cmToInches(cms.toString()) : 0.0);
                        break;
                }
            }
        }

        /**
         * Kg text is stored as parsed, and pounds text is converted with
         * UnitConverter.divideByFactorE. As in updateLengthValue, the method reads valueView and
         * does nothing while updatingText is set or when the unit name is neither kg nor pounds.
         */
        private void updateWeightValue(BodyMeasurementModule measurement) {
            if (!updatingText) {
                switch (unitPreferences.getWeightUnit()) {
                    case "pounds":
                        Number pounds = AppUtils.parseLocalizedNumber(valueView.getText().toString());
                        measurement.setValue(pounds != null ? UnitConverter.divideByFactorE(pounds.toString()) : 0.0);
                        break;
                    case "kg":
                        Number kg = AppUtils.parseLocalizedNumber(valueView.getText().toString());
                        measurement.setValue(kg != null ? kg.doubleValue() : 0.0);
                        break;
                }
            }
        }

        /**
         * Writes the same two-decimal text to the summary and to the edit field with the watcher
         * detached, so showing a value triggers no formatting and no model write.
         */
        private void setDisplayedValue(String value) {
            valueEditText.removeTextChangedListener(textWatcher);
            valueView.setText(AppUtils.formatDecimal(value, 2));
            valueEditText.setText(AppUtils.formatDecimal(value, 2));
            valueEditText.addTextChangedListener(textWatcher);
        }

        /**
         * Shows stored inches unchanged, or converted with inchesToCmString, and sets the shared
         * cmsDisplay flag that the watcher reads.
         */
        private void displayLength(BodyMeasurementModule measurement, String measurementUnit) {
            switch (measurementUnit) {
                case "inches":
                    cmsDisplay = false;
                    setDisplayedValue(String.valueOf(measurement.getValue()));
                    break;
                case "cms":
                    cmsDisplay = true;
                    String cms = UnitConverter.inchesToCmString(String.valueOf(measurement.getValue()));
                    setDisplayedValue(cms);
                    break;
            }
        }

        /**
         * Shows the stored value in the preferred units, then at once writes the displayed text
         * back through the update methods. Because the display comes from
         * AppUtils.formatDecimal(value, 2), binding leaves the model holding whatever that
         * formatted text parses to.
         */
        private void bindValue(String key, BodyMeasurementModule measurement) {
            String weightUnit = unitPreferences.getWeightUnit();
            String measurementUnit = unitPreferences.getMeasurementUnit();

            setUnitLabels(key, measurement);

            switch (key) {
                case "weight":
                case "muscle_mass":
                    displayWeight(measurement, weightUnit);
                    updateWeightValue(measurement);
                    break;


                case "arm":
                case "hip":
                case "thigh":
                case "chest":
                case "waist":
                    displayLength(measurement, measurementUnit);
                    updateLengthValue(measurement);
                    break;
                case "fat":
                    setDisplayedValue(String.valueOf(measurement.getValue()));
                    break;
            }
        }

        /**
         * Weights show kg when the unit is kg (ignoring case) and lbs for anything else. Lengths
         * show "in" for inches and "cm" for anything else.
         */
        private void setUnitLabels(String key, BodyMeasurementModule measurement) {
            switch (key) {
                case "weight":
                case "muscle_mass":
                    if(unitPreferences.getWeightUnit().equalsIgnoreCase("kg")) {
                        unitLabel.setText("kg");
                        unitSuffixLabel.setText("kg");
                    } else {
                        unitLabel.setText("lbs");
                        unitSuffixLabel.setText("lbs");
                    }
                    break;
                case "arm":
                case "hip":
                case "thigh":
                case "chest":
                case "waist":
                    if (unitPreferences.getMeasurementUnit().equalsIgnoreCase("inches")) {
                        unitLabel.setText("in");
                        unitSuffixLabel.setText("in");
                    } else {
                        unitLabel.setText("cm");
                        unitSuffixLabel.setText("cm");
                    }
                    break;
                case "fat":
                    unitLabel.setText("%");
                    unitSuffixLabel.setText("%");
                    break;
            }
        }

        /**
         * Pounds are derived from the stored kg value with UnitConverter.multiplyByFactorE, and kg
         * is shown unchanged. Any other unit name leaves the views as they were.
         */
        private void displayWeight(BodyMeasurementModule measurement, String weightUnit) {
            switch (weightUnit) {
                case "pounds":
                    setDisplayedValue(String.valueOf(UnitConverter.multiplyByFactorE(String.valueOf(measurement.getValue()))));
                    break;
                case "kg":
                    setDisplayedValue(String.valueOf(measurement.getValue()));
                    break;
            }
        }

        /**
         * Resets every piece of per-row state a recycled holder might carry: the key, labels,
         * value, collapsed section and arrow animation. It then picks the click behaviour from the
         * adapter position.
         */
        void bind(BodyMeasurementModule measurement) {
            if (measurement != null) {
                measurementKey = measurement.getKey();
                titleView.setText(measurement.getTitle());
                if (measurementKey.equalsIgnoreCase("fat")) {
                    unitLabel.setText("%");
                    unitSuffixLabel.setVisibility(View.VISIBLE);
                } else {
                    unitLabel.setVisibility(View.VISIBLE);
                    unitSuffixLabel.setVisibility(View.VISIBLE);
                }
                bindValue(measurementKey, measurement);
                // The first row keeps its layout space but hides the value (INVISIBLE rather than
                // GONE).
                valueView.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
                expandableLayout.setExpanded(false);
                downArrow.clearAnimation();

                // The first row works as a link: a permission dialog, then an alert whose text
                // depends on enrollment, then the image list screen.
                if (getAdapterPosition() == 0) {
                    itemView.setOnClickListener(null);
                    rightArrow.setVisibility(View.VISIBLE);
                    downArrow.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionDialogHelper.PermissionHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                                @Override
                                public void onGranted(Integer method) {
                                    // User info is read from stored JSON; if it parses to null, no
                                    // alert is shown and no navigation happens.
                                    UserInfo user = new Gson().fromJson(FittrPreferences.getUserInfoJson(context),
                                            UserInfo.class);
                                    if (user != null) {
                                        String defaultMessage;
                                        // Only a value of 1 counts as enrolled; any other value
                                        // selects the not-enrolled message.
                                        if (user.getIsCurrentlyEnrolled() == 1) {
                                            defaultMessage = ResourceUtils.getString(R.string.progress_photo_alert_enrolled);
                                        } else {
                                            defaultMessage = ResourceUtils.getString(R.string.progress_photo_alert_not_enrolled);
                                        }

                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setMessage(defaultMessage);
                                        builder.setPositiveButton(ResourceUtils.getString(R.string.action_ok), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(context, ProgressImagesListActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("is_client", clientMode);
                                                bundle.putInt("CLIENT_ID", clientId);
                                                bundle.putString("SELECTED_DATE", selectedDate);
                                                bundle.putString("SELECTED_END_DATE", selectedDate);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                }

                                @Override
                                public void onDenied(Integer method) {

                                }
                            });
                        }
                    });
                } else {
                    // Expandable mode shows the down arrow and toggles the edit section on tap.
                    // Otherwise the tap listener is cleared and both arrows are hidden, so a
                    // recycled holder keeps no old handler.
                    if (expandable) {
                        rightArrow.setVisibility(View.GONE);
                        downArrow.setVisibility(View.VISIBLE);
                        expandableLayout.setEnabled(true);
                        itemView.setOnClickListener((View view) -> toggleExpanded(view));
                    } else {
                        itemView.setOnClickListener(null);
                        rightArrow.setVisibility(View.GONE);
                        downArrow.setVisibility(View.GONE);
                        expandableLayout.setEnabled(false);
                    }
                }
            }
        }
    }
}
