/*
 * Shows a water intake amount as a row of bottle slots, one per litre, each drawn empty, quarter,
 * half or full from its fraction. setWaterAmount turns a litre total into per-slot fractions and
 * refreshes the list. When editable, tapping a slot opens a permission dialog; if permission is
 * granted, slots fill up to the tapped one and the amount goes to the listener.
 */
package com.melmetra.fittr.progress.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class WaterIntakeAdapter extends RecyclerView.Adapter<WaterIntakeAdapter.WaterIntakeViewHolder> {

    private Context context;
    private List<Double> amounts = new ArrayList<>();
    /**
     * Starts at 8 slots and grows to fit a larger amount; it never shrinks back.
     */
    private int slotCount = 8;
    private boolean editable;

    private WaterIntakeListener listener;

    public WaterIntakeAdapter(Double value, WaterIntakeListener listener, boolean editable) {
        this.listener = listener;
        this.editable = editable;
        setWaterAmount(value);
    }

    @Override
    public void onBindViewHolder(WaterIntakeViewHolder viewHolder, int position) {
        viewHolder.bindAmount(amounts.get(position));
    }

    @Override
    public WaterIntakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured for the permission dialog, which casts it to the hosting AppCompatActivity.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.water_intake_item_cell, parent, false);
        return new WaterIntakeViewHolder(itemView);
    }

    // One slot per litre: full slots, then the fractional remainder, then empty ones.
    public void setWaterAmount(Double amount) {
        amounts.clear();
        int iVal = amount.intValue();
        Double dVal = amount - iVal;
        // E.g. 9.3 L: iVal 9 and dVal 0.3, so slotCount becomes 10, giving nine full slots and one
        // 0.3 slot; 2.5 L keeps 8 slots: 1, 1, 0.5, then five zeros.
        if (amount > slotCount) {
            slotCount = iVal;
            if (dVal > 0.0) {
                slotCount++;
            }
        }

        for (int i=0; i<slotCount; i++) {
            if (i < iVal) {
                amounts.add(Double.valueOf(1));
            } else if (i == iVal) {
                amounts.add(dVal);
            } else {
                amounts.add(Double.valueOf(0));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    public class WaterIntakeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView bottleIcon;
        private final TextView unitText;

        public WaterIntakeViewHolder(View view) {
            super(view);
            bottleIcon = (ImageView) view.findViewById(R.id.iv_water_mark);
            unitText = (TextView) view.findViewById(R.id.tv_water_unit);
        }

        public void bindAmount(double amount) {
            // The label comes from the position, so slot n reads nL whatever its fill.
            unitText.setText(String.format("%dL", getAdapterPosition()+1));

            // Under 0.1 is empty, under 0.4 quarter, under 0.7 half and up to 1.0 full; any other
            // value, such as one above 1, also shows full.
            if (amount >= 0 && amount < 0.1) {
                bottleIcon.setImageResource(R.drawable.ic_water_bottle_empty);
            } else if (amount >= 0.1 && amount < 0.4) {
                bottleIcon.setImageResource(R.drawable.ic_water_bottle_quarter);
            } else if (amount >= 0.4 && amount < 0.7) {
                bottleIcon.setImageResource(R.drawable.ic_water_bottle_half);
            } else if (amount >= 0.7 && amount <= 1.0) {
                bottleIcon.setImageResource(R.drawable.ic_water_bottle_full);
            } else {
                bottleIcon.setImageResource(R.drawable.ic_water_bottle_full);
            }

            if (editable) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 0 is passed to the dialog and comes back unused in both
                        // callbacks.
                        PermissionDialogHelper.Companion.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                            @Override
                            public void onGranted(Integer requestcode) {
                                // Tapping slot index 2 gives 3.0 L: slots 0 to 2 fill and the
                                // listener receives 3000, litres as millilitres, because the cast
                                // applies to position before multiplying.
                                double position = getAdapterPosition()+1;
                                setWaterAmount(position);
                                listener.onAmountSelected((int) position*1000);
                            }

                            @Override
                            public void onDenied(Integer requestcode) {

                            }
                        });
                    }
                });
            }
        }
    }

    public interface WaterIntakeListener {
        void onAmountSelected(double amount);
    }
}
