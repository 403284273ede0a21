/*
 * Holds a call log reply: a page of data plus error flag, message and status.
 */
package com.talvotra.network.model.calllog

data class CallLogResponse(
    val data: Data,
    val error: Boolean,
    val message: String,
    val status: String
)
