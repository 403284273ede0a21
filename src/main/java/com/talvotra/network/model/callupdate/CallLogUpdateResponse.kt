/*
 * Models a call log update reply whose data comes as a string; all fields nullable.
 */
package com.talvotra.network.model.callupdate

data class CallLogUpdateResponse(
    val data: String? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)
