/*
 * Shows the details of one shop order. companion.createIntent puts the order under fitshop_order.
 * onCreate forwards it in the arguments of a new OrderDetailsFragment, then sets up the titled
 * toolbar and attaches the fragment.
 */
package com.melmetra.fittr.fitshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.model.FitShopOrder;
import com.melmetra.fittr.fitshop.order.OrderDetailsFragment;

public final class OrderDetailsActivity extends BaseActivity {
    public static final Companion companion = new Companion();

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FitShopOrder fitShopOrder = (FitShopOrder) getIntent().getParcelableExtra("fitshop_order");
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        // Arguments are set only when the extra is a FitShopOrder. Otherwise the fragment starts
        // with null arguments and must cope with that.
        Bundle args = new Bundle();
        if (fitShopOrder instanceof FitShopOrder) {
            args.putParcelable("fitshop_order", fitShopOrder);
            orderDetailsFragment.setArguments(args);
        }
        setToolbarTitle(R.string.order_details);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        replaceFragment(orderDetailsFragment, false);
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, FitShopOrder fitShopOrder) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("fitshop_order", fitShopOrder);
            return intent;
        }
    }
}
