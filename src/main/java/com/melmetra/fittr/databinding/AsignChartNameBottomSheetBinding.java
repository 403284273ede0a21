/*
 * Holds the views of the chart-naming bottom sheet as final fields: two text inputs, a checkbox
 * with its container, and two labels, filled once by a subclass constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class AsignChartNameBottomSheetBinding extends ViewDataBinding {

    public final CustomFittrTextView saveChart;

    public final LinearLayout saveAsTemplateLayout;

    public final CustomEditText chartName;

    public final CustomEditText chartTemplateName;

    public final CheckBox saveAsTemplateCheckBox;

    public final CustomFittrTextView updateChart;

    /**
     * Parameter names differ from the fields they fill. firstInput becomes chartName, secondInput
     * chartTemplateName, formContainer saveAsTemplateLayout, labelText1 saveChart and errorText
     * updateChart, so callers must pass the views in this order.
     */
    protected AsignChartNameBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
                          CustomEditText firstInput, CustomEditText secondInput, CheckBox checkBox,
                          LinearLayout formContainer, CustomFittrTextView labelText1, CustomFittrTextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.chartName = firstInput;
        this.chartTemplateName = secondInput;
        this.saveAsTemplateCheckBox = checkBox;
        this.saveAsTemplateLayout = formContainer;
        this.saveChart = labelText1;
        this.updateChart = errorText;
    }
}
