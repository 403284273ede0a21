/*
 * Binds plan chart rows in a RecyclerView and routes taps on them to the matching screen. Each
 * row's chart decides its icon, upload or date text, and whether download, delete and note actions
 * appear, while the mode flags (consultant, training, notes) set through setters steer both
 * binding and click handling. A tap on a row goes through onChartClicked, which picks statistics,
 * a default chart, an in-app chart tool or a document viewer; a tap on the download link reports
 * its URL to a ChartDownloadListener. The adapter and every view holder hold one shared chart
 * list, so a removal after a delete reaches both.
 */
package com.melmetra.fittr.chart.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity;
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;
import com.melmetra.fittr.enrolment.activity.DocumentViewActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.activity.DietLogStatisticsActivity;
import com.melmetra.fittr.tools.default_diet_training_module.activity.DefaultDietTrainingToolActivity;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.tools.fragment.TrainingChartNotesFragment;
import com.melmetra.fittr.tools.fragment.NutritionNotesBottomSheet;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanChartAdapter extends RecyclerView.Adapter<PlanChartAdapter.PlanChartViewHolder> {
    LinearLayout mainLayout;
    /**
     * The constructor assigns the caller's list, so addCharts and deletes change that same list;
     * each view holder is given this reference too.
     */
    private ArrayList<PlanChart> charts = new ArrayList<>();
    private boolean consultant = false;
    private boolean trainingMode = false;
    private boolean notesEnabled = false;
    private Client client;
    /**
     * Written on each bind that parses an upload date, so it holds the last parsed value rather
     * than one per row.
     */
    private Date uploadDate;
    private UserPackage userPackage;
    Context context;
    private UserPackageData userPackageData;
    /**
     * Stays null until setDownloadListener is called; download taps are dropped while it is null.
     */
    private ChartDownloadListener downloadListener;

    public PlanChartAdapter(ArrayList<PlanChart> charts, UserPackage userPackage, UserPackageData userPackageData, Context context) {
        this.charts = charts;
        this.userPackage = userPackage;
        this.userPackageData = userPackageData;
        this.context = context;
    }

    /**
     * Chooses the destination by checking, in order: statistics row, then mode (training or diet),
     * then a default in-app chart, another in-app chart (getIsFittrChart() == 1), and last an
     * external document opened by URL. The dialog branches cast context to AppCompatActivity, so
     * context must be one.
     */
    private void onChartClicked(PlanChart chart, View v) {
        if (chart.isStatistics()) {
            openStatistics(trainingMode);
            return;
        }

        if (trainingMode) {
            // A default chart also needs getIsFittrChart() == 1 to take this path; one with any
            // other value falls through to the later branches.
            if (chart.getIsFittrChart() == 1 && chart.isDefaultChart()) {
                if (chart.isDefaultChartNotCreated()) {
                    // A default chart not yet created shows a dialog with request code 0 instead;
                    // on grant it opens SettingsActivity, on deny nothing happens.
                    PermissionDialogHelper.Companion.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer requestCode) {
                            context.startActivity(SettingsActivity.newIntent(context, 0));
                        }

                        @Override
                        public void onDenied(Integer requestCode) {
                        }
                    });
                } else {
                    // true selects the training variant; the diet branch below passes false to the
                    // same factory.
                    Intent intent = DefaultDietTrainingToolActivity.newIntent(context, true);
                    context.startActivity(intent);
                }
            } else if (chart.getIsFittrChart() == 1) {
                Trainingtooltemplate trainingtooltemplate = new Trainingtooltemplate();
                // getTemplateId must be a decimal integer string here, or parseInt throws
                // NumberFormatException out of the click handler.
                trainingtooltemplate.setId(Integer.parseInt(chart.getTemplateId()));
                trainingtooltemplate.setDays(chart.getDays());
                trainingtooltemplate.setName(chart.getName());
                TrainingToolFlags trainingToolFlags = new TrainingToolFlags();
                // Consultants get an editable template with the assign button; clients get a
                // read-only view with neither. Both paths open the same activity and pass client,
                // which stays null unless setConsultant supplied one, and both call
                // userPackage.getOrderId().
                if (consultant) {
                    trainingToolFlags.setEditable(true);
                    trainingToolFlags.setShouldShowAssignBtn(true);
                    trainingToolFlags.setConsultant(true);
                    Intent consultantTrainingToolActivity = ConsultantTrainingToolActivity.newIntent(context, trainingtooltemplate, client, userPackage.getOrderId(), trainingToolFlags);
                    context.startActivity(consultantTrainingToolActivity);
                } else {
                    trainingToolFlags.setEditable(false);
                    trainingToolFlags.setShouldShowAssignBtn(false);
                    trainingToolFlags.setConsultant(false);
                    Intent consultantTrainingToolActivity = ConsultantTrainingToolActivity.newIntent(context, trainingtooltemplate, client, userPackage.getOrderId(), trainingToolFlags);
                    context.startActivity(consultantTrainingToolActivity);
                }
            } else {
                // Charts not built in the app open in DocumentViewActivity under the "Url" extra,
                // holding the URL as returned by AppUtils.ensureHttpPrefix.
                String chartUrl = AppUtils.ensureHttpPrefix(chart.getUrl());

                Intent intent = new Intent(context, DocumentViewActivity.class);
                intent.putExtra("Url", chartUrl);
                context.startActivity(intent);
            }

        } else {
            // Diet mode mirrors the training branches but opens the diet chart tools instead.
            if (chart.getIsFittrChart() == 1 && chart.isDefaultChart()) {
                if (chart.isDefaultChartNotCreated()) {
                    PermissionDialogHelper.Companion.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer requestCode) {
                            context.startActivity(SettingsActivity.newIntent(context, 0));
                        }

                        @Override
                        public void onDenied(Integer requestCode) {
                        }
                    });
                } else {
                    Intent intent = DefaultDietTrainingToolActivity.newIntent(context, false);
                    context.startActivity(intent);
                }


            } else if (chart.getIsFittrChart() == 1) {
                Intent intent;
                DietLogActivity dietLogActivity = new DietLogActivity();
                if (consultant) {
                    // The profile from userPackageData is copied onto userPackage before the
                    // intent is built, since the whole userPackage goes into that intent.
                    userPackage.setProfile(userPackageData.getProfile());
                    intent = dietLogActivity.createClientChartIntent(context, consultant, true, client, userPackage.getTrainerId(), userPackage.getOrderId(), userPackage, chart.getTemplateId(), chart.getName(),false);
                    context.startActivity(intent);
                } else {
                    // Clients open by template id alone; the consultant path above also passes the
                    // client, trainer id, order id, package and chart name.
                    intent = dietLogActivity.createFittrChartIntent(context, true, chart.getTemplateId());
                    context.startActivity(intent);
                }
            } else {
                String chartUrl = AppUtils.ensureHttpPrefix(chart.getUrl());


                Intent intent = new Intent(context, DocumentViewActivity.class);
                intent.putExtra("Url", chartUrl);
                context.startActivity(intent);

                // Only the diet-mode document path logs the get_shredded_open event, with the
                // chart name as doc_type; the training-mode document path logs nothing.
                Bundle bActivity = new Bundle();
                bActivity.putString("doc_type", chart.getName());
                AppUtils.logAnalyticsEvent(context, "get_shredded_open", bActivity);
            }
        }
    }

    /**
     * The checks run in order and the first true one wins; default charts show the button only to
     * consultants or when they already have a note. Example: a client in diet mode with notes
     * disabled and a note of "" gets false, and the same chart with note "Eat more" gets true.
     */
    private boolean shouldShowNoteButton(PlanChart chart) {
        if (consultant) return true;

        if (notesEnabled && !chart.isDefaultChart()) return true;
        if (trainingMode && !chart.isDefaultChart()) return true;

        return chart.getNote() != null && chart.getNote().length() > 0;
    }

    /**
     * The parameter shadows the field of the same name; the only caller passes the field. The user
     * id extra is added only when a client is set through setConsultant, and both activities
     * receive it under the key from TrainingToolStatisticsActivity.
     */
    private void openStatistics(boolean trainingMode) {
        Intent intent;
        if (trainingMode) {
            intent = new Intent(context, TrainingToolStatisticsActivity.class);
            if (client != null) {
                intent.putExtra(TrainingToolStatisticsActivity.Companion.getUserIdExtraKey(), client.getUserId());
            }
            context.startActivity(intent);
        } else {
            intent = new Intent(context, DietLogStatisticsActivity.class);
            if (client != null) {
                intent.putExtra(TrainingToolStatisticsActivity.Companion.getUserIdExtraKey(), client.getUserId());
            }
            context.startActivity(intent);
        }
    }

    /**
     * Both dates go through parseDateTimeLocal and then formatCalendarLong and are joined by " -
     * "; onBindViewHolder calls this only when both strings are non-null and non-empty.
     */
    private String formatDateRange(PlanChart planChart) {
        String fromDate = AppUtils.formatCalendarLong(AppUtils.parseDateTimeLocal(planChart.getFromDate()));
        String toDate = AppUtils.formatCalendarLong(AppUtils.parseDateTimeLocal(planChart.getToDate()));
        return fromDate + " - " + toDate;
    }

    /**
     * Returns day, short month name and year; for 2013-06-20 this gives "20 Jun, 2013".
     */
    private String formatUploadDate(Date uploadDate) {
        String year = (String) DateFormat.format("yyyy", uploadDate); // 2013
        String day = (String) DateFormat.format("dd", uploadDate); // 20
        String dayname = (String) DateFormat.format("EEEE", uploadDate); // Wednesday
        String monthString = (String) DateFormat.format("MMM", uploadDate); // Jun
        String monthNum = (String) DateFormat.format("MM", uploadDate); // 06

        return day + " " + monthString + ", " + year;
    }


    /**
     * Appends to the shared list and redraws every row; duplicates are not filtered out.
     */
    public void addCharts(ArrayList<PlanChart> chartList) {
        charts.addAll(chartList);
        notifyDataSetChanged();
    }

    /**
     * Like setConsultant and setTrainingMode, this triggers no redraw, so rows already shown keep
     * their note visibility until rebound, though their note click reads the new value when
     * tapped.
     */
    public void setNotesEnabled(boolean notesEnabled) {
        this.notesEnabled = notesEnabled;
    }

    @Override
    public void onBindViewHolder(PlanChartViewHolder holder, int position) {
        // Holders are reused, so every view state has to be set on each bind; a branch that leaves
        // a view untouched keeps whatever an earlier row set on it.
        final PlanChart chart = charts.get(position);

        try {
            // Both tags hold the position as of this bind and are not updated if rows move without
            // a rebind.
            holder.itemView.setTag(position);
            holder.addNoteLayout.setTag(position);
            holder.fileName.setText(chart.getName());
            if (chart.getFromDate() != null && !chart.getFromDate().equalsIgnoreCase("") && chart.getToDate() != null && !chart.getToDate().equalsIgnoreCase("")) {
                holder.fromToDateLayout.setVisibility(View.VISIBLE);
                holder.fromToDate.setText(formatDateRange(chart));
            } else {
                holder.fromToDateLayout.setVisibility(View.GONE);
            }

            // A default chart not yet created shows a prompt in place of the upload date, worded
            // for training or nutrition by mode; a created default chart shows no text there.
            if (chart.isDefaultChart()) {
                if (chart.isDefaultChartNotCreated()) {
                    if (trainingMode) {
                        holder.uploadedAt.setText(ResourceUtils.getString(R.string.get_free_training_chart));
                    } else {
                        holder.uploadedAt.setText(ResourceUtils.getString(R.string.get_free_nutrition_chart));
                    }
                    holder.uploadedAt.setVisibility(View.VISIBLE);
                    holder.itemView.setId(R.id.incomplete_profile_cell);
                } else {
                    holder.uploadedAt.setVisibility(View.GONE);
                }
            } else {
                if (chart.getDate() != null) {
                    // The upload date must match "yyyy-MM-dd HH:mm:ss". For example, "2013-06-20
                    // 14:05:00" shows "Uploaded: 20 Jun, 2013". A ParseException hides the
                    // upload date.
                    try {
                        uploadDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(chart.getDate());
                        holder.uploadedAt.setVisibility(View.VISIBLE);
                        holder.uploadedAt.setText("Uploaded: " + formatUploadDate(uploadDate));
                    } catch (ParseException e) {
                        holder.uploadedAt.setVisibility(View.GONE);
                    }
                } else {
                    holder.uploadedAt.setVisibility(View.GONE);
                }
            }

            // Icon choice runs in order: statistics first (which also hides the upload text set
            // above), then in-app charts by mode and creation state, then external files by URL
            // extension.
            if (chart.isStatistics()) {
                holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_report_statistics));
                holder.uploadedAt.setVisibility(View.GONE);
            } else if (chart.getIsFittrChart() == 1) {
                if (trainingMode) {
                    if (chart.isDefaultChartNotCreated()) {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_complete_your_profile));
                    } else {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_training_chart));
                    }
                } else {
                    if (chart.isDefaultChartNotCreated()) {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_complete_your_profile));
                    } else {
                        // The diet type is compared without regard to case. "veg", "jain" and
                        // "vegan" get the veg icon, and "nonveg", "non veg" and "eggetarian" get
                        // the non-veg icon. Any other value, or a null preference, leaves the icon
                        // from the previous bind.
                        if (String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("veg")
                                || String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("jain")
                                || String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("vegan")) {
                            holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.veg_thumb));
                        } else if (String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("nonveg")
                                || String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("non veg")
                                || String.valueOf(FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext())).toLowerCase().equalsIgnoreCase("eggetarian")) {
                            holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonveg_symbol));
                        }
                        String planLabel = "Plan " + FittrPreferences.getDefaultDietType(holder.docTypeIcon.getContext());
                    }
                }
            } else if (chart.getIsFittrChart() == 0) {
                if (chart.getUrl() != null && !chart.getUrl().equalsIgnoreCase("")) {
                    // Extensions are matched anywhere in the URL with contains, so ".pptx" is
                    // already caught by ".ppt" and ".xlsx" by ".xls"; a URL with none of them
                    // keeps the previous row's icon.
                    if (chart.getUrl().contains(".pdf")) {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdf_new));
                    } else if (chart.getUrl().contains(".ppt") || chart.getUrl().contains(".pptx")) {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_excel));
                    } else if (chart.getUrl().contains(".xls") || chart.getUrl().contains(".xlsx")) {
                        holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_excel));
                    }
                }
            }

            // In-app charts keep the download link INVISIBLE, so it still takes layout space, and
            // get the note action; statistics rows drop note and delete; external files show only
            // download.
            if (chart.getIsFittrChart() == 1) {
                holder.downloadLink.setVisibility(View.INVISIBLE);
                // Delete appears only for consultants on a package whose getPackageExpired() is 0.
                if (consultant && userPackage.getPackageExpired() == 0) {
                    holder.deleteLink.setVisibility(View.VISIBLE);
                    holder.deleteLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The dialog cannot be cancelled, so only its two buttons close
                                // it.
                                final AlertDialog.Builder myalert = new AlertDialog.Builder(context);
                                myalert.setMessage(R.string.delete_chart_from_plan_popup);
                                myalert.setCancelable(false);
                                myalert.setPositiveButton(R.string.delete_chart_btn, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();

                                        String url = "";
                                        JSONObject jsonObject = null;
                                        // Training deletes send {"template_id": id}; diet deletes
                                        // wrap user_id (the package's trainer id) and template_id
                                        // inside a "params" object.
                                        if (trainingMode) {
                                            url = "https://api.app-host.example/v8/client/trainingtool/deletetemplate";
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("template_id", chart.getTemplateId());
                                            jsonObject = new JSONObject(map);
                                        } else {
                                            url = "https://diet.app-host.example/v5/deletetemplatechart/";
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("user_id", userPackage.getTrainerId());
                                            map.put("template_id", chart.getTemplateId());
                                            HashMap<String, JSONObject> paramMap = new HashMap();
                                            paramMap.put("params", new JSONObject(map));
                                            jsonObject = new JSONObject(paramMap);
                                        }
                                        ApiClient.sendJsonRequest(context, 1, 1, url, jsonObject, new ResponseListener() {
                                            @Override
                                            public void onResponse(int tag, JSONObject jsonObject) {
                                                try {
                                                    // The row is removed only when the reply has
                                                    // result.message; a reply without it throws, the
                                                    // exception is printed and the list stays unchanged.
                                                    // remove(chart) takes out the first entry equal to
                                                    // the bound chart.
                                                    String message = jsonObject.getJSONObject("result").getString("message");
                                                    AppUtils.showLongToast(context, message);
                                                    charts.remove(chart);
                                                    notifyDataSetChanged();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // A failed delete leaves the row in place and shows
                                            // nothing.
                                            @Override
                                            public void onError(int tag, JSONObject jsonObject) {

                                            }

                                            @Override
                                            public void onArrayResponse(int tag, JSONArray jsonArray) {

                                            }
                                        }, false);
                                    }
                                });
                                myalert.setNegativeButton(R.string.delete_account_dialog_cancel_btn, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = myalert.create();
                                alertDialog.show();
                                // getButton is called after show() because AlertDialog creates its
                                // buttons when shown; called earlier it returns null and
                                // setTextColor would throw.
                                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPositive.setTextColor(context.getResources().getColor(R.color.color_red));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // shouldShowNoteButton sets visibility, but a tap opens a sheet only when
                    // notesEnabled or trainingMode is set, with the nutrition sheet taking
                    // precedence; a consultant with both off sees the button and a tap does
                    // nothing.
                    holder.addNoteLayout.setVisibility(shouldShowNoteButton(chart) ? View.VISIBLE : View.GONE);
                    holder.addNoteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (notesEnabled) {
                                NutritionNotesBottomSheet
                                        .Companion
                                        .newInstance(chart.getTemplateId())
                                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "ChartNotesFragments");
                            } else if (trainingMode) {
                                TrainingChartNotesFragment
                                        .Factory
                                        .newInstance(chart.getTemplateId())
                                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "ChartNotesFragments");
                            }
                        }
                    });

                } else {
                    // Non-consultants, and consultants on an expired package, get the same note
                    // handling but no delete.
                    holder.deleteLink.setVisibility(View.GONE);

                    holder.addNoteLayout.setVisibility(shouldShowNoteButton(chart) ? View.VISIBLE : View.GONE);
                    holder.addNoteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (notesEnabled) {
                                NutritionNotesBottomSheet
                                        .Companion
                                        .newInstance(chart.getTemplateId())
                                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "ChartNotesFragments");
                            } else if (trainingMode) {
                                TrainingChartNotesFragment
                                        .Factory
                                        .newInstance(chart.getTemplateId())
                                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "ChartNotesFragments");
                            }
                        }
                    });
                }
            } else if (chart.isStatistics()) {
                // Statistics rows hide the download link and have no note or delete action.
                holder.downloadLink.setVisibility(View.INVISIBLE);
                holder.addNoteLayout.setVisibility(View.GONE);
                holder.deleteLink.setVisibility(View.GONE);
            } else {
                // External files are the only rows with a visible download link; its tap is
                // handled by the view holder's onClick.
                holder.downloadLink.setVisibility(View.VISIBLE);
                holder.addNoteLayout.setVisibility(View.GONE);
                holder.deleteLink.setVisibility(View.GONE);
            }

            // The lambda captures this bind's chart, so a tap acts on the chart that was bound
            // rather than one looked up by position.
            holder.viewForeground.setOnClickListener(v -> onChartClicked(chart, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlanChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the holder receives the adapter's context and the shared
        // chart list.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_chart_cell, parent, false);
        return new PlanChartViewHolder(row, context, charts);
    }

    /**
     * client may be null; it feeds the statistics user id extra and the chart intents opened from
     * rows.
     */
    public void setConsultant(boolean isConsultant, Client client) {
        this.consultant = isConsultant;
        this.client = client;
    }

    public void setDownloadListener(ChartDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setTrainingMode(boolean isTrainingMode) {
        this.trainingMode = isTrainingMode;
    }


    @Override
    public int getItemCount() {
        return charts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type: the base class returns 0 for every position.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows above it are removed.
        return position;
    }

    /**
     * Receives the chart URL as returned by ensureHttpPrefix when a download link is tapped.
     */
    public interface ChartDownloadListener {
        void onDownload(String downloadUrl);
    }

    /**
     * Only downloadLink is wired to this holder's onClick; row, delete and note taps get their
     * listeners in onBindViewHolder.
     */
    public class PlanChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomFittrTextView fileName, uploadedAt, fromToDate;
        RelativeLayout viewForeground;
        ImageView downloadImage, deleteImage;
        LinearLayout downloadLink, deleteLink, addNoteLayout, fromToDateLayout;
        /**
         * The same list object as the adapter's charts, so positions here match the adapter after
         * removals.
         */
        ArrayList<PlanChart> charts = new ArrayList<>();
        PlanChart clickedChart;
        Animation slideAnimation;
        private final ImageView docTypeIcon;

        public PlanChartViewHolder(View view, Context context, ArrayList<PlanChart> charts) {
            super(view);
            this.charts = charts;
            fileName = (CustomFittrTextView) view.findViewById(R.id.file_name);
            downloadLink = (LinearLayout) view.findViewById(R.id.download_link);
            deleteLink = (LinearLayout) view.findViewById(R.id.delete_link);
            addNoteLayout = (LinearLayout) view.findViewById(R.id.add_note_layout);
            downloadLink.setOnClickListener(this);
            uploadedAt = (CustomFittrTextView) view.findViewById(R.id.uploaded_at);
            docTypeIcon = view.findViewById(R.id.iv_doc_type);

            downloadImage = (ImageView) view.findViewById(R.id.download_image);

            deleteImage = (ImageView) view.findViewById(R.id.delete_image);
            fromToDate = (CustomFittrTextView) view.findViewById(R.id.fromToDate);
            fromToDateLayout = (LinearLayout) view.findViewById(R.id.fromToDateLayout);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            // mainLayout is the adapter's field, so each new holder replaces it with its own row
            // layout before attaching a freshly loaded translate_anim to it.
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            slideAnimation = AnimationUtils.loadAnimation(PlanChartAdapter.this.context, R.anim.translate_anim);
            mainLayout.setAnimation(slideAnimation);
        }

        @Override
        public void onClick(View view) {
            // Clicks while the holder has no valid adapter position are ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The chart is read from the shared list at tap time, using the holder's current
            // adapter position.
            clickedChart = charts.get(pos);
            String fileUrl = AppUtils.ensureHttpPrefix(clickedChart.getUrl());
            // Only download_link is handled; the listener gets the prefixed URL, and nothing
            // happens when no listener is set.
            switch (view.getId()) {
                case R.id.download_link:
                    if (PlanChartAdapter.this.downloadListener != null) {
                        downloadListener.onDownload(fileUrl);
                    }
                    break;
            }
        }
    }
}
