/*
 * One named link entry whose date is kept as plain String.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class Url(
    val date: String,
    val name: String,
    val url: String
)
