package com.melmetra.fittr.training_tool_v2.listener

import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData

/**
 * Actions on one exercise of a training day: add, edit, delete, tick a set, and move a set
 * (reorder). Hosts that don't offer an action keep its empty default.
 */
interface UserExerciseListener {
    fun onExerciseAdded(userExerciseData: UserExerciseData)

    fun onExerciseSetChanged(from: Int, to: Int, userExercise: UserExerciseData)

    fun onExerciseEdited(userExerciseData: UserExerciseData) {}

    fun onExerciseDeleted(userExerciseData: UserExerciseData) {}

    fun onSetChanged(isAdded: Boolean, position: Int) {}

    fun onAddExercise() {}
}
