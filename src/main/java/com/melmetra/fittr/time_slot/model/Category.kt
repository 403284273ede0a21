/*
 * One category with display text, icon, image and id; only isChecked can change, starting false.
 */
package com.melmetra.fittr.time_slot.model

import java.io.Serializable

data class Category(
    val category: String,
    val heading: String,
    val icon: String,
    val id: Int,
    val image: String,
    val subheading: String,
    var isChecked: Boolean = false // Default to false
) : Serializable
