/*
 * Gson-mapped response that combines a client count and a plan id with the skill, slot and trainer
 * records, and each nested type is also Serializable.
 */
package com.melmetra.fittr.enrolment.model.package_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PackageDetailsResponse(
    @SerializedName("no_of_clients")
    val NoOfClients: Int,
    @SerializedName("skill_info")
    val skillInfo: SkillInfo,
    @SerializedName("slot_info")
    val slotInfo: SlotInfo,
    @SerializedName("trainer_info")
    val trainerInfo: TrainerInfo,
    @SerializedName("plan_id")
    val planId: Int
): Serializable
