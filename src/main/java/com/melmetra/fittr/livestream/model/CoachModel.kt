/*
 * Groups two Coach lists, coaches and users, sharing one record type.
 */
package com.melmetra.fittr.livestream.model

import java.util.ArrayList

data class CoachModel (
    val coach_list:ArrayList<Coach>,
    val user_list:ArrayList<Coach>
)
