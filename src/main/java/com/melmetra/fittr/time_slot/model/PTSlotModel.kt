package com.melmetra.fittr.time_slot.model

/**
 * The coach's PT categories with their slots.
 */
data class PTSlotModel(
    val skills: List<Skill>?
)
