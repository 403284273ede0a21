/*
 * Shows a list of strings, one per coupon_content_cell row, each in a single text view.
 * CouponListAdapter builds one of these for each coupon row from that coupon's description list.
 * Every position has view type 1, so onCreateViewHolder always inflates the cell and
 * onBindViewHolder only sets its text.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class CouponContentAdapter extends RecyclerView.Adapter<CouponContentAdapter.ContentViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    private ArrayList<String> items = new ArrayList();
    Context context;

    public CouponContentAdapter(ArrayList<String> items2, Context context2) {
        this.items = items2;
        this.context = context2;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        String item = this.items.get(position);
        ContentViewHolder cntViewHolder = holder;
        switch (holder.getItemViewType()) {
            case 1:
                try {
                    // Any exception from setting the text is printed, and the row keeps its
                    // previous text.
                    cntViewHolder.couponInclude.setText(item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 builds a holder. Since getItemViewType returns 1 for every position, the
        // null result is not returned in practice.
        ContentViewHolder holder = null;
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_content_cell, parent, false);
                holder = new ContentViewHolder(itemView, this.context, this.items);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView couponInclude;

        public ContentViewHolder(View view, Context context, ArrayList<String> items) {
            super(view);
            new ArrayList();
            // This is the single text view that each row's string is written into.
            this.couponInclude = (CustomFittrTextView) view.findViewById(R.id.coupon_include);
        }
    }
}
