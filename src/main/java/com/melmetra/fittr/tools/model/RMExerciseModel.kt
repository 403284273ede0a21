/*
 * Same shape as BmrExerciseModel: nullable preference text plus a checked flag defaulting to
 * false.
 */
package com.melmetra.fittr.tools.model

data class RMExerciseModel(var ExercisePreference: String? = null, var isCheckedFlag: Boolean = false)
