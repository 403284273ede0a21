/*
 * Wraps a list of ForwardRequest items so they are sent as one request body.
 */
package com.talvotra.network.model.forward

import com.talvotra.models.ForwardRequest

data class ForwardRequestModel(val medias :List<ForwardRequest>)
