package com.melmetra.fittr.training_tool_v2.activity

import android.os.Bundle
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.training_tool_v2.add_exercise.StatisticsFragment

/**
 * Training statistics (overall, muscle and exercise pages) of the signed-in user, or of the
 * client whose id arrives under clientIdKey.
 */
class TrainingToolStatisticsActivity : BaseActivity() {

    companion object {
        val clientIdKey = "client_id"

        /** Callers opening a client's statistics put the client's user id under this key. */
        val userIdExtraKey = clientIdKey
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.training_tool_statistic)
        setBackButtonVisibility(true)
        replaceFragment(StatisticsFragment.companion.newInstance(intent.getIntExtra(clientIdKey, -1)), false)
    }
}
