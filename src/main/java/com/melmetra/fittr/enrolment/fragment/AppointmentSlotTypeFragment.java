/*
 * Shows the appointment slots for one part of a day in a three-column grid, or an empty-state
 * panel when that part has none. onViewCreated reads a slot type and a parcelled AppointmentSlots
 * from the arguments, refills slotList from the matching morning, afternoon or evening list, and
 * then calls setupSlotList. setupSlotList builds the adapter over that list and chooses which of
 * the grid and the empty panel is visible. The context kept in onAttach feeds the adapter, the
 * layout manager and the scroller.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.AppointmentSlotAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.model.AppointmentSlot;
import com.melmetra.fittr.enrolment.model.AppointmentSlots;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppointmentSlotTypeFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private View rootView;
    public RecyclerView slotsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public AppointmentSlotAdapter slotsAdapter;
    /**
     * The same list object is handed to the adapter, so it has to be filled before setupSlotList
     * runs; the visibility choice reads its size only once there.
     */
    private ArrayList<AppointmentSlot> slotList = new ArrayList<>();
    public AppointmentSlots appointmentSlots;
    private LinearLayout emptyView;


    private void setupSlotList() {
        slotsRecyclerView = rootView.findViewById(R.id.available_slots);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        slotsAdapter = new AppointmentSlotAdapter(slotList, context, appointmentSlots);
        slotsRecyclerView.setHasFixedSize(true);
        // Three slots per row.
        layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {

                    // Milliseconds needed to scroll one inch
                    private static final float SPEED = 300f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is SPEED divided by the screen density; at 480
                        // dpi that is 0.625 ms, so one inch of 480 pixels scrolls in 300 ms at any
                        // density.
                        return SPEED / displayMetrics.densityDpi;
                    }

                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        slotsRecyclerView.setAdapter(slotsAdapter);
        slotsRecyclerView.setLayoutManager(layoutManager);
        if (slotList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            slotsRecyclerView.setVisibility(View.GONE);
            // This local emptyView shadows the field; it is the view returned by the helper, and
            // it is added as a child of the field's container.
            View emptyView = AppUtils.showNewEmptyView(context, this.emptyView, R.drawable.ic_empty_slots, getString(R.string.slots), getString(R.string.empty_slots),
                    "", false);
            this.emptyView.addView(emptyView);
        } else {
            emptyView.setVisibility(View.GONE);
            slotsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_appointment_slot_type, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both argument keys must be present: a null bundle throws here, and a missing type string
        // makes the first comparison below throw NullPointerException.
        String slotType = getArguments().getString("appointment_type");
        appointmentSlots = getArguments().getParcelable("appointment_slot");


        // Clearing first keeps slots from piling up if the view is created again for the same
        // fragment instance.
        slotList.clear();


        // Matches ignore case, so "Morning" works too; a type that matches none of the three
        // leaves the list empty, which shows the empty panel.
        if (slotType.equalsIgnoreCase("morning")) {

            slotList.addAll(appointmentSlots.getSlot().getMorning());
        }

        if (slotType.equalsIgnoreCase("afternoon")) {
            slotList.addAll(appointmentSlots.getSlot().getAfternoon());
        }

        if (slotType.equalsIgnoreCase("evening")) {
            slotList.addAll(appointmentSlots.getSlot().getEvening());
        }


        setupSlotList();
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {

    }


}
