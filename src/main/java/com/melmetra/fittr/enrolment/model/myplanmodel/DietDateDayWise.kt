/*
 * Groups day-wise diet dates with two Int flags and a message.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class DietDateDayWise(
    val diet_dates: List<DietDateInDayWise>,
    val future_date_enabled: Int,
    val past_date_enabled: Int,
    val message: String
)
