package com.talvotra.network.model

/**
 * Reply of the chat server's call check; status 200 lets the call ring.
 */
data class ValidateCallResponse(
    val status: Int? = null,
    val message: String? = null
)
