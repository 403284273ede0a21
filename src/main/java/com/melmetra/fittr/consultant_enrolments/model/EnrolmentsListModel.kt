/*
 * Gson reads the "clients" JSON array into a mutable list of Client objects.
 */
package com.melmetra.fittr.consultant_enrolments.model

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.consultant.model.Client

data class EnrolmentsListModel(@SerializedName("clients") val client: ArrayList<Client>)
