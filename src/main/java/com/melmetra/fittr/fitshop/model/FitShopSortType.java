/*
 * Lists the shop sort orders, each with a numeric code and a display title.
 */
package com.melmetra.fittr.fitshop.model;

import kotlin.NoWhenBranchMatchedException;

public enum FitShopSortType {
    Recent(1), Popularity(2), AToZ(3), FitCoinsHighToLow(4), FitCoinsLowToHigh(5);

    private final int value;

    FitShopSortType(int val) {
        this.value = val;
    }
    public final String getTitle() {
        switch (this) {
            case Recent:
                return "Recent";
            case Popularity:
                return "Popularity";
            case AToZ:
                return "A-Z";
            case FitCoinsHighToLow:
                return "Fitcoins : High to Low";
            case FitCoinsLowToHigh:
                return "Fitcoins : Low to High";
        }
        // No constant reaches this line, since every case returns; Java still needs an ending
        // statement after the switch.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public String toString() {
        // Gives the numeric code, so concatenating AToZ into a string yields "3", not its name.
        return String.valueOf(this.value);
    }

    public final int getValue() {
        return this.value;
    }

}
