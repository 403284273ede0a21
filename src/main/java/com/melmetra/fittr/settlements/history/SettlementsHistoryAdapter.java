/*
 * Shows settlement history rows, binding each Settlement to a data-bound item and colouring a
 * status label from its numeric status. Tapping a row opens WebViewActivity for that settlement's
 * filename. Rows accumulate page by page through updateSettlements, which is the only method that
 * changes the list.
 */
package com.melmetra.fittr.settlements.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant_settlements.model.Settlement;
import com.melmetra.fittr.databinding.SettlementsHistoryItemBinding;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettlementsHistoryAdapter
        extends RecyclerView.Adapter<SettlementsHistoryAdapter.SettlementViewHolder> {
    private final ArrayList<Settlement> settlements;
    private Context context;

    /**
     * Page 1 replaces the list and any later page appends: after page 1 with 10 items and page 2
     * with 4, 14 rows show.
     */
    public final void updateSettlements(List<Settlement> settlementsList, int page) {
        if (page == 1) settlements.clear();
        settlements.addAll(settlementsList);
        this.notifyDataSetChanged();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(final SettlementViewHolder holder, int position) {
        holder.getBinding().setSettlement(this.settlements.get(position));
        // Status codes map to four labels: 0 submitted, 1 and 3 accepted, 5 paid, and 2, 4 and 6
        // rejected. Any other code matches no case and sets neither text nor colour.
        switch (this.settlements.get(position).getStatus()) {
            case 0:
                TextView statusText = holder.getBinding().tvstatus;
                statusText.setText(ResourceUtils.Companion.getString(R.string.submitted));
                holder.getBinding().tvstatus.setTextColor(Color.parseColor("#FFA500"));
                break;
            case 1:
            case 3:
                statusText = holder.getBinding().tvstatus;
                statusText.setText(ResourceUtils.Companion.getString(R.string.accepted));
                holder.getBinding().tvstatus.setTextColor(Color.parseColor("#00B852"));
                break;
            case 5:
                statusText = holder.getBinding().tvstatus;
                statusText.setText(ResourceUtils.Companion.getString(R.string.paid));
                holder.getBinding().tvstatus.setTextColor(Color.parseColor("#1869FA"));
                break;
            case 2:
            case 4:
            case 6:
                statusText = holder.getBinding().tvstatus;
                statusText.setText(ResourceUtils.Companion.getString(R.string.rejected));
                holder.getBinding().tvstatus.setTextColor(Color.parseColor("#CE282E"));
                break;
        }

        // The click listener captures the bound position, and startActivity is called on the
        // Context given to the constructor.
        holder.getBinding().rootLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Intent intent = WebViewActivity.createIntent(SettlementsHistoryAdapter.this.getContext(), settlements.get(position).getFilename(), true);
                        getContext().startActivity(intent);
                    }
                }
        );
    }

    @Override
    public SettlementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettlementsHistoryItemBinding binding = SettlementsHistoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new SettlementViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.settlements.size();
    }

    /**
     * The id is the row index, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each position is its own view type, so the recycler pool hands a holder back only to the
     * same position. onCreateViewHolder ignores viewType and inflates the same layout for all of
     * them.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public SettlementsHistoryAdapter(Context context) {
        super();
        this.context = context;
        // The list is created once here and is afterwards only cleared or appended to.
        this.settlements = new ArrayList();
    }

    public static final class SettlementViewHolder extends RecyclerView.ViewHolder {
        private SettlementsHistoryItemBinding binding;

        public final SettlementsHistoryItemBinding getBinding() {
            return this.binding;
        }

        public SettlementViewHolder(SettlementsHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
