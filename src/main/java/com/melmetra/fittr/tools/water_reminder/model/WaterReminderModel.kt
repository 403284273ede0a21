/*
 * Maps water reminder settings through Gson: start and end times as strings and an AlarmInterval,
 * all nullable and mutable, so missing keys stay null.
 */
package com.melmetra.fittr.tools.water_reminder.model

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.reminder.WaterReminderAlarm

data class WaterReminderModel (
    @SerializedName("start_time")
    var startTime: String?,
    @SerializedName("end_time")
    var endTime: String?,
    @SerializedName("alarm_state")
    var alarmState: WaterReminderAlarm.AlarmInterval?
)
