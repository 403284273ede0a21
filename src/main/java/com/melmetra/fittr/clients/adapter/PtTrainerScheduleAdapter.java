/*
 * Lists trainer-side daily schedules: the view holder binds the category and avatar, and this
 * adapter adds a session-count label and a nested horizontal list of time slots for each row. Rows
 * with no slots hide the nested list. Tapping the badge icon or the profile area opens
 * NewClientListActivity. Schedules only accumulate through addSchedules.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.activity.NewClientListActivity;
import com.melmetra.fittr.consultant.model.pt.PTTrainerSchedule;
import com.melmetra.fittr.databinding.PtTrainerTodaysScheduleCellLayoutBinding;

import java.util.ArrayList;

public final class PtTrainerScheduleAdapter extends RecyclerView.Adapter<PtTrainerScheduleViewHolder> {
    private Context context;
    private ArrayList<PTTrainerSchedule> schedules;

    public PtTrainerScheduleAdapter(Context mContext) {
        super();
        this.context = mContext;
        this.schedules = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(PtTrainerScheduleViewHolder holder, int position) {
        PTTrainerSchedule schedule = this.schedules.get(position);
        holder.bind(schedule);
        // getSlots() is called directly, so each schedule must have a non-null slot list.
        if (schedule.getSlots().size() > 0) {
            TextView textView = holder.getBinding().tvSessionCount;
            StringBuilder stringBuilder;
            // Singular or plural label, e.g. 1 slot gives "1 Session" and 3 slots give "3
            // Sessions".
            if (schedule.getSlots().size() == 1) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(schedule.getSlots().size());
                stringBuilder.append(" Session");
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append((CharSequence) String.valueOf(schedule.getSlots().size()));
                stringBuilder.append(" Sessions");
            }
            textView.setText(stringBuilder.toString());

            ViewGroup viewGroup = holder.getBinding().recyclerViewTimeSlot;
            // VISIBLE is set explicitly because a recycled row may have been hidden
            // by the else branch.
            viewGroup.setVisibility(View.VISIBLE);
            // A new TimeSlotAdapter is built on every bind, so a recycled row never shows the
            // slots of the schedule it held before.
            TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(this.context);
            timeSlotAdapter.addTimeSlots(schedule.getSlots());
            // The list is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = holder.getBinding().recyclerViewTimeSlot;
            // The layout manager and adapter are reset together on each bind, so every row's
            // nested list is horizontal and shows its own slots.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView = holder.getBinding().recyclerViewTimeSlot;
            recyclerView.setAdapter(timeSlotAdapter);
        } else {
            ViewGroup viewGroup = holder.getBinding().recyclerViewTimeSlot;
            // GONE, so the empty slot list takes no space.
            viewGroup.setVisibility(View.GONE);
        }
        // Badge icon and profile area open the same screen with no extras.
        holder.getBinding().badgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PtTrainerScheduleAdapter.this.getContext(), NewClientListActivity.class);
                PtTrainerScheduleAdapter.this.getContext().startActivity(intent);
            }
        });
        holder.getBinding().profileRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PtTrainerScheduleAdapter.this.getContext(), NewClientListActivity.class);
                PtTrainerScheduleAdapter.this.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public PtTrainerScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Inflated through data binding with attachToRoot false; the holder keeps the binding for
        // bind and the click targets.
        PtTrainerTodaysScheduleCellLayoutBinding binding = (PtTrainerTodaysScheduleCellLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.pt_trainer_todays_schedule_cell_layout, parent, false);
        return new PtTrainerScheduleViewHolder(binding, this.context);
    }

    /**
     * Appends and redraws; the list is never cleared here.
     */
    public final void addSchedules(ArrayList<PTTrainerSchedule> list) {
        this.schedules.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.schedules.size();
    }
}
