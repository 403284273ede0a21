/*
 * Shows weekly attendance entries as collapsible rows in a RecyclerView. Each row's header shows
 * the subscription duration text. When the item's model is flagged expanded, the row also shows a
 * nested list of daily entries, driven by a freshly built DailyAttendanceAdapter. Header taps
 * change nothing here: they are passed on, as the row position, to the single ItemClickListener
 * set through setListener. The adapter keeps the list it was given by reference, so every count
 * and bind reads that same list.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.SlotWeekAttendance;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.HeaderViewHolder> {
    /**
     * Held by reference from the constructor, and read by both getItemCount and onBindViewHolder.
     * Adding or removing weeks in the caller's list must therefore be followed by a notify call on
     * this adapter.
     */
    private ArrayList<SlotWeekAttendance> attendanceWeeks;
    /**
     * Null until setListener is called; until then, header taps do nothing.
     */
    private AttendanceAdapter.ItemClickListener listener;

    public AttendanceAdapter(ArrayList<SlotWeekAttendance> slotPerWeekModel) {
        // A null list fails here with a Kotlin null-parameter exception, so the adapter never
        // holds a null list.
        Intrinsics.checkParameterIsNotNull(slotPerWeekModel, "slotPerWeekModel");

        attendanceWeeks = slotPerWeekModel;
    }

    @Override
    public void onBindViewHolder(AttendanceAdapter.HeaderViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView durationText = holder.getDurationText();
        String duration = ((SlotWeekAttendance) this.attendanceWeeks.get(position)).getSubs_duration();
        durationText.setText((CharSequence) duration);
        // Expansion is read from the model item, so the caller flips isExpanded and rebinds the
        // row to toggle it. The arrow turns 180 degrees when open.
        if (((SlotWeekAttendance) this.attendanceWeeks.get(position)).isExpanded()) {
            holder.getArrow().setRotation(180.0F);
            holder.getAttendanceList().setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind of an expanded row, so the daily list
            // always comes from the current model item.
            DailyAttendanceAdapter listAdapter = new DailyAttendanceAdapter(((SlotWeekAttendance) this.attendanceWeeks.get(position)).getAttendance_list());
            holder.getAttendanceList().setAdapter(listAdapter);
        } else {
            holder.getArrow().setRotation(0.0F);
            // A collapsed row only hides the nested list and leaves whatever adapter was last
            // attached to this recycled holder in place.
            holder.getAttendanceList().setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // taps. The position reported is the one captured when this row was last bound.
        View.OnClickListener headerClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (AttendanceAdapter.this.listener != null) {
                    AttendanceAdapter.ItemClickListener it1 = AttendanceAdapter.this.listener;
                    if (it1 != null) {
                        it1.onItemClick(position);
                    }
                }

            }
        };
        holder.getHeader().setOnClickListener(headerClickListener);
    }

    @Override
    public AttendanceAdapter.HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(parent.context)");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.attendance_header, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new AttendanceAdapter.HeaderViewHolder(view);
    }

    /**
     * Passing null throws, so once a listener is set it can only be replaced, never cleared.
     */
    public final void setListener(AttendanceAdapter.ItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "radioButtonListener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.attendanceWeeks.size();
    }

    /**
     * Looks up the row's four views once, at creation, so binding does not search the hierarchy
     * each time. Each lookup is checked non-null, so a layout missing txtDate, rvData, arrow or
     * header fails here.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView durationText;
        private RecyclerView attendanceList;
        private ImageView arrowView;
        private ConstraintLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.txtDate);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.txtDate)");
            durationText = (TextView) view;
            View view1 = itemView.findViewById(R.id.rvData);
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView.findViewById(R.id.rvData)");
            attendanceList = (RecyclerView) view1;
            View arrow = itemView.findViewById(R.id.arrow);
            Intrinsics.checkExpressionValueIsNotNull(arrow, "itemView.findViewById(R.id.arrow)");
            arrowView = (ImageView) arrow;
            View header = itemView.findViewById(R.id.header);
            Intrinsics.checkExpressionValueIsNotNull(header, "itemView.findViewById(R.id.header)");
            headerLayout = (ConstraintLayout) header;
        }

        public final TextView getDurationText() {
            return durationText;
        }

        public final ImageView getArrow() {
            return arrowView;
        }

        public final ConstraintLayout getHeader() {
            return headerLayout;
        }

        public final RecyclerView getAttendanceList() {
            return attendanceList;
        }
    }

    /**
     * Receives the adapter position of the week header that was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
