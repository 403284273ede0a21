/*
 * Lists one diet chart day's foods, one row per Diet entry. The list starts empty and is replaced
 * whole through setDailyScheduleFoodList. That setter does not notify the adapter, so the caller
 * must trigger a refresh itself. Rows are built by DietViewHolder using the context and chart day
 * given to the constructor.
 */
package com.melmetra.fittr.tools.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.DietBinding;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay;

import java.util.ArrayList;

public final class DietAdapter extends RecyclerView.Adapter<DietViewHolder> {
    private  Context context;
    private  ArrayList<Diet> dailyScheduleFoodList;
    private DietChartDay dietChartDay;

    public DietAdapter( Context mContext, DietChartDay dietChartDay) {
        this.dailyScheduleFoodList = new ArrayList<>();
        this.context = mContext;
        this.dietChartDay = dietChartDay;

    }

    @Override
    public void onBindViewHolder(DietViewHolder holder, int position) {
        Diet get = dailyScheduleFoodList.get(position);
        holder.bindDiet(get);
    }

    @Override
    public DietViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates daily_schedule_food_cell through data binding, using the constructor's context
        // and not the parent's.
        DietBinding binding= (DietBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daily_schedule_food_cell, parent, false);
       Context context=this.context;
        DietChartDay dietChartDay=this.dietChartDay;
        // A null chart day makes every row creation throw a NullPointerException.
        if(dietChartDay!=null){
            return new DietViewHolder(binding, context, dietChartDay);
        }else{
            throw null;
        }

    }

    /**
     * The given list is kept by reference, and onBindViewHolder indexes into it directly.
     */
    public final void setDailyScheduleFoodList( ArrayList<Diet> arrayList) {
        this.dailyScheduleFoodList = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.dailyScheduleFoodList.size();
    }
}
