// Stand-in for Google Fit (com.google.android.gms.fitness): the history service lives on Google's servers and
// the device's sensors, neither of which is reached here, so reads answer with no data.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
