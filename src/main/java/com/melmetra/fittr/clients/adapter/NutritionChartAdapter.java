/*
 * Read-only list of nutrition chart templates: each row shows a name and a Glide-loaded image, and
 * tapping anywhere on the row opens the diet log for that chart. The client, diet source, diet
 * title and user package set through the setters are passed unchanged into that intent, so they
 * should be set before rows are tapped. The list is filled with replaceCharts and emptied with
 * clearCharts. Exceptions during binding are caught and printed.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.PreloadedNutritionChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class NutritionChartAdapter extends RecyclerView.Adapter<NutritionChartAdapter.ChartViewHolder> {
    /**
     * Owned by the adapter; charts are copied in by reference through replaceCharts.
     */
    private ArrayList<PreloadedNutritionChart> charts = new ArrayList<>();
    Context context;
    private Client client;
    private String dietSource;
    private String dietTitle;
    private UserPackage userPackage;

    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView nameView;
        ImageView imageView;

        public ChartViewHolder(View view, Context context, ArrayList<PreloadedNutritionChart> charts) {
            super(view);
            new ArrayList<>();

            this.nameView = (CustomFittrTextView) view.findViewById(R.id.chart_name);
            CustomFittrTextView caloriesView = (CustomFittrTextView) view.findViewById(R.id.calories);
            this.imageView = (ImageView) view.findViewById(R.id.template_type);
        }
    }

    public NutritionChartAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the backing list; no change notification is sent here.
     */
    public void clearCharts() {
        this.charts.clear();
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int position) {
        PreloadedNutritionChart chart = (PreloadedNutritionChart) this.charts.get(position);
        try {
            // Position tags are set on the row and the name view; this adapter does not read them
            // back.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.nameView.setTag(Integer.valueOf(position));
            holder.nameView.setText(chart.getName());
            // The profile drawable is both placeholder and error fallback, with center-crop
            // applied.
            Glide.with(this.context).load(chart.getImage()).apply(((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()).placeholder(R.drawable.profile)).centerCrop()).error(R.drawable.profile)).centerCrop()).into(holder.imageView);
            // Final copy captured by the click listener so the tap opens this row's chart.
            final PreloadedNutritionChart finalChart = chart;
            // The whole row is the tap target, and the listener is replaced on every bind so a
            // recycled row opens the chart it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DietLogActivity dietLogActivity = new DietLogActivity();
                    Intent intent = dietLogActivity.createClientChartIntent(context, true, false, client, dietSource, dietTitle, userPackage, String.valueOf(finalChart.getId()), finalChart.getName(), true);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preloaded_nutrition_chart_cell, parent, false), this.context, this.charts);
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * replace true clears before adding; false appends to the existing charts.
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
        return super.getItemViewType(position);
    }
}
