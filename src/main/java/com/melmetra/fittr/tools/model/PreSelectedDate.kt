/*
 * Pairs a date kept as text with an integer type value.
 */
package com.melmetra.fittr.tools.model

data class PreSelectedDate(val date: String, val type: Int)
