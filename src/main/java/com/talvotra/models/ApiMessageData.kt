package com.talvotra.models

/**
 * A message the chat server hands back when delivery is reported: ids, sender, receiver, time,
 * chat type and the encrypted content.
 */
data class ApiMessageData(
    val messageId: String,
    val messageContent: String,
    val messageFrom: String,
    val messageTo: String?,
    val messageTime: String?,
    val chatType: String?,
    val sentFrom: String,
    val carbon: Boolean
)
