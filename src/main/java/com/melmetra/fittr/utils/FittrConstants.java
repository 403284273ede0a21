/*
 * Every field copies a value from UnitConversion, so the numbers are defined there and only
 * renamed here. The Float fields stay boxed, while the float fields unbox the same UnitConversion
 * values, so MAX_WEIGHT_KG and maxWeightKg hold one number in two forms.
 */
package com.melmetra.fittr.utils;

/**
 * The unit factors and form bounds of UnitConversion under the names the tool and progress
 * screens read.
 */
public final class FittrConstants {
    private FittrConstants() {
    }

    public static final float kgToPoundConstant = UnitConversion.KG_TO_LB;
    /**
     * floatValue narrows the UnitConversion value to a float, keeping only float precision.
     */
    public static final float milliLiterToFluidOunces = UnitConversion.ML_TO_FLOZ.floatValue();
    public static final float miliLiterToGallon = UnitConversion.LITERS_TO_GALLONS.floatValue();

    /**
     * Boxed Float copies of the UnitConversion bounds.
     */
    public static final Float MIN_WEIGHT_KG = UnitConversion.MIN_WEIGHT_KG;
    public static final Float MAX_WEIGHT_KG = UnitConversion.MAX_WEIGHT_KG;
    public static final Float MIN_HEIGHT_CM = UnitConversion.MIN_HEIGHT_CM;
    public static final Float MAX_HEIGHT_CM = UnitConversion.MAX_HEIGHT_CM;
    public static final Float MIN_BODY_FAT_MALE = UnitConversion.MALE_MIN_BODY_FAT;
    public static final Float MIN_BODY_FAT_FEMALE = UnitConversion.FEMALE_MIN_BODY_FAT;

    /**
     * Primitive copies of the bounds; maxWeightPound has no boxed twin above.
     */
    public static final float maxWeightKg = UnitConversion.MAX_WEIGHT_KG;
    public static final float maxWeightPound = UnitConversion.MAX_WEIGHT_LB;
    public static final float minHeight = UnitConversion.MIN_HEIGHT_CM;
    public static final float maxHeight = UnitConversion.MAX_HEIGHT_CM;
}
