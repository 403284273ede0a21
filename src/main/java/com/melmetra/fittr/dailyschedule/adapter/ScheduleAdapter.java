/*
 * Shows a list of appointment slots in a RecyclerView, each row giving the slot's hour and a
 * booking message with the coach name. Slots arrive through addSchedules, which appends to one
 * shared list that getItemCount and onBindViewHolder both read. The row's parent layout and
 * schedule text lead to openPlanScreen, and the details row does too when detailsEnabled is true.
 * openPlanScreen opens the plan activity on its plan-progress tab, using the context passed to the
 * constructor.
 */
package com.melmetra.fittr.dailyschedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.home.model.appointmet_slot.AppointmentSlot;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;

public final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {
    private Context context;
    private ArrayList<AppointmentSlot> appointmentSlots;
    /**
     * When limited is true, getItemCount reports limitCount rows instead of the list size; the
     * constructor sets limitCount to 3.
     */
    private boolean limited;
    private int limitCount;
    /**
     * Gates the details row's click; while false, tapping that row does nothing.
     */
    private boolean detailsEnabled = false;

    public ScheduleAdapter(Context mContext) {
        context = mContext;
        appointmentSlots = new ArrayList<AppointmentSlot>();
        limitCount = 3;
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        holder.bind(appointmentSlots.get(position));
        // Listeners are set again on every bind because holders are recycled across positions, and
        // each call replaces the lambda from the previous bind.
        holder.getParentLayout().setOnClickListener(view -> openPlanScreen());

        holder.getDetailsLayout().setOnClickListener(view -> {
            if (detailsEnabled) {
                openPlanScreen();
            }
        });

        holder.getScheduleText().setOnClickListener(view -> openPlanScreen());
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ScheduleViewHolder(inflater, parent, context);
    }

    public final void openPlanScreen() {
        Intent intent = new Intent(context, PlanActivity.class);
        // The extra tells PlanActivity which fragment to show, here the plan tab key taken from
        // PlanProgressFragment.
        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        if (limited) {
            return limitCount;
        }
        return appointmentSlots.size();
    }


    /**
     * Appends rather than replaces, so adding the same slots twice shows them twice;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public final void addSchedules(ArrayList<AppointmentSlot> schedules) {
        appointmentSlots.addAll(schedules);
        notifyDataSetChanged();
    }

    public static final class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private TextView scheduleText;
        private TextView scheduleTime;
        private FrameLayout parentLayout;
        private LinearLayout detailsLayout;

        public ScheduleViewHolder(LayoutInflater layoutInflater, ViewGroup parent, Context mContext) {
            super(layoutInflater.inflate(R.layout.daily_schedule_item_cell, parent, false));
            scheduleText = itemView.findViewById(R.id.schedule_text);
            scheduleTime = itemView.findViewById(R.id.schedule_time);
            parentLayout = itemView.findViewById(R.id.fl_parent);
            detailsLayout = itemView.findViewById(R.id.view_details);
        }

        public final LinearLayout getDetailsLayout() {
            return detailsLayout;
        }

        public final void bind(AppointmentSlot schedule) {
            scheduleTime.setText(schedule.getTimeHour());
            // Row text is the localized booking message, one space, then the coach name.
            scheduleText.setText(ResourceUtils.Companion.getString(R.string.appointment_book_message) + " " + schedule.getCoachName());
        }

        public final FrameLayout getParentLayout() {
            return parentLayout;
        }

        public final TextView getScheduleText() {
            return scheduleText;
        }
    }
}
