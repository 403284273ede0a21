/*
 * Pairs a ChatUser with a mutable selection flag that starts false.
 */
package com.melmetra.fittr.chat.model

data class ChatForwardMessageUserModel(var user: ChatUser,
        var isSelected: Boolean = false)
