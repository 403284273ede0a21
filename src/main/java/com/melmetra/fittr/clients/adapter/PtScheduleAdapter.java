/*
 * Shows personal-training schedule cards through data binding: the view holder fills each card
 * from its PTSchedule. Tapping the badge image or the card opens PlanActivity with the
 * plan-progress tab preselected. Schedules only accumulate through addSchedules, which appends and
 * redraws.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.pt.PTSchedule;
import com.melmetra.fittr.databinding.UserCardBinding;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;

import java.util.ArrayList;

public final class PtScheduleAdapter extends RecyclerView.Adapter<PtScheduleViewHolder> {
    private Context context;
    private ArrayList<PTSchedule> schedules;

    public PtScheduleAdapter(Context mContext) {
        super();
        this.context = mContext;
        this.schedules = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(PtScheduleViewHolder holder, int position) {
        PTSchedule schedule = this.schedules.get(position);
        holder.bind(schedule);
        // Both listeners build the same intent; the extra pairs PlanActivity's fragment-selection
        // key with the plan tab key so that tab opens first.
        holder.getBinding().badgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PtScheduleAdapter.this.getContext(), PlanActivity.class);
                intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
                PtScheduleAdapter.this.getContext().startActivity(intent);
            }
        });
        holder.getBinding().cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PtScheduleAdapter.this.getContext(), PlanActivity.class);
                intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
                PtScheduleAdapter.this.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public PtScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The generated binding inflates the card layout with attachToRoot false; the view holder
        // keeps it for bind and for the click targets.
        UserCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.pt_todays_schedule_cell_layout, parent, false);
        return new PtScheduleViewHolder(binding, this.context);
    }

    /**
     * Appends without clearing, so passing the same schedules twice shows them twice; the redraw
     * makes new rows visible at once.
     */
    public final void addSchedules(ArrayList<PTSchedule> list) {
        this.schedules.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.schedules.size();
    }
}
