/*
 * Formats chart values from the MPAndroidChart library with thousands grouping and a fixed number
 * of decimal places, printing any value below a floor as a formatted zero.
 */
package com.melmetra.fittr.consultant_enrolments.view;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter extends ValueFormatter {

    protected DecimalFormat decimalFormat;
    protected float minValue = 0f;

    public DecimalValueFormatter(int decimalPlaces, float minValue){

            setDecimalPlaces(decimalPlaces);
            this.minValue = minValue;
    }

    // Values below the minimum are shown as zero
    @Override
    public String getFormattedValue(float v) {

        if(v < minValue){
            return decimalFormat.format(0);
        }
        return decimalFormat.format(v);
    }

    public void setDecimalPlaces(int decimalPlaces){
        // Builds the fraction part of the pattern: 2 places gives ".00" and the pattern
        // "###,###,###,##0.00", so 1234.5 prints as "1,234.50" in an English locale; 0 places adds
        // no point, giving whole numbers.
        StringBuffer sb = new StringBuffer("");
        for(int i=0; i<decimalPlaces; i++){
            if(i==0){
                sb.append(".");
            }
            sb.append("0");
        }
         decimalFormat = new DecimalFormat("###,###,###,##0"+sb.toString());
    }
}
