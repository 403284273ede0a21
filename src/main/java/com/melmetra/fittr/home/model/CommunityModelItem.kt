/*
 * Read-only holder for one community item's id, title and description text.
 */
package com.melmetra.fittr.home.model

data class CommunityModelItem(
    val description: String,
    val id: String,
    val title: String
)
