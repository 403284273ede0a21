// Stand-in for Google Fit (com.google.android.gms.fitness): the history service lives on Google's servers and
// the device's sensors, neither of which is reached here, so reads answer with no data.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class HistoryClient {
    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forResult(new DataReadResponse(new ArrayList<>(), new ArrayList<>()));
    }
}
