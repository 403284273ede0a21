package com.melmetra.fittr.training_tool_v2.listener

/** Actions of the training tool's state row: refresh, reset and dismiss. */
interface ToolStateListener {
    fun onRefresh() {}

    fun onReset() {}

    fun onDismiss2() {}
}
