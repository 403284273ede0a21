/*
 * Requests training statistics for a weekly, monthly or yearly window ending now, either overall
 * or narrowed to one body part or one exercise. Each query carries the duration unit, a start date
 * from getStartDate, the current time as end date and the device's time zone ID, plus client_id
 * when a client is given. loadOverallStats posts to stats. loadFilteredStats posts to keyedStats,
 * paired with the requested id, so several filtered loads can share one holder.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.training_tool_v2.model.OverallStats;
import com.melmetra.fittr.utils.AppUtils;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OverallStatsViewModel extends ViewModel {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Filter codes: 1 narrows by body part, 2 by exercise. The duration codes below are 1 week, 2
     * month and 3 year, the same values as weekDuration, monthDuration and yearDuration.
     */
    private static int bodyPart = 1;
    private static int exercise = 2;
    private static int monthly = 2;
    private static int weekly = 1;
    private static int yearly = 3;
    private Context context;
    private MutableLiveData<Pair<String, OverallStats>> keyedStats = new MutableLiveData<>();
    private int monthDuration = 2;
    private MutableLiveData<OverallStats> stats = new MutableLiveData<>();
    private int weekDuration = 1;
    private int yearDuration = 3;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static int getBodyPartFilter() {
            return OverallStatsViewModel.bodyPart;
        }

        public static int getExerciseFilter() {
            return OverallStatsViewModel.exercise;
        }

        public static int getMonthlyFilter() {
            return OverallStatsViewModel.monthly;
        }

        public static int getWeeklyFilter() {
            return OverallStatsViewModel.weekly;
        }

        public static int getYearlyFilter() {
            return OverallStatsViewModel.yearly;
        }
    }

    public final void setContext(Context context2) {
        this.context = context2;
    }

    /**
     * Any code other than 2 or 3 falls back to "Weekly"; for example, 0 and 7 both give the weekly
     * title.
     */
    public final String getDurationTitle(int i2) {
        if (i2 == this.weekDuration) {
            return "Weekly";
        }
        if (i2 == this.monthDuration) {
            return "Monthly";
        }
        return i2 == this.yearDuration ? "Yearly" : "Weekly";
    }

    /**
     * Unknown codes also fall back to "week", but getStartDate leaves the date at now for them. So
     * code 7 asks for a "week" whose start and end are nearly the same instant.
     */
    public final String getDurationUnit(int i2) {
        if (i2 == this.weekDuration) {
            return "week";
        }
        if (i2 == this.monthDuration) {
            return "month";
        }
        return i2 == this.yearDuration ? "year" : "week";
    }

    public final long getCurrentDate() {
        Calendar instance = Calendar.getInstance();
        return AppUtils.getUtcEpochSeconds(instance);
    }

    public final MutableLiveData<OverallStats> getStats() {
        return this.stats;
    }

    /**
     * i2 is the duration code and i3 a client id; -1 means no client, and then client_id is left
     * out.
     */
    public final void loadOverallStats(int i2, int i3) {
        TimeZone timeZone = TimeZone.getDefault();
        String id = timeZone.getID();
        String str = "https://api.example/v8/client/trainingtool/overallstats?duration=" + getDurationUnit(i2) + "&start_date=" + getStartDate(i2) + "&end_date=" + getCurrentDate() + "&timezone=" + id;
        if (i3 != -1) {
            str = str + "&client_id=" + i3;
        }
        ApiClient.sendJsonRequest(this.context, 0, 0, str, null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                OverallStats overallStats = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), OverallStats.class);
                OverallStatsViewModel.this.getStats().postValue(overallStats);
            }
        }, false);
    }

    /**
     * filterType 1 adds body_part_id and 2 adds exercise_id. Any other value sends no filter and
     * gives the same query as loadOverallStats.
     */
    public final void loadFilteredStats(int filterType, int duration, String id, int clientId) {
        TimeZone timeZone = TimeZone.getDefault();
        String timeZoneId = timeZone.getID();
        String str = "https://api.example/v8/client/trainingtool/overallstats?duration=" + getDurationUnit(duration) + "&start_date=" + getStartDate(duration) + "&end_date=" + getCurrentDate() + "&timezone=" + timeZoneId;
        if (clientId != -1) {
            str = str + "&client_id=" + clientId;
        }
        if (filterType == bodyPart) {
            str = str + "&body_part_id=" + id;
        } else if (filterType == exercise) {
            str = str + "&exercise_id=" + id;
        }
        // The id is sent as the request code, which then keys the posted result
        ApiClient.sendJsonRequest(this.context, Integer.parseInt(id), 0, str, null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                OverallStats overallStats = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), OverallStats.class);
                // The key is the request code turned back into a string, so observers can match
                // results to the id they asked for. Set on the main thread, where the reply
                // arrives, so each id's result is delivered even when replies come close together.
                OverallStatsViewModel.this.getKeyedStats().setValue(new Pair<>(String.valueOf(i2), overallStats));
            }
        }, false);
    }

    /**
     * Steps back from now by calendar field. For a week it moves DATE by -6, so the window spans
     * today and the six days before; for a month or year it moves MONTH or YEAR by -1, so March 31
     * becomes the last day of February.
     */
    public final long getStartDate(int i2) {
        Calendar instance = Calendar.getInstance();
        if (i2 == this.weekDuration) {
            instance.add(5, -6);
        } else if (i2 == this.monthDuration) {
            instance.add(2, -1);
        } else if (i2 == this.yearDuration) {
            instance.add(1, -1);
        }
        return AppUtils.getUtcEpochSeconds(instance);
    }

    /**
     * Each value pairs an id string with its stats; a later filtered reply replaces the earlier
     * pair, so observers must check the key.
     */
    public final MutableLiveData<Pair<String, OverallStats>> getKeyedStats() {
        return this.keyedStats;
    }
}
