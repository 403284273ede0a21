/*
 * Shows the screen that follows a completed shop purchase. companion.createIntent stores the order
 * id object under extra_product, and onCreate passes it to a new TellFriendFragment through an
 * arguments Bundle under the same key. Going back does not return to earlier screens: it restarts
 * HomeActivity as the root of a new task and finishes this one.
 */
package com.melmetra.fittr.fitshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.model.FitshopProductOrderId;
import com.melmetra.fittr.fitshop.order.TellFriendFragment;
import com.melmetra.fittr.home.activity.HomeActivity;

public final class FitShopSuccessfulPurchaseActivity extends BaseActivity {
    private TellFriendFragment successfulPurchaseFragment;

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, FitshopProductOrderId fitshopProductOrderId) {
            Intent intent = new Intent(context, FitShopSuccessfulPurchaseActivity.class);
            intent.putExtra("extra_product", fitshopProductOrderId);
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
        // An empty title leaves the toolbar without text while keeping the back button and
        // elevation.
        setToolbarTitleText("");
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        attachSuccessfulPurchaseFragment();
    }

    @Override
    public void onBackPressed() {
        // Return to home in a fresh task (clear task + new task flags)
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        // Together they drop every activity already in the task before home starts, so back from
        // home cannot reach this flow again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    private final void attachSuccessfulPurchaseFragment() {
        successfulPurchaseFragment = new TellFriendFragment();
        FitshopProductOrderId fitshopProductOrderId = (FitshopProductOrderId) getIntent().getParcelableExtra("extra_product");
        Bundle args = new Bundle();
        if (fitshopProductOrderId instanceof FitshopProductOrderId) {
            args.putParcelable("extra_product", fitshopProductOrderId);
        }
        successfulPurchaseFragment.setArguments(args);
        replaceFragment(successfulPurchaseFragment, false);
    }
}
