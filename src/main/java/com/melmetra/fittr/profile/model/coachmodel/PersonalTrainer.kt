/*
 * Groups a trainer's certificates in a list that callers can modify in place.
 */
package com.melmetra.fittr.profile.model.coachmodel

data class PersonalTrainer(
    val certificates: ArrayList<Certificate>
)
