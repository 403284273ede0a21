package com.talvotra.models

/**
 * Body of the chat server's media delete call: what is deleted ("status"), the files and the
 * chats it concerns.
 */
data class DeleteRequest(
    var status: String? = null,
    var fileTokens: List<String>? = null,
    var toUsers: Map<String, String>? = null,
    var starredMessage: Boolean? = null
)
