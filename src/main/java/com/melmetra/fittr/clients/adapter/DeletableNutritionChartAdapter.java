/*
 * Lists nutrition chart templates in a RecyclerView, each row with a name, a Glide-loaded image, a
 * tap area that opens the diet log for that chart, and a delete button. Callers fill the list with
 * replaceCharts and set the client, diet source, diet title and user package, which feed the diet
 * log intent and the delete request. Deleting goes through a confirmation dialog, then a JSON
 * request carrying the trainer id and chart id. Only a parsed success response removes the chart
 * and redraws the list. Exceptions during binding or dialog setup are caught and printed, so a
 * failing row is left partly bound instead of crashing the list.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.PreloadedNutritionChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeletableNutritionChartAdapter extends RecyclerView.Adapter<DeletableNutritionChartAdapter.DeletableChartViewHolder> {
    /**
     * Backing list owned by the adapter; replaceCharts copies element references into it, so later
     * changes to the caller's list are not seen here.
     */
    private ArrayList<PreloadedNutritionChart> charts = new ArrayList<>();
    Context context;
    /**
     * client, dietSource, dietTitle and userPackage are passed unchanged into the diet log intent;
     * userPackage also supplies the trainer id for deletion, so it must be set before a delete is
     * confirmed.
     */
    private Client client;
    private String dietSource;
    private String dietTitle;
    private UserPackage userPackage;

    /**
     * Holds the views a row needs, looked up once per inflated view rather than on every bind.
     */
    public static class DeletableChartViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mainLayout;
        CustomFittrTextView nameView;
        ImageView imageView;
        LinearLayout deleteButton;

        public DeletableChartViewHolder(final View view, Context context, final ArrayList<PreloadedNutritionChart> charts) {
            super(view);
            new ArrayList<>();

            this.nameView = (CustomFittrTextView) view.findViewById(R.id.chart_name);
            CustomFittrTextView caloriesView = (CustomFittrTextView) view.findViewById(R.id.calories);
            this.imageView = (ImageView) view.findViewById(R.id.template_type);
            this.deleteButton = (LinearLayout) view.findViewById(R.id.layout_delete_template);
            this.mainLayout = (FrameLayout) view.findViewById(R.id.main_layout);
        }
    }

    public DeletableNutritionChartAdapter(Context context) {
        this.context = context;
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do nothing; the user must
     * pick delete or cancel.
     */
    public void showDeleteDialog(final PreloadedNutritionChart chart, final DeletableChartViewHolder holder) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setMessage(R.string.delete_chart_popup);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.delete_chart_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The body nests the fields under "params", e.g. {"params": {"user_id":
                    // trainerId, "template_id": "42"}} for a chart with id 42; the template id is
                    // sent as a string.
                    Map<String, Object> m = new HashMap<>();
                    m.put("user_id", userPackage.getTrainerId());
                    m.put("template_id", String.valueOf(chart.getId()));
                    Map<String, Object> params = new HashMap<>();
                    params.put("params", new JSONObject(m));
                    // Only onResponse acts; the array and error callbacks are empty, so a request
                    // that fails leaves the row in the list.
                    ApiClient.sendJsonRequest(context, 1, 1, "https://diettool.example/v5/deletetemplatechart/", new JSONObject(params), new ResponseListener() {
                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {
                        }

                        @Override
                        public void onError2(int requestCode, JSONObject response) {
                        }

                        @Override
                        public void onResponse(int requestCode, JSONObject response) {
                            try {
                                // Reads result.message; if either key is missing the lookup throws
                                // before the removal below, so the row stays.
                                String msg = response.getJSONObject("result").getString("message");
                                AppUtils.showMessage(context, msg);
                                // Removal uses the same chart object the row was bound with, and
                                // the full redraw rebinds every row so the position tags are
                                // refreshed.
                                charts.remove(chart);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, false);
                }
            });
            builder.setNegativeButton(R.string.delete_account_dialog_cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            // show() runs first because the dialog's buttons only exist once it is shown; the
            // color change below depends on that order.
            alertDialog.show();
            // -1 is the positive button
            alertDialog.getButton(-1).setTextColor(this.context.getResources().getColor(R.color.color_red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final DeletableChartViewHolder holder, int position) {
        // The chart is final so the listeners below capture this row's chart; both listeners are
        // replaced on every bind, so a recycled row never acts on an earlier chart.
        final PreloadedNutritionChart chart = this.charts.get(position);
        try {
            // The position is stored as a tag on three views; nothing in this adapter reads it
            // back.
            holder.itemView.setTag(position);
            holder.nameView.setTag(position);
            holder.deleteButton.setTag(position);
            holder.nameView.setText(chart.getName());

            // The profile drawable serves as both the placeholder while loading and the fallback
            // on error, and the image is center-cropped.
            Glide.with(this.context).load(chart.getImage()).apply(((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()).placeholder(R.drawable.profile)).centerCrop()).error(R.drawable.profile)).centerCrop()).into(holder.imageView);

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DietLogActivity dietLogActivity = new DietLogActivity();
                    // A DietLogActivity instance is created only to build the intent; the chart id
                    // goes in as a string together with the chart name.
                    Intent intent = dietLogActivity.createClientChartIntent(context, true, false, client, dietSource, dietTitle, userPackage, String.valueOf(chart.getId()), chart.getName(), true);
                    context.startActivity(intent);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(chart, holder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DeletableChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        return new DeletableChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preloaded_my_nutrition_chart_cell, parent, false), this.context, this.charts);
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * With replace true the list is cleared first; with false the charts are appended, e.g. 3
     * existing plus 2 new gives 5 rows.
     */
    public void replaceCharts(ArrayList<PreloadedNutritionChart> charts, boolean replace) {
        if (replace) {
            this.charts.clear();
        }
        this.charts.addAll(charts);
    }

    public void setDietTitle(String dietTitle) {
        this.dietTitle = dietTitle;
    }

    public void setDietSource(String dietSource) {
        this.dietSource = dietSource;
    }

    public void setUserPackage(UserPackage userPackage) {
        this.userPackage = userPackage;
    }

    @Override
    public int getItemCount() {
        return this.charts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout.
        return super.getItemViewType(position);
    }
}
