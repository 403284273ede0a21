package com.talvotra.models

/**
 * One hit of the recent-chats search: the chat, the matching message (if any), what matched and
 * the chat type.
 */
data class RecentSearch(
    val jid: String,
    val mid: String?,
    val searchType: String?,
    val chatType: String?,
    val isSearch: Boolean
)
