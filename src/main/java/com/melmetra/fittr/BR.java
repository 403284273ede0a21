package com.melmetra.fittr;

/**
 * Ids of the data-binding variables and bindable properties that the code names. 0 stands for
 * every property; adapter keeps the value the bindings pass as a literal (13).
 */
public class BR {
    public static final int _all = 0;

    public static final int adapter = 13;

    public static final int currentDate = 94;

    public static final int isNutritionPlan = 95;

    public static final int isRotationPlanLocked = 96;

    public static final int showOptions = 97;

    public static final int vm = 98;
}
