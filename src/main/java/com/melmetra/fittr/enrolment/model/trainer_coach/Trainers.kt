/*
 * Describes one trainer's slot counts, client figures and profile details. Every field is a
 * mutable var, and only is_recently_joined has a default, which is false.
 */
package com.melmetra.fittr.enrolment.model.trainer_coach

data class Trainers(
    var available_slots: Int,
    var booked_slots: Int,
    var id: String,
    var name: String,
    var no_of_clients: Int,
    var plan_id: String,
    var profile_picture: String,
    var rating: String,
    var total_slots: Int,
    var trained_count: Int,
    var is_notified: Int,
    var joined_date: String,
    var is_recently_joined: Boolean = false
)
