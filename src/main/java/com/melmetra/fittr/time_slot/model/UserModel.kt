/*
 * Holds a user's image string together with a selection flag.
 */
package com.melmetra.fittr.time_slot.model

data class UserModel(var userImage: String, var isSelect: Boolean)
