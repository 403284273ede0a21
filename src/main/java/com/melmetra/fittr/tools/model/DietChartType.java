/*
 * Holds a chart entry with a fixed title and type index and three adjustable macro values. The
 * seven-argument constructor takes the Kotlin default-argument shape and forwards to the
 * five-argument one after masking.
 */
package com.melmetra.fittr.tools.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DietChartType {
    private final String title;
    private final int typeIndex;
    private float carbs;
    private float fat;
    private float protein;

    public DietChartType(String title, int typeIndex, float carbs, float protein, float fat) {
        // Throws if title is null, so every instance has a title.
        Intrinsics.checkNotNullParameter(title, "title");

        this.title = title;
        this.typeIndex = typeIndex;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
    }

    // Each bit set in mask replaces the matching macro value with 0
    public DietChartType(String title, int typeIndex, float carbs, float protein, float fat, int mask, DefaultConstructorMarker marker) {
        // Bit 4 clears carbs, bit 8 clears protein and bit 0x10 clears fat. For example, mask 0x14
        // gives carbs 0 and fat 0 while protein keeps its argument; other bits have no effect.
        this(title, typeIndex, (mask & 4) != 0 ? 0.0F : carbs, (mask & 8) != 0 ? 0.0F : protein, (mask & 0x10) != 0 ? 0.0F : fat);
    }

    public float getCarbs() {
        return carbs;
    }

    public float getFat() {
        return fat;
    }

    public float getProtein() {
        return protein;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setCarbs(float carbs) {
        this.carbs = carbs;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }
}
