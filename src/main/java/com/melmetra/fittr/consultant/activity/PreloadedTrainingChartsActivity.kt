/*
 * Opens a screen that hosts a TrainingToolTabsFragment for one client's order. createIntent writes
 * the client, profile id and order id under fixed keys, and onCreate reads the same keys back, so
 * both sides must use matching strings.
 */
package com.melmetra.fittr.consultant.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.training_tool.fragment.TrainingToolTabsFragment

class PreloadedTrainingChartsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three extras must be set and non-null, since each non-null cast throws when its
        // extra is missing.
        val mClient = intent.getParcelableExtra<Parcelable>("client") as Client
        val mProfileId = intent.getStringExtra("profile_id") as String
        val mOrderId = intent.getStringExtra("order_id") as String

        replaceFragment(TrainingToolTabsFragment.newInstance(mClient, mProfileId, mOrderId), false)
    }

    companion object {
        fun createIntent(context: Context, client: Client?, profileID: String?, orderId: String?): Intent {
            val intent = Intent(context, PreloadedTrainingChartsActivity::class.java)
            intent.putExtra("profile_id", profileID)
            intent.putExtra("client", client)
            intent.putExtra("order_id", orderId)
            return intent
        }
    }
}
