/*
 * Holds mutable reminder state: two flags, then name, time, repeat days and completion day and
 * time, all as strings.
 */
package com.melmetra.fittr.tools.model

data class ReminderModelItem(var isReminder: Boolean, var isRepeat: Boolean, var reminderName: String,
                             var reminderTime: String,var repeat_days:String,var reminderDoneDay:String,
                             var reminderDoneTime:String)
