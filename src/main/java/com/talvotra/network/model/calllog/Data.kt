/*
 * Carries one page of call log entries with total page and record counts.
 */
package com.talvotra.network.model.calllog

data class Data(
    val callLogs: List<CallLogDataItem>,
    val totalPages: Int,
    val totalRecords: Int
)
