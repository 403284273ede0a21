/*
 * Hosts the payment step for one shop product. Callers build the launching Intent with
 * companion.createIntent, which stores the product under extra_product. onCreate sets up the
 * toolbar and then hands that same product to a new FitShopPaymentFragment through its arguments
 * Bundle.
 */
package com.melmetra.fittr.fitshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.model.FitShopProduct;
import com.melmetra.fittr.fitshop.order.FitShopPaymentFragment;

public final class FitShopPaymentActivity extends BaseActivity {
    private FitShopPaymentFragment paymentFragment;

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, FitShopProduct fitShopProduct) {
            Intent intent = new Intent(context, FitShopPaymentActivity.class);
            intent.putExtra("extra_product", fitShopProduct);
            return intent;
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.package_payment);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        attachPaymentFragment();
    }

    /**
     * The product is copied into the arguments only when present. With no extra,
     * getParcelableExtra returns null and the instanceof check fails, so the fragment still gets a
     * Bundle, just an empty one.
     */
    private final void attachPaymentFragment() {
        paymentFragment = new FitShopPaymentFragment();
        FitShopProduct fitShopProduct = (FitShopProduct) getIntent().getParcelableExtra("extra_product");
        Bundle args = new Bundle();
        if (fitShopProduct instanceof FitShopProduct) {
            args.putParcelable("extra_product", fitShopProduct);
        }
        paymentFragment.setArguments(args);
        replaceFragment(paymentFragment, false);
    }
}
