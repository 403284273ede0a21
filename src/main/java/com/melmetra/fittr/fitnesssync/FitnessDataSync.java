/*
 * Reads the user's daily step totals from the Google Fit history API and uploads them to the app's
 * server. readSteps stores a time range and starts FitnessReadTask, whose background step calls
 * queryHistory. That call sends an asynchronous read, and its success listener passes each
 * returned DataSet to parseDataSet. parseDataSet appends one FitnessValue per field value to the
 * shared fitnessValues list and records the last value in latestValue. uploadHealthData then posts
 * the collected values and starts a fresh list, while the permission, sign-in and sign-out methods
 * build the same step-count FitnessOptions.
 */
package com.melmetra.fittr.fitnesssync;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.gson.Gson;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.tools.fragment.DIYToolsFragment;
import com.melmetra.fittr.tools.model.FitnessData;
import com.melmetra.fittr.tools.model.FitnessValue;
import com.melmetra.fittr.utils.AppUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FitnessDataSync implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Upload body object, whose data list is set to the current fitnessValues just before each
     * upload.
     */
    private FitnessData fitnessData;
    /**
     * Values collected since the last upload: parseDataSet appends to it, and uploadHealthData
     * swaps in a new empty list after serializing it.
     */
    private ArrayList<FitnessValue> fitnessValues;
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Text of the last field value parsed, null until a parse has run.
     */
    private String latestValue;
    private Context context;
    private FragmentActivity activity;


    /**
     * context is used for account lookups, sign-out and uploads, and activity for the history
     * client and permission prompts.
     */
    public FitnessDataSync(Context context, FragmentActivity activity) {
        fitnessData = new FitnessData();
        fitnessValues = new ArrayList<>();
        this.context = context;
        this.activity = activity;
    }

    /**
     * Static accessors that let FitnessReadTask and the read listener reach this instance's range,
     * list and parser.
     */
    public static final Calendar getFromDate(FitnessDataSync sync) {
        return sync.fromDate;
    }

    public static final Calendar getToDate(FitnessDataSync sync) {
        return sync.toDate;
    }

    public static final ArrayList getFitnessValues(FitnessDataSync sync) {
        return sync.fitnessValues;
    }


    public static final void addDataSet(FitnessDataSync sync, DataSet dataSet) {
        sync.parseDataSet(dataSet);
    }

    /**
     * Runs queryHistory off the main thread, while the read it starts still reports back through
     * Task listeners.
     */
    private final class FitnessReadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Both range ends must have been set by readSteps first. A null one throws here
                // and is swallowed, so no read happens.
                queryHistory(Objects.requireNonNull(getFromDate(FitnessDataSync.this)),
                        Objects.requireNonNull(getToDate(FitnessDataSync.this)));
            } catch (Exception ex) {
                ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void na) {
            super.onPostExecute(na);
            try {
                // Uploads only when values are waiting. queryHistory's read finishes
                // asynchronously, so its own success listener also checks the list and uploads.
                if (fitnessValues.size() > 0) {
                    uploadHealthData();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        public FitnessReadTask() {
            super();
        }
    }

    /**
     * Connection callbacks do nothing, since reads here go through the history client, not a
     * GoogleApiClient connection.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    public final boolean hasActivityPermission() {
        boolean hasPermission = false;
        try {
            FitnessOptions fitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
                    .build();
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(Objects.requireNonNull(this.context), fitnessOptions);
            // True needs both the Google account's grant for the step-count data types and the
            // runtime activity recognition permission. From API 29 (Q) on that is the platform
            // permission, and before it the Play services permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                    if (ContextCompat.checkSelfPermission(Objects.requireNonNull(this.activity), Manifest.permission.ACTIVITY_RECOGNITION)
                            == PackageManager.PERMISSION_GRANTED) {
                        hasPermission = true;
                    } else {
                        hasPermission = false;
                    }
                } else {
                    hasPermission = false;
                }
            } else if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(this.activity),
                        "com.google.android.gms.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else {
                    hasPermission = false;
                }
            } else {
                hasPermission = false;
            }
        } catch (Exception ex) {
            // An exception, for example from requireNonNull on a null context or activity, leaves
            // the result at its initial false.
            ex.getMessage();
        }

        return hasPermission;
    }


    public String formatDate(Calendar cal) {

        // Fields are not zero-padded and MONTH is zero-based, hence the +1. For example, MONTH 0
        // prints as 1, and a minute of 5 prints as 5, not 05.
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":"
                + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
    }


    public String readSteps(Calendar calendarFrom, Calendar calendarTo) {
        // execute only queues the read, which runs later on other threads. The value returned is
        // whatever an earlier parse left in latestValue, or null if none has run yet.
        this.fromDate = calendarFrom;
        this.toDate = calendarTo;
        new FitnessReadTask().execute();
        return this.latestValue;
    }




    private void parseDataSet(DataSet dataSet) {
        // Reset to "0" here but overwritten at the end with buffer. buffer stays null when the set
        // has no points, so an empty DataSet leaves latestValue null.
        this.latestValue = "0";
        String buffer = null;
        StringBuilder stringBuffer = new StringBuilder();
        String typeName = dataSet.getDataType().getName();
        stringBuffer.append("Data returned for Data type: ").append(typeName);
        String message = stringBuffer.toString();
        DateFormat dateFormat = DateFormat.getDateInstance();
        DateFormat timeFormat = DateFormat.getTimeInstance();
        Iterator pointIterator = dataSet.getDataPoints().iterator();

        while (pointIterator.hasNext()) {
            DataPoint dp = (DataPoint) pointIterator.next();
            StringBuilder stringBuffers = new StringBuilder();
            stringBuffers.append("\tType: ").append(dp.getDataType().getName());
            message = stringBuffers.toString();
            stringBuffers = new StringBuilder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            stringBuffers.append("\tStart: ")
                    .append(dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)))
                    .append(" ")
                    .append(timeFormat.format(dp.getStartTime(unit)));
            message = stringBuffers.toString();
            stringBuffers = new StringBuilder();
            unit = TimeUnit.MILLISECONDS;
            stringBuffers.append("\tEnd: ")
                    .append(dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)))
                    .append(" ")
                    .append(timeFormat.format(dp.getStartTime(unit)));
            message = stringBuffers.toString();

            Iterator fieldIterator = dp.getDataType()
                    .getFields()
                    .iterator();
            StringBuilder stringBuilder;
            while (fieldIterator.hasNext()) {
                // Each field of each point becomes one FitnessValue, so a step-count point with
                // one field adds one entry. The value's text is parsed as an Integer, so text that
                // is not a whole number throws NumberFormatException out of the read listener.
                Field field = (Field) fieldIterator.next();
                stringBuilder = new StringBuilder();
                stringBuilder.append("\tField: ")
                        .append(field.getName())
                        .append(" Value: ")
                        .append(dp.getValue(field));
                buffer = "" + dp.getValue(field);
                FitnessValue userFitnessData = new FitnessValue();
                userFitnessData.setStepCount(Integer.valueOf(buffer));

                Calendar calendar = Calendar.getInstance();
                // The entry is dated by the point's end time, sent as a UTC epoch string together
                // with the device timezone id.
                calendar.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                userFitnessData.setDate(AppUtils.getUtcEpochString(calendar));
                userFitnessData.setTimeZone(AppUtils.getTimeZoneId());
                // fitnessValues is replaced after each upload, so only entries since the last
                // upload go out.
                this.fitnessValues.add(userFitnessData);
            }

        }
        this.latestValue = buffer;
    }


    public void queryHistory(Calendar formDate, Calendar toDate) {

        long endTime = toDate.getTimeInMillis();
        long startTime = formDate.getTimeInMillis();
        StringBuilder rangeMessage = new StringBuilder();
        rangeMessage.append("Range Start: ");
        rangeMessage.append(this.formatDate(formDate));
        rangeMessage = new StringBuilder();
        rangeMessage.append("Range End: ");
        rangeMessage.append(this.formatDate(toDate));
        // Step deltas are aggregated into one bucket per day, so a range of three whole days gives
        // up to three buckets, each holding the aggregate DataSet.
        DataReadRequest readRequest = (new DataReadRequest.Builder())
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
                .build();

        // The account is tied to the same step-count options that hasActivityPermission checks.
        GoogleSignInAccount account = null;
        account = GoogleSignIn.getAccountForExtension(Objects.requireNonNull(this.context), fitnessOptions);
        Fitness.getHistoryClient(Objects.requireNonNull(this.activity), account).readData(readRequest)
                .addOnSuccessListener((DataReadResponse result) -> {
                            Objects.requireNonNull(result);
                            // Bucketed results are read bucket by bucket, and the plain DataSet
                            // list is used only when no buckets came back.
                            if (result.getBuckets().size() > 0) {
                                StringBuilder message = new StringBuilder();
                                message.append("Number of buckets: ");
                                message.append(result.getBuckets().size());
                                Iterator bucketIterator = result.getBuckets().iterator();

                                while (bucketIterator.hasNext()) {
                                    Bucket bucket = (Bucket) bucketIterator.next();
                                    Iterator dataSetIterator = bucket.getDataSets().iterator();

                                    while (dataSetIterator.hasNext()) {
                                        DataSet dataSet = (DataSet) dataSetIterator.next();
                                        addDataSet(FitnessDataSync.this, dataSet);


                                    }
                                }
                            } else if (result.getDataSets().size() > 0) {
                                StringBuilder buffer = new StringBuilder();
                                buffer.append("Number of returned DataSets: ").append(result.getDataSets().size());

                                Iterator returnedIterator = result.getDataSets().iterator();

                                while (returnedIterator.hasNext()) {
                                    DataSet dataSet = (DataSet) returnedIterator.next();
                                    addDataSet(FitnessDataSync.this, dataSet);
                                }
                            }
                            // The upload happens inside the listener because the read completes
                            // after queryHistory has returned.
                            if (fitnessValues.size() > 0) {
                                uploadHealthData();
                            }
                        }
                )
                .addOnFailureListener(IgnoreFailureListener.INSTANCE);
    }

    public void signOut() {
        try {
            FitnessOptions fitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
                    .build();
            // Sign-out uses sign-in options carrying the same fitness extension. The returned task
            // is not awaited, and exceptions are dropped.
            GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder();
            GoogleSignInOptions gso = optionsBuilder.addExtension(fitnessOptions)
                    .build();
            GoogleSignIn.getClient(Objects.requireNonNull(this.context), gso).signOut();
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * The answer reaches the activity under DIYToolsFragment's permission request code, which
     * leads on to sign-in. API 29 and up use the platform permission, older versions the Play
     * services one.
     */
    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(this.activity),
                    new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                    DIYToolsFragment.Companion.getPermissionRequestCode());
        } else {
            ActivityCompat.requestPermissions(Objects.requireNonNull(this.activity),
                    new String[]{"com.google.android.gms.permission.ACTIVITY_RECOGNITION"},
                    DIYToolsFragment.Companion.getPermissionRequestCode());
        }
    }

    public void requestSignIn() {
        try {
            FitnessOptions fitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
                    .build();
            // The account is looked up for the step-count options, so the consent request covers
            // those data types.
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(Objects.requireNonNull(this.context), fitnessOptions);

            // The result reaches the activity under DIYToolsFragment's activity recognition request code.
            // Exceptions are dropped.
            GoogleSignIn.requestPermissions(Objects.requireNonNull(this.activity), DIYToolsFragment.Companion.getActivityRecognitionRequestCode(), account, fitnessOptions);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }


    /**
     * Sends the values collected since the last upload with Gson's default field names, not the
     * underscore policy used in DietNotesViewModel.
     */
    public final void uploadHealthData() {
        try {
            fitnessData.setData(fitnessValues);
            fitnessData.setTimeZone(AppUtils.getTimeZoneId());
            Gson gson = new Gson();
            // The body is built by Gson serialization and then reparsed into a JSONObject, which
            // is where the JSONException can arise.
            JSONObject jsonObject = new JSONObject(gson.toJson(this.fitnessData));
            // The list is replaced only after serialization, so values parsed later go into the
            // next upload. FitnessUploadCallback does nothing on error, so a failed upload's
            // values are not re-queued.
            fitnessValues = new ArrayList<>();
            ApiClient.sendJsonRequest(
                    context,
                    1,
                    1, // request method
                    "https://api.health-app.example/v8/client/tool/updatehealthdata",
                    jsonObject,
                    new FitnessUploadCallback(),
                    false
            );
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // As in DietNotesViewModel, the cast is erased and the method never returns. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
