/*
 * Fills a product tile from a FitShopProduct passed to bind; the views are found once in the
 * constructor and refilled on every bind.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.fitshop.activity.FitShopProductDetailActivity;
import com.melmetra.fittr.fitshop.model.FitShopProduct;

/**
 * One tile of the FitShop grid: first image, title and price in fitcoins. A tap opens the
 * product's details.
 */
final class ProductViewHolder extends MediaItemViewHolder {
    private final ImageView productImage;
    private final TextView titleText;
    private final TextView priceText;

    ProductViewHolder(View itemView) {
        super(itemView);
        productImage = itemView.findViewById(R.id.iv_product);
        titleText = itemView.findViewById(R.id.tv_product_name);
        priceText = itemView.findViewById(R.id.tv_fitcoin);
    }

    @Override
    public void bind(Context context, int itemPosition, Object objectToShow) {
        FitShopProduct product = (FitShopProduct) objectToShow;
        titleText.setText(product.getTitle());
        // The (int) cast drops any fraction: a price of 99.5 shows as "99" and the fitcoins label.
        priceText.setText((int) product.getPrice() + " " + context.getString(R.string.fitcoins));
        // getImages() must not be null; only the first image is shown.
        if (!product.getImages().isEmpty()) {
            Glide.with(context).load(product.getImages().get(0)).into(productImage);
        } else {
            // Clearing cancels any pending Glide load for this recycled view, so a product with no
            // images cannot show an earlier product's picture.
            Glide.with(context).clear(productImage);
            productImage.setImageDrawable(null);
        }
        // Set anew on every bind so that a tap matches the product on screen.
        itemView.setOnClickListener(v -> context.startActivity(FitShopProductDetailActivity.companion.createIntent(context, product)));
    }
}
