package com.melmetra.fittr.training_tool_v2.activity

import android.os.Bundle
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.training_tool_v2.add_exercise.SelectExerciseFragment

/**
 * Exercise picker of the training tool. The intent's extras (selectedDate, is_template,
 * is_consultant_workflow, template_id, day number) become SelectExerciseFragment's arguments.
 */
class TrainingToolSelectExerciseV2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.training_tool)
        setBackButtonVisibility(true)
        val fragment = SelectExerciseFragment.newInstance()
        fragment.arguments = intent.extras
        replaceFragment(fragment, false)
    }
}
