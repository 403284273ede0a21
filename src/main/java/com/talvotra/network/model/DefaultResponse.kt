package com.talvotra.network.model

/**
 * Reply of the chat server to a call that returns no data: a status code and a message.
 */
data class DefaultResponse(
    val status: Int? = null,
    val message: String? = null,
    val error: Boolean? = null
)
