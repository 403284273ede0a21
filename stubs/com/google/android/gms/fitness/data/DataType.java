// Stand-in for Google Fit (com.google.android.gms.fitness): the history service lives on Google's servers and
// the device's sensors, neither of which is reached here, so reads answer with no data.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);

    private final String name;
    private final String scopeName;
    private final List<Field> fields;

    private DataType(String name, String scopeName, Field... fields) {
        this.name = name;
        this.scopeName = scopeName;
        this.fields = Collections.unmodifiableList(java.util.Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getScopeName() {
        return scopeName;
    }

}
