// Stand-in for Google Fit (com.google.android.gms.fitness): the history service lives on Google's servers and
// the device's sensors, neither of which is reached here, so reads answer with no data.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
