/*
 * Pairs an expanded or collapsed flag with the list position it applies to.
 */
package com.melmetra.fittr.time_slot.model

data class UpdateUI(var isExpand: Boolean, var pos: Int)
