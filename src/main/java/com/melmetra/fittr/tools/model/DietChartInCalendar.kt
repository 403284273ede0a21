/*
 * Bundles a non-null list of dated diet entries with a message string.
 */
package com.melmetra.fittr.tools.model

data class DietChartInCalendar(val diet_dates: List<DietDateList>, val message : String)
