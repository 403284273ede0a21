/*
 * Holds one nullable exercise preference text with a mutable checked flag that starts false.
 */
package com.melmetra.fittr.tools.model

data class BmrExerciseModel(var ExercisePreference: String? = null, var isCheckedFlag: Boolean = false)
