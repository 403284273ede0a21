// Stand-in for the Google Places client (com.google.android.libraries.places.api.net.PlacesClient): the
// Places service is not reachable here, so every current-place lookup ends in a failed Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.NETWORK_ERROR, "The Places service is not reachable.")));
    }
}
