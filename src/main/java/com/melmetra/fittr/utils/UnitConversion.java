/*
 * Fixed bounds and unit factors for height, weight, chest, body fat and volume, with some derived
 * from others. Static fields are initialized in textual order, so each derived constant must come
 * after the values it uses.
 */
package com.melmetra.fittr.utils;

/*
This class will be use to store default values of different Units
 */
public class UnitConversion {

    /**
     * 300 cm is also the maximum weight in kg further down.
     */
    public static final Float DEFAULT_HEIGHT_CM = 300F;
    public static final Float MAX_HEIGHT_CM = DEFAULT_HEIGHT_CM;
    public static final Float MAX_CHEST_CM = 90F;
    public static final Float MAX_HEIGHT_CM_ALIAS = DEFAULT_HEIGHT_CM;
    public static final Float HEIGHT_CM = DEFAULT_HEIGHT_CM;
    public static final Float MIN_HEIGHT_CM = 30F;
    public static final Float KG_TO_LB = 2.2046225F;
    public static final Float MIN_INCHES = MIN_HEIGHT_CM;
    public static final Float MAX_INCHES = 60F;
    /**
     * MIN_INCHES is 30, so the inch bounds are 30 to 60 inches, or 76.2 to 152.4 cm.
     */
    public static final Float MAX_INCHES_CM = MAX_INCHES * 2.54f;
    public static final Float MIN_INCHES_CM = MIN_INCHES * 2.54f;
    public static final Float LB_TO_GRAMS = 453.59238F;
    public static final Float TEN = 10F;
    public static final Float FIVE = 5F;
    public static final Double LITERS_TO_GALLONS = 0.000264;
    public static final Double ML_TO_FLOZ = 0.0338140227;
    /**
     * 300 cm gives 3 m.
     */
    public static final Float HEIGHT_M = HEIGHT_CM / 100F;
    /**
     * 300 × 2.2046225 ≈ 661.39 lb, and DEPTH_LB is 30 × 2.2046225 ≈ 66.14 lb.
     */
    public static final Float HEIGHT_LB = HEIGHT_CM * KG_TO_LB;
    public static final Float DEPTH_LB = MIN_INCHES * KG_TO_LB;
    /**
     * 300 / 2.54 ≈ 118.11 inches, which is about 9.84 feet, or 9 feet with about 10.11 inches left
     * over.
     */
    public static final Float HEIGHT_INCHES = HEIGHT_CM / (2.54f);
    /**
     * 90 / 2.54 ≈ 35.43 inches.
     */
    public static final Float CHEST_INCHES = MAX_CHEST_CM / (2.54f);
    public static final Float HEIGHT_FEET = HEIGHT_INCHES / 12F;
    public static final Float HEIGHT_FEET_REMAINDER_INCHES = (HEIGHT_INCHES % 12F);
    /**
     * The weight and body-fat bounds the forms read: 30 to 300 kg (HEIGHT_LB and DEPTH_LB above
     * are the same bounds in pounds), body fat from 5 % (men) and 10 % (women).
     */
    public static final Float MAX_WEIGHT_KG = DEFAULT_HEIGHT_CM;
    public static final Float WEIGHT_KG = MAX_WEIGHT_KG;
    public static final Float MIN_WEIGHT_KG = MIN_HEIGHT_CM;
    public static final Float MAX_WEIGHT_LB = HEIGHT_LB;
    public static final Float MIN_WEIGHT_LB = DEPTH_LB;
    public static final Float MIN_FAT = FIVE;
    public static final Float MIN_FAT_FEMALE = TEN;
    public static final Float MALE_MIN_BODY_FAT = FIVE;
    public static final Float FEMALE_MIN_BODY_FAT = TEN;
}
