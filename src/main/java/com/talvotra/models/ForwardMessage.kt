package com.talvotra.models

/**
 * A media message forwarded to one receiver: the new message's id, the original message's id,
 * the file it carries, the receiver and the chat type.
 */
class ForwardMessage(
    val updatedMessageId: String?,
    val messageId: String?,
    val fileId: String?,
    val toUser: String?,
    val chatType: String?
) {
    /** The same forward under the message id the server gave it. */
    constructor(forwardMessage: ForwardMessage, updatedMessageId: String?) : this(
        updatedMessageId, forwardMessage.messageId, forwardMessage.fileId, forwardMessage.toUser,
        forwardMessage.chatType
    )

    /** The file the forwarded message points at. */
    val updatedFileUrl: String?
        get() = fileId
}
