/*
 * Opens a screen that hosts a TemplatePagerFragment for one client's order. Callers build the
 * launch Intent with createIntent, which stores the client, profile id, order id and package under
 * fixed string keys. onCreate reads those same keys back and hands the values to the fragment, so
 * the key strings in both methods must stay identical.
 */
package com.melmetra.fittr.consultant.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.clientactions.TemplatePagerFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage

class PreloadedNutritionChartsActivity : BaseActivity() {

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every extra must be present and of the expected type, even though createIntent accepts
        // nulls, because each cast to a non-null type throws otherwise.
        val client      = intent.getParcelableExtra<Parcelable>("client") as Client
        val profileId   = intent.getStringExtra("profile_id") as String
        val orderId     = intent.getStringExtra("order_id") as String
        val userPackage = intent.getParcelableExtra<Parcelable>("package") as UserPackage

        replaceFragment(TemplatePagerFragment.create(client,profileId,orderId, userPackage), false)
    }

    companion object {
        fun createIntent(context: Context, client: Client?, profileID: String?, orderId: String?, userPackage: UserPackage?): Intent {
            val intent = Intent(context, PreloadedNutritionChartsActivity::class.java)
            intent.putExtra("profile_id", profileID)
            intent.putExtra("client", client)
            intent.putExtra("order_id", orderId)
            intent.putExtra("package", userPackage)
            return intent
        }
    }
}
