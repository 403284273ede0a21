/*
 * Holds a numeric status, a map of string data and a message.
 */
package com.talvotra.network.model.forward

data class ForwardResponse(val status :Long,
                           val data :HashMap<String, String>,
                           val message :String)
