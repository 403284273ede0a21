/*
 * Shows daily water intake as a row of bottle cells, one per litre, each drawn full, partly full
 * or empty. updateIntake turns a total in litres into per-cell amounts and refreshes the list.
 * When the adapter is editable, tapping a cell sets the intake to that cell's litre count and
 * reports it in millilitres to the listener. cellCount is state shared across calls: it starts at
 * 8 and is only ever raised.
 */
package com.melmetra.fittr.tools.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

import java.util.ArrayList;
import java.util.List;

public class WaterIntakeAdapter extends RecyclerView.Adapter<WaterIntakeAdapter.WaterIntakeViewHolder> {
    /**
     * One entry per cell: 1.0 for a full litre, the leftover fraction for the partial litre, and
     * 0.0 for the rest.
     */
    private List<Double> amounts = new ArrayList<>();
    /**
     * Never lowered, so after a large intake later, smaller intakes still draw the larger number
     * of cells.
     */
    private int cellCount = 8;
    private Context context;
    private boolean editable;
    private WaterIntakeListener listener;

    public interface WaterIntakeListener {
        /**
         * Receives the tapped amount in millilitres.
         */
        void onAmountSelected(int i);
    }

    public WaterIntakeAdapter(Double intake, WaterIntakeListener listener2, boolean editable2) {
        this.listener = listener2;
        this.editable = editable2;
        updateIntake(intake);
    }

    @Override
    public void onBindViewHolder(WaterIntakeViewHolder holder, int position) {
        holder.bindAmount(((Double) this.amounts.get(position)).doubleValue());
    }

    @Override
    public WaterIntakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent when a row is created, which always happens before
        // any bind.
        this.context = parent.getContext();
        return new WaterIntakeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.water_intake_item_cell, parent, false));
    }

    public void updateIntake(Double intake) {
        this.amounts.clear();
        // intValue truncates, so an intake of 2.5 gives intLiters 2 and partialLiters 0.5.
        int intLiters = intake.intValue();
        Double partialLiters  = intake - (double) intLiters;
        // One cell per litre; the cell count only grows when the intake exceeds it
        if (intake > ((double) this.cellCount)) {
            this.cellCount = intLiters;
            if (partialLiters.doubleValue() > 0.0d) {
                this.cellCount++;
            }
        }
        // With 2.5 litres and 8 cells this gives 1, 1, 0.5, 0, 0, 0, 0, 0. For a whole number, the
        // cell at intLiters gets 0.0.
        for (int i = 0; i < this.cellCount; i++) {
            if (i < intLiters) {
                this.amounts.add(Double.valueOf(1d));
            } else if (i == intLiters) {
                this.amounts.add(partialLiters);
            } else {
                this.amounts.add(Double.valueOf(0.0d));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.amounts.size();
    }

    public class WaterIntakeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView unitLabel;

        public WaterIntakeViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_water_mark);
            this.unitLabel = (TextView) itemView.findViewById(R.id.tv_water_unit);
        }

        public void bindAmount(final double amount) {
            // The label is the 1-based cell position in litres, so the third cell reads "3L".
            this.unitLabel.setText(String.format("%dL", new Object[]{Integer.valueOf(getAdapterPosition() + 1)}));
            // Amounts fall into bands: 0 is empty, [0.1, 0.4) is a quarter, [0.4, 0.7) is half,
            // and [0.7, 1.0] is full. Anything else, such as 0.05, shows as empty.
            if (amount == 0.0d) {
                this.icon.setImageResource(R.drawable.ic_water_bottle_empty);
            } else if (amount  >= 0.1 && amount  < 0.4d) {
                this.icon.setImageResource(R.drawable.ic_water_bottle_quarter);
            } else if (amount  >= 0.4 && amount  < 0.7d) {
                this.icon.setImageResource(R.drawable.ic_water_bottle_half);
            } else if (amount  >= 0.7 && amount  <= 1.0d) {
                this.icon.setImageResource(R.drawable.ic_water_bottle_full);
            } else {
                this.icon.setImageResource(R.drawable.ic_water_bottle_empty);
            }
            // Non-editable adapters never attach a click listener, so their cells ignore taps.
            if (WaterIntakeAdapter.this.editable) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cell at position 2 sets 3.0 litres: the row redraws with
                        // three full cells, and the listener receives 3000.
                        double liters = (double) (getAdapterPosition() + 1);
                        WaterIntakeAdapter.this.updateIntake(Double.valueOf(liters));
                        // The adapter redraws before the listener is called, so the listener sees
                        // the cells already updated.
                        WaterIntakeAdapter.this.listener.onAmountSelected(((int) liters) * 1000);
                    }
                });
            }
        }
    }
}
