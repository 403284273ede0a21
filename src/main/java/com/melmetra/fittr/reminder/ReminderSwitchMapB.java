/*
 * Same values as ReminderSwitchMapA, but held in a separate array, so filling or changing one
 * leaves the other as it is.
 */
package com.melmetra.fittr.reminder;

/* Maps each AlarmInterval to its case index in a switch over the interval. */
public final class ReminderSwitchMapB {
    /**
     * Any interval left unassigned keeps the default 0, which matches no case.
     */
    public static final int[] alarmIntervalOrdinals = new int[WaterReminderAlarm.AlarmInterval.values().length];

    static {
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Never.ordinal()] = 1;
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Min_30.ordinal()] = 2;
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Min_60.ordinal()] = 3;
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Hr_2.ordinal()] = 4;
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Hr_3.ordinal()] = 5;
        alarmIntervalOrdinals[WaterReminderAlarm.AlarmInterval.Hr_4.ordinal()] = 6;
    }
}
