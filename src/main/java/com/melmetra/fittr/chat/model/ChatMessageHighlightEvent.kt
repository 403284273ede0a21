/*
 * Wraps a single mutable message id string in a data class.
 */
package com.melmetra.fittr.chat.model

data class ChatMessageHighlightEvent(
        var messageId: String
)
