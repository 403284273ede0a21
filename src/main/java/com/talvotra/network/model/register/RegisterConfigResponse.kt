package com.talvotra.network.model.register

/**
 * Reply of the chat server's config call: a status and the encrypted config.
 */
data class RegisterConfigResponse(
    val status: Int? = null,
    val data: String? = null,
    val message: String? = null
)
