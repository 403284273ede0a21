/*
 * Loads diet statistics for one nutrient over one period and publishes the parsed result in a
 * LiveData. loadStats builds a query URL from the period helpers, the device time zone and an
 * optional client id. It sends the URL with the context that setContext must supply beforehand. On
 * success it decodes the JSON into DietStatsResp, mapping snake_case names. Companion exposes the
 * period and key constants through accessor methods.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_diet_tool.DietStatsResp;
import com.melmetra.fittr.utils.AppUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DietStatsViewModel extends ViewModel {
    private Context context;
    public static final int weekPeriod = 1;
    public static final int monthPeriod = 2;
    public static final int yearPeriod = 3;

    public static final int caloriesKey = 1;
    public static final int proteinKey = 2;
    public static final int carbsKey = 3;
    public static final int fatsKey = 4;

    /**
     * This is the single holder for the constant accessors, and the private constructor keeps it
     * the only instance.
     */
    public static final Companion Companion = new Companion();

    private MutableLiveData<DietStatsResp> stats = new MutableLiveData<>();
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * key selects the nutrient from 1 to 4, and any other value leaves out the key parameter. A
     * clientId of -1 leaves out client_id, and any other value is appended. For example, period 2
     * with key 3 gives duration=month, a start date one month back and key=carbs.
     */
    public final void loadStats(final int key, final int period, final int clientId) {
        TimeZone tz = TimeZone.getDefault();
        String timezone = tz.getID();
        StringBuilder url = new StringBuilder("https://api.example/v8/client/dietchartstats?duration=");
        url.append(periodUnit(period));
        url.append("&start_date=");
        url.append(startDate(period));
        url.append("&end_date=");
        url.append(todayDate());
        url.append("&timezone=");
        url.append(timezone);
        if (key == caloriesKey) {
            url.append("&key=calories");
        } else if (key == proteinKey) {
            url.append("&key=protein");
        } else if (key == carbsKey) {
            url.append("&key=carbs");
        } else if (key == fatsKey) {
            url.append("&key=fats");
        }
        if (clientId != -1) {
            url.append("&client_id=");
            url.append(clientId);
        }
        // Errors and array responses are ignored, so stats keeps its previous value when the
        // request fails.
        ApiClient.sendJsonRequest(context, 0, 0, url.toString(), null, new ResponseListener () {
            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError2(int requestCode, JSONObject response) {

            }

            @Override
            public void onResponse(int requestCode, JSONObject response) {
                // Server fields in snake_case map onto the camelCase fields of DietStatsResp.
                // postValue lets this callback publish from a thread other than the main one.
                DietStatsResp dietStatsResp = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                        .fromJson(String.valueOf(response), DietStatsResp.class);
                stats.postValue(dietStatsResp);
            }
        }, false);

    }
    public static final class Companion {
        public final int weekPeriod() {
            return DietStatsViewModel.weekPeriod;
        }

        public final int monthPeriod() {
            return DietStatsViewModel.monthPeriod;
        }

        public final int yearPeriod() {
            return DietStatsViewModel.yearPeriod;
        }

        public final int caloriesKey() {
            final int key = DietStatsViewModel.caloriesKey;
            return key;
        }

        public final int proteinKey() {
            final int key = DietStatsViewModel.proteinKey;
            return key;
        }

        public final int carbsKey() {
            final int key = DietStatsViewModel.carbsKey;
            return key;
        }

        public final int fatsKey() {
            final int key = DietStatsViewModel.fatsKey;
            return key;
        }

        private Companion() {
        }
    }

    /**
     * An unknown period falls back to Weekly, just as periodUnit falls back to week.
     */
    public final String periodTitle(int period) {
        String title = "Weekly";
        if (period == weekPeriod) {
            title = "Weekly";
        } else if (period == monthPeriod) {
            title = "Monthly";
        } else if (period == yearPeriod) {
            title = "Yearly";
        }
        return title;
    }

    public final String periodUnit(int period) {
        String unit = "week";
        if (period == weekPeriod) {
            unit = "week";
        } else if (period == monthPeriod) {
            unit = "month";
        } else if (period == yearPeriod) {
            unit = "year";
        }
        return unit;
    }

    /**
     * Moves back from now by the chosen period and converts the result with
     * AppUtils.getUtcEpochSeconds. The week goes back 6 days, so together with today it spans
     * seven days. An unknown period uses the current time.
     */
    public final long startDate(int period) {
        Calendar calendar = Calendar.getInstance();
        if (period == weekPeriod) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
        } else if (period == monthPeriod) {
            calendar.add(Calendar.MONTH, -1);
        } else if (period == yearPeriod) {
            calendar.add(Calendar.YEAR, -1);
        }
        // The Long result is auto-unboxed for the long return, so a null value here would throw.
        Long date = AppUtils.getUtcEpochSeconds(calendar);
        return date;
    }


    /**
     * This is the end of the query range, taken from the current time with the same conversion as
     * startDate.
     */
    public final long todayDate() {
        Calendar calendar = Calendar.getInstance();
        Long date = AppUtils.getUtcEpochSeconds(calendar);
        return date;
    }



    public final MutableLiveData<DietStatsResp> getStats() {
        return this.stats;
    }

}
