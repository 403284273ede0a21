/*
 * One dated diet entry; its date is a Long, not a String.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class DietDateInDayWise(
    val date: Long,
    val plan: String,
    val template_id: String,
    val type: Int
)
