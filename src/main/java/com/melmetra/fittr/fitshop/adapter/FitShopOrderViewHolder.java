/*
 * Fills an order row from a FitShopOrder passed to bind. The views are looked up once in the
 * constructor and refilled on every bind, so a recycled row shows only the latest order.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.fitshop.activity.OrderDetailsActivity;
import com.melmetra.fittr.fitshop.model.FitShopOrder;

/**
 * One row of the FitShop order history: product image, title, order id, price and status. A tap
 * opens the order's details.
 */
final class FitShopOrderViewHolder extends MediaItemViewHolder {
    private final ImageView productImage;
    private final TextView titleText;
    private final TextView orderIdText;
    private final TextView priceText;
    private final TextView statusText;

    FitShopOrderViewHolder(View itemView) {
        super(itemView);
        productImage = itemView.findViewById(R.id.iv_product);
        titleText = itemView.findViewById(R.id.tv_product_name);
        orderIdText = itemView.findViewById(R.id.tv_order_id);
        priceText = itemView.findViewById(R.id.tv_fitcoin);
        statusText = itemView.findViewById(R.id.tv_order_status);
    }

    @Override
    public void bind(Context context, int itemPosition, Object objectToShow) {
        // objectToShow must be a FitShopOrder; any other type throws ClassCastException.
        FitShopOrder order = (FitShopOrder) objectToShow;
        titleText.setText(order.getTitle());
        orderIdText.setText(order.getOrderId());
        // The (int) cast drops any fraction, so 149.9 shows as "149" followed by the fitcoins
        // string.
        priceText.setText((int) order.getPrice() + " " + context.getString(R.string.fitcoins));
        statusText.setText(order.getStatus());
        Glide.with(context).load(order.getImage()).into(productImage);
        // The listener is replaced on each bind, so a tap opens the order currently shown rather
        // than one from an earlier bind.
        itemView.setOnClickListener(v -> context.startActivity(OrderDetailsActivity.companion.createIntent(context, order)));
    }
}
