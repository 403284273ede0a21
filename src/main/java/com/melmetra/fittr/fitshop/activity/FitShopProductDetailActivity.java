/*
 * Shows one product's detail screen without the base toolbar, opened either with a whole product
 * or with only its id. The two companion builders put extra_product or extra_product_id into the
 * Intent. onCreate copies whichever is present into the arguments of a new ProductDetailFragment.
 */
package com.melmetra.fittr.fitshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.model.FitShopProduct;
import com.melmetra.fittr.fitshop.order.ProductDetailFragment;

public final class FitShopProductDetailActivity extends BaseActivity {
    public static final Companion companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FitShopProduct fitShopProduct = (FitShopProduct) getIntent().getParcelableExtra("extra_product");
        ProductDetailFragment fragment = new ProductDetailFragment();
        // One Bundle serves both cases. If both extras exist, the fragment gets both keys. If
        // neither exists, setArguments is never called and the fragment's arguments stay null.
        Bundle args = new Bundle();
        if (fitShopProduct instanceof FitShopProduct) {
            args.putParcelable("extra_product", fitShopProduct);
            fragment.setArguments(args);
        }
        if (getIntent().hasExtra("extra_product_id")) {
            args.putString("extra_product_id", getIntent().getStringExtra("extra_product_id"));
            fragment.setArguments(args);
        }
        replaceFragment(fragment, false);
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, FitShopProduct fitShopProduct) {
            Intent intent = new Intent(context, FitShopProductDetailActivity.class);
            intent.putExtra("extra_product", fitShopProduct);
            return intent;
        }

        public final Intent createIntentForId(Context context, String productId) {
            Intent intent = new Intent(context, FitShopProductDetailActivity.class);
            intent.putExtra("extra_product_id", productId);
            return intent;
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
