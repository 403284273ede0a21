/*
 * Pairs a numeric date with an integer type, while isAssignChart alone may be null.
 */
package com.melmetra.fittr.tools.model

data class DietDateList(val date: Long, val type: Int,val isAssignChart:Int?)
