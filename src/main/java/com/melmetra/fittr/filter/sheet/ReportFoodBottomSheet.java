/*
 * A bottom sheet for reporting a food item. Factory.newInstance stores the item id in the
 * arguments. onCreateView inflates the binding, and onActivityCreated reads the id and makes
 * labelText call sendReport. sendReport collects the checked report types from three checkboxes.
 * With none checked, it shows an alert whose OK button dismisses the alert and clears the stored
 * reference. Otherwise it fills a ReportFoodModel with the types, the id and the typed comment,
 * converts it to JSON with Gson, dismisses the sheet and posts the JSON, showing a toast on
 * success. onAttach must run before sendReport, because sendReport uses the stored context.
 */
package com.melmetra.fittr.filter.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.FilterBinding;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search_module.model.ReportFoodModel;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportFoodBottomSheet extends BottomSheetDialogFragment {
    private HashMap viewCache;
    /**
     * The single Factory instance; Factory's private constructor means it cannot be created
     * anywhere else.
     */
    public static final Factory factory = new Factory();

    /**
     * Set in onCreateView and null before that; collectReportTypes, sendReport and
     * onActivityCreated throw NullPointerException if it is still null.
     */
    private FilterBinding binding;
    /**
     * Set in onAttach; sendReport uses it for the alert builder, the request and the success
     * toast.
     */
    private Context context;
    /**
     * Null until onActivityCreated finds arguments; while it is null, sendReport throws
     * NullPointerException at the send step, after the report types have been checked.
     */
    private Integer foodItemId;

    /**
     * The validation alert while it is showing; the alert's OK handler dismisses it and sets this
     * back to null.
     */
    private AlertDialog dialog;

    /**
     * Adds labels in checkbox order, so checking the first and third boxes gives ["Incorrect
     * Name", "Incorrect Macros"], and checking none gives an empty list. Only binding and
     * firstCheckBox are null-checked; if either is null, it throws NullPointerException.
     */
    private final ArrayList<String> collectReportTypes() {
        ArrayList<String> reportTypes = new ArrayList<>();
        FilterBinding reportFoodBinding = this.binding;
        if (reportFoodBinding != null) {
            CheckBox checkBox = reportFoodBinding.firstCheckBox;
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    reportTypes.add("Incorrect Name");
                }
                checkBox = reportFoodBinding.secondCheckBox;
                if (checkBox.isChecked()) {
                    reportTypes.add("Incorrect Image");
                }
                checkBox = reportFoodBinding.thirdCheckBox;
                if (checkBox.isChecked()) {
                    reportTypes.add("Incorrect Macros");
                }
                return reportTypes;
            }
        }
        throw new NullPointerException();
    }

    /**
     * Validates, then either shows the "select a type" alert or sends the report; checked JSON
     * exceptions escape through rethrow instead of being wrapped.
     */
    private final void sendReport() {
        try {
            ReportFoodModel reportFoodModel = new ReportFoodModel();
            ArrayList<String> reportTypes = this.collectReportTypes();
            reportFoodModel.setReport_type(reportTypes);
            ArrayList<String> type = reportFoodModel.getReport_type();
            if (type != null) {
                // With no type selected, nothing is sent and the sheet stays open, so the user can
                // tick a box and tap again.
                if (type.isEmpty()) {
                    Context currentContext = this.context;
                    if (currentContext == null) {
                        throw new NullPointerException();
                    }
                    AlertDialog.Builder builder = (new AlertDialog.Builder(currentContext)).setMessage((CharSequence) AppResources.Companion.getString4(R.string.please_select_a_report_type));
                    builder = builder.setPositiveButton((CharSequence) AppResources.Companion.getString4(R.string.action_Ok), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            AppCompatDialog shownDialog = getAlertDialog();
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }

                            // Dropping the reference lets the next empty submission build a fresh
                            // alert, not reuse a dismissed one.
                            setAlertDialog(null);
                        }
                    });

                    this.dialog = builder.create();
                    AlertDialog createdDialog = this.dialog;
                    if (createdDialog != null) {
                        createdDialog.show();
                    }

                } else {
                    String url = "https://api.service.example/v8/client/diettool/reportfood";
                    Integer itemId = this.foodItemId;
                    if (itemId != null) {
                        // The report needs the id, so the null path throws NullPointerException
                        // (at the else branch) before any request is built.
                        reportFoodModel.setFood_item_id(itemId);
                        FilterBinding reportFoodBinding = this.binding;
                        if (reportFoodBinding != null) {
                            AppCompatEditText commentText = reportFoodBinding.inputField;
                            if (commentText != null) {
                                // String.valueOf turns a null Editable into the text "null" rather
                                // than failing.
                                reportFoodModel.setComment(String.valueOf(commentText.getText()));
                                Gson gson = new Gson();
                                String json = gson.toJson(reportFoodModel);
                                // JSONObject(String) throws the checked JSONException; the outer
                                // catch passes it on through rethrow.
                                JSONObject jsonBody = new JSONObject(json);
                                // The sheet closes before the request is sent; the
                                // allowing-state-loss variant avoids an exception if the host
                                // state has already been saved.
                                this.dismissAllowingStateLoss();

                                // Only a JSON object response triggers feedback; array responses
                                // and errors are ignored, so a failed report gives the user no
                                // message.
                                ApiClient.sendJsonRequest(this.context, 1, 1, url, jsonBody, new ResponseListener() {
                                    @Override
                                    public void onResponse(int requestCode, JSONObject response) {
                                        try {
                                            // Any exception while showing the toast is logged and
                                            // swallowed, so the callback itself never throws.
                                            AppUtils.showLongToast(context, AppResources.Companion.getString4(R.string.food_reported_successfully));
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                            exception.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onArrayResponse(int requestCode, JSONArray response) {
                                    }

                                    @Override
                                    public void onError2(int requestCode, JSONObject errorResponse) {
                                    }
                                }, false);
                                return;
                            }
                        }

                        throw new NullPointerException();
                    } else {
                        throw new NullPointerException();
                    }
                }
            } else {
                throw new NullPointerException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final AlertDialog getAlertDialog() {
        return this.dialog;
    }

    public final void setAlertDialog(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments = this.getArguments();
            if (arguments != null) {
                // Bundle.getInt returns 0 when the key is absent, so a missing "id" becomes item
                // id 0 rather than null.
                this.foodItemId = arguments.getInt("id");
            } else {
                throw new NullPointerException();
            }
        }

        super.onActivityCreated(savedInstanceState);
        FilterBinding reportFoodBinding = this.binding;
        if (reportFoodBinding != null) {
            // Each tap re-reads the checkboxes and comment, so repeated taps can send more than
            // one report.
            reportFoodBinding.labelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    sendReport();
                }
            });
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL; the custom theme styles the sheet.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        this.binding = (FilterBinding) DataBindingUtil.inflate(inflater, R.layout.report_food_bottomsheet_layout, container, false);
        FilterBinding createdBinding = this.binding;
        if (createdBinding != null) {
            return createdBinding.getRoot();
        } else {
            throw new NullPointerException();
        }
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable leaves unwrapped without
        // being declared; returning RuntimeException lets callers write throw rethrow(...) to end
        // a branch.
        throw (T) thrown;
    }

    public static final class Factory {

        /**
         * Passing the id through arguments keeps it when the framework recreates the fragment,
         * where a constructor parameter would be lost.
         */
        public final ReportFoodBottomSheet newInstance(int id) {
            ReportFoodBottomSheet sheet = new ReportFoodBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            sheet.setArguments(bundle);
            return sheet;
        }

        private Factory() {
        }
    }
}
