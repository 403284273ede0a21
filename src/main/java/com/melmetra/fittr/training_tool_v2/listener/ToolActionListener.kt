package com.melmetra.fittr.training_tool_v2.listener

/** Period chosen in the statistics period sheet. */
interface ToolActionListener {
    fun onWeekSelected()

    fun onMonthSelected()

    fun onYearSelected()
}
