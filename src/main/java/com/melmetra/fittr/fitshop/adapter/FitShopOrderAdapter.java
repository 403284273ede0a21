/*
 * Binds a list of FitShopOrder items to order cells. It creates FitShopOrderViewHolder instances
 * and passes the context, position and order to MediaItemViewHolder.bind. setOrders only swaps the
 * list reference, so the caller must still notify the adapter before the rows redraw.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.fitshop.model.FitShopOrder;

import java.util.ArrayList;

/**
 * FitShopOrderAdapter
 *
 */
public final class FitShopOrderAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    private ArrayList<FitShopOrder> orders;
    private final Context context;

    /**
     * Constructor
     *
     * @param items
     * @param context
     */
    public FitShopOrderAdapter(ArrayList<FitShopOrder> items, Context context) {
        this.orders = items;
        this.context = context;
    }

    /**
     * Replaces only the reference; getItemCount and onBindViewHolder read the new list the next
     * time RecyclerView asks.
     */
    public final void setOrders(ArrayList<FitShopOrder> orders) {
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        holder.bind(context, position, orders.get(position));
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView =
            LayoutInflater.from(context).inflate(R.layout.fitshop_order_list_cell, parent, false);
        return new FitShopOrderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
