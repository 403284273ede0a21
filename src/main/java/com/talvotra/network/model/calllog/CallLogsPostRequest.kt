package com.talvotra.network.model.calllog

/**
 * Body of the call log upload: the call logs not yet synced.
 */
class CallLogsPostRequest {
    var callLogs: List<CallLogDataItem>? = null
}
