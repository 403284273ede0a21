/*
 * Fetches pages of client search results and gathers them into one list, which observers receive
 * through the clients LiveData. Each call to searchClients sends one request whose request code
 * equals the page number. A page-1 response starts a fresh list and later pages append to it. The
 * same ArrayList instance is posted each time, so observers see all results gathered so far rather
 * than a single page.
 */
package com.melmetra.fittr.clientsearch.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.my_template.model.ActiveClient;
import com.melmetra.fittr.my_template.model.ClientListResp;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientSearchViewModel extends AndroidViewModel {
    private final Application application;
    private final MutableLiveData<ArrayList<ActiveClient>> clients;
    /**
     * Backing list shared across responses; it is cleared only when a page-1 response arrives.
     */
    private ArrayList<ActiveClient> activeClients;

    public ClientSearchViewModel(Application myApplication) {
        super(myApplication);
        application = myApplication;
        clients = new MutableLiveData<>();
        activeClients = new ArrayList<>();
    }

    public final ArrayList<ActiveClient> getActiveClients() {
        return activeClients;
    }

    public final void searchClients(int page, String searchKey) {
        // The search text goes through AppUtils.urlEncode before it is joined into the query
        // string.
        String url = "https://consultants-api.example/api/client/search_new?search_text=" + AppUtils.urlEncode(searchKey) + "&page_number=" + page;

        // the page number doubles as the request code
        ApiClient.sendJsonRequest(application, page, 0, url,
                null, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        // The naming policy maps camelCase Java fields to snake_case JSON keys.
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        ClientListResp resp = gson.fromJson(String.valueOf(response), ClientListResp.class);
                        // the first page starts a new result list, later pages append to it
                        if (requestCode == 1) {
                            getActiveClients().clear();
                        }
                        if (resp.getActive_clients() != null) {
                            // Example: page 1 returns 10 clients and page 2 returns 8, so after
                            // both responses the list holds 18. A response with no active_clients
                            // adds nothing, but the list is still posted.
                            getActiveClients().addAll(resp.getActive_clients());
                        }

                        // postValue delivers the update on the main thread, whatever thread this
                        // callback runs on.
                        getClients().postValue(getActiveClients());

                    }

                    @Override
                    public void onError2(int requestCode, JSONObject response) {

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {

                    }
                }, false);

    }

    public final MutableLiveData<ArrayList<ActiveClient>> getClients() {
        return clients;
    }
}
