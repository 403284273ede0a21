package com.melmetra.fittr.training_tool_v2.listener

/**
 * Click handlers of the training day layouts: moving between days, confirming or cancelling,
 * and the add buttons.
 */
interface ToolVisibilityListener {
    fun onNext() {}

    fun onPrevious() {}

    fun onConfirm() {}

    fun onCancel() {}

    fun onFabClick() {}

    fun onAddExerciseClick() {}
}
