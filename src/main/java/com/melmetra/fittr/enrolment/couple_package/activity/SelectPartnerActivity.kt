/*
 * Reads a PartnerList and a selection limit from the launching intent, then shows the selection
 * screen built from them by PartnerSelectionHolder.select.
 */
package com.melmetra.fittr.enrolment.couple_package.activity

import android.os.Bundle
import android.os.Parcelable
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.enrolment.couple_package.fragment.PartnerSelectionHolder
import com.melmetra.fittr.partners.model.PartnerList

class SelectPartnerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = intent.getParcelableExtra<Parcelable>("selected_list") as PartnerList
        // Falls back to 0 when the intent carries no limit.
        val limit = intent.getIntExtra("selection_limit", 0)
        val fragment = PartnerSelectionHolder.select(list, limit)
        replaceFragment(fragment, false)
    }
}
