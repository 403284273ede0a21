/*
 * Converts measurements between metric and imperial units, taking numbers as localized strings
 * parsed by AppUtils.parseLocalizedNumber. Conversion factors come from UnitConversion or are
 * written inline. The methods handle failure differently: some catch errors and return 0, others
 * let them propagate, and several return text formatted by AppUtils.formatDouble instead of a
 * double.
 */
package com.melmetra.fittr.utils;

import java.util.ArrayList;

public class UnitConverter {

    /**
     * For example, "150" gives 1.5; a NumberFormatException is printed and 0.0 is returned.
     */
    public static double cmToMeters(String cm) {

        double n = 0.0;
        try {
            n = AppUtils.parseLocalizedNumber(cm).doubleValue() / 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return n;
    }

    public static double metersToCm(String m) {

        double n = 0.0;
        try {
            n = AppUtils.parseLocalizedNumber(m).doubleValue() * 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * There is no catch here, so a parse failure reaches the caller; "100" gives 39.37.
     */
    public static double cmToInches(String cm) {

        return AppUtils.parseLocalizedNumber(cm).doubleValue() * 0.3937;
    }

    /**
     * Returns [feet, inches], both rounded down to whole numbers. For example, "180" is 70.87
     * total inches, so feet is floor(70.87 / 12) = 5 and inches is floor(70.87 - 60) = 10, giving
     * [5.0, 10.0]. On a NumberFormatException both values stay 0.0.
     */
    public static ArrayList<Double> cmToFeetInches(String cm) {

        double feet =0.0, inches=0.0;
        ArrayList<Double> heropPageArrayList = new ArrayList<>();
        try {
            double totalInches = AppUtils.parseLocalizedNumber(cm).doubleValue()/2.54;
            if(String.valueOf(totalInches).trim().length() == 0){
                heropPageArrayList.add(0.0);
                heropPageArrayList.add(0.0);
                return heropPageArrayList;
            }
            feet = (double) (int)Math.floor(totalInches / 12);
            inches = (int)Math.floor(totalInches - (12 * feet));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        heropPageArrayList.add(feet);
        heropPageArrayList.add(inches);
        return heropPageArrayList;

    }

    public static String inchesToCmString(String inc) {

        double n = AppUtils.parseLocalizedNumber(inc).floatValue()* 2.54;
        return AppUtils.formatDouble(n);
    }

    public static double feetInchesToCm(String feet, String inc) {

        double inchValue = 0, cmValue=0;
        try {
            // A null or blank part counts as 0, so ("5", "10") gives 152.4 + 25.4 = 177.8 and
            // ("6", null) gives 182.88. If the feet part throws a NumberFormatException, the inch
            // part is skipped and 0 is returned.
            if(null != feet && feet.trim().length()!=0)
            cmValue =AppUtils.parseLocalizedNumber(feet).doubleValue()* 30.48;
            if(null != inc  && inc.trim().length()!=0)
            inchValue = AppUtils.parseLocalizedNumber(inc).doubleValue()* 2.54;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return cmValue+inchValue;
    }

    public static double multiplyByFactorE(String w)
    {
        double n = 0.0;
        try {
            // This catches every exception, not only parse errors, and returns 0.0 on failure.
            n =AppUtils.parseLocalizedNumber(w).doubleValue()* UnitConversion.KG_TO_LB;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return n;
    }
    /** Pounds to kilograms. */
    public static double toKilograms(String pounds) {
        return divideByFactorE(pounds);
    }

    public static double divideByFactorE(String w)
    {
        double n = 0.0;
        try {
            // Divides by the same KG_TO_LB factor that multiplyByFactorE multiplies by, so the two
            // methods invert each other, apart from the float precision used when parsing here.
            n =AppUtils.parseLocalizedNumber(w).floatValue()/ UnitConversion.KG_TO_LB;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    public static String multiplyByOunceFactor(String w)
    {
        double n =AppUtils.parseLocalizedNumber(w).doubleValue()* UnitConversion.ML_TO_FLOZ;
        return AppUtils.formatDouble(n);
    }
    public static String multiplyByGallonFactor(String w)
    {
        double n =AppUtils.parseLocalizedNumber(w).doubleValue()* UnitConversion.LITERS_TO_GALLONS;
        return AppUtils.formatDouble(n);
    }

    public static String scaleByWeightFactor(String w) {
        double n = 0.0;
        try {
            n = AppUtils.parseLocalizedNumber(w).floatValue() * UnitConversion.LB_TO_GRAMS;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the raw String.valueOf text, for example "0.0" on failure, not the
        // AppUtils.formatDouble form that the other string methods use.
        return String.valueOf(n);
    }

    public static double volumeToBase(String volume, String from) {
        double n;

        try {
            // A literal "0" skips unit matching. Otherwise gallons and fluid ounces are divided by
            // their factors, and any other unit passes through unchanged. A null volume or unit
            // throws inside the try and yields 0.
            if (!volume.equalsIgnoreCase("0")) {
                if (from.equalsIgnoreCase("gallon")) {
                    n = AppUtils.parseLocalizedNumber(volume).doubleValue() / UnitConversion.LITERS_TO_GALLONS;
                } else if (from.equalsIgnoreCase("f_ounces")) {
                    n = AppUtils.parseLocalizedNumber(volume).doubleValue() / UnitConversion.ML_TO_FLOZ;
                } else
                    n = AppUtils.parseLocalizedNumber(volume).doubleValue();
            } else
                n = AppUtils.parseLocalizedNumber(volume).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            n = 0;
        }
        return n;
    }

    public static String volumeToBaseString(String txtVolume, String from) {
        String volume = txtVolume;
        // The text is returned unchanged for "0" or an unrecognised unit, so only converted values
        // are reformatted.
        if (!volume.equalsIgnoreCase("0")) {
            if (from.equalsIgnoreCase("gallon")) {
                double vol = AppUtils.parseLocalizedNumber(volume).doubleValue();
                volume = AppUtils.formatDouble(vol / UnitConversion.LITERS_TO_GALLONS);
            } else if (from.equalsIgnoreCase("f_ounces")) {
                double vol = AppUtils.parseLocalizedNumber(volume).doubleValue();
                volume = AppUtils.formatDouble(vol / UnitConversion.ML_TO_FLOZ);
            }
        }
        return volume;
    }
}
