package com.talvotra.models

/**
 * One forwarded file in the chat server's forward call: the file, the new message's id, the
 * receiver's id and the chat type.
 */
data class ForwardRequest(
    val fileId: String?,
    val messageId: String?,
    val toId: String?,
    val chatType: String?
)
