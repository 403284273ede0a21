/*
 * Binds FitShopProduct items to product cells in a RecyclerView. It creates ProductViewHolder
 * instances and passes the context, position and product to MediaItemViewHolder.bind.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.fitshop.model.FitShopProduct;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    private ArrayList<FitShopProduct> products;
    private final Context context;

    /**
     * Constructor
     *
     * @param items
     * @param context
     */
    public ProductAdapter(ArrayList<FitShopProduct> items, Context context) {
        this.products = items;
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must call a notify method, since the row count and
     * binding both read this field.
     */
    public final void setProducts(ArrayList<FitShopProduct> products) {
        this.products = products;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        holder.bind(context, position, products.get(position));
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context; attachToRoot is false because RecyclerView adds the
        // row itself.
        View itemView =
            LayoutInflater.from(context).inflate(R.layout.product_item_cell, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
