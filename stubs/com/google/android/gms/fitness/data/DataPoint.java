// Stand-in for Google Fit (com.google.android.gms.fitness): the history service lives on Google's servers and
// the device's sensors, neither of which is reached here, so reads answer with no data.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long startNanos, endNanos;
    private final Map<String, Value> values = new HashMap<>();

    public DataPoint(DataType dataType, long start, long end, TimeUnit unit) {
        this.dataType = dataType;
        this.startNanos = unit.toNanos(start);
        this.endNanos = unit.toNanos(end);
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        return values.get(field.getName());
    }

    public DataPoint setValue(Field field, int value) {
        values.put(field.getName(), new Value(value));
        return this;
    }
}
