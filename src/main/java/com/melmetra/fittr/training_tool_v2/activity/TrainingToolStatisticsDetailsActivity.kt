/*
 * Builds its own launch intent. When started, it shows an OverallStatsFragment built from that
 * intent, under a toolbar titled with the passed name.
 */
package com.melmetra.fittr.training_tool_v2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.training_tool_v2.add_exercise.OverallStatsFragment

/**
 * Statistics of one body part (TYPE_ONE) or one exercise (TYPE_TWO), titled with its name.
 */
class TrainingToolStatisticsDetailsActivity : BaseActivity() {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val actionKey = "action"
        const val ID = "id"
        const val NAME = "name"

        /**
         * The type goes under the key action, and the client id goes under the statistics screen's
         * client key, so both screens use the same key for it.
         */
        fun newIntent(context: Context, type: Int, id: String?, name: String?, clientId: Int): Intent {
            return Intent(context, TrainingToolStatisticsDetailsActivity::class.java).apply {
                putExtra(actionKey, type)
                putExtra(ID, id)
                putExtra(NAME, name)
                putExtra(TrainingToolStatisticsActivity.clientIdKey, clientId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name leaves the title empty.
        setToolbarTitleText(intent.getStringExtra(NAME) ?: "")
        setBackButtonVisibility(true)
        replaceFragment(OverallStatsFragment.fromIntent(intent), false)
    }
}
