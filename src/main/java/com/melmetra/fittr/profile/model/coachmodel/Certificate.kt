/*
 * Holds one certificate record as an immutable value with generated equality and copy.
 */
package com.melmetra.fittr.profile.model.coachmodel

data class Certificate(
    val display_name: String,
    val file_name: String,
    val file_url: String,
    val id: String
)
