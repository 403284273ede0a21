package com.talvotra.models

/**
 * Reply of the chat server to a delivered-messages report, with the message it concerns.
 */
data class MessageDeliveryResponse(
    val status: Int? = null,
    val message: String? = null,
    val error: Boolean? = null,
    val data: ApiMessageData
)
