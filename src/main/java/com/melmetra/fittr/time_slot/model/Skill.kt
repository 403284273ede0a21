package com.melmetra.fittr.time_slot.model

import java.io.Serializable

/**
 * A PT category the coach has set up: its name (key), id, week-off text, icon and booked times.
 */
data class Skill(
    val key: String?,
    val skill_id: Int,
    val holiday: String?,
    val icon: String?,
    val slots: ArrayList<SkillSlot> = arrayListOf()
) : Serializable

/**
 * One time of a skill.
 */
data class SkillSlot(
    val time: String?
) : Serializable
