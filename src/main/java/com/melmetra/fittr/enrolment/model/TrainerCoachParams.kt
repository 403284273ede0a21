/*
 * Holds mutable filter values with defaults: empty strings, an empty list, zero and seed -1.
 */
package com.melmetra.fittr.enrolment.model

data class TrainerCoachParams(
    var gender: String = "",
    var keyword: String = "",
    var languages: ArrayList<Int> = ArrayList(),
    var rating: String = "",
    var skill_id: Int = 0,
    var slots: String = "",
    var seed: Int = -1
)
