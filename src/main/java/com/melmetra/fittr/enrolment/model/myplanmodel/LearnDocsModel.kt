/*
 * Pairs a message with a list of Url entries, possibly empty.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class LearnDocsModel(
    val message: String,
    val urls: List<Url>
)
