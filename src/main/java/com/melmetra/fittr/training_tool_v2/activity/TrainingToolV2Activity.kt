package com.melmetra.fittr.training_tool_v2.activity

import android.os.Bundle
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.training_tool_v2.add_exercise.TrainingToolHomeFragment

/**
 * Training tool screen: hosts TrainingToolHomeFragment, which gets this intent's optional
 * FROM_DATE / TO_DATE extras.
 */
class TrainingToolV2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.training_tool)
        setBackButtonVisibility(true)
        replaceFragment(TrainingToolHomeFragment.newInstance(intent), false)
    }
}
