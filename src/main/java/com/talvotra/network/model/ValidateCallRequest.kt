package com.talvotra.network.model

/**
 * Body of the chat server's call check: the device, the room, the users and the call time.
 */
data class ValidateCallRequest(
    val deviceType: String?,
    val roomId: String?,
    val userList: List<String>?,
    val callTime: Long,
    val callId: String?
)
