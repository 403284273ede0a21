/*
 * An empty final class with no fields or methods; it cannot be extended.
 */
package com.melmetra.fittr.tools.model;

public final class NutritionChartNote {
}
