/*
 * Holds a seed number with a mutable list of Trainers records.
 */
package com.melmetra.fittr.enrolment.model.trainer_coach

import java.util.ArrayList

data class TrainerCoachResp(
    var seed: Int,
    var trainers_list: ArrayList<Trainers>
)
