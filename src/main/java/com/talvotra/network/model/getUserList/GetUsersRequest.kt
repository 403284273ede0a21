/*
 * Request body that sends the user IDs under the JSON key user_ids.
 */
package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

data class GetUsersRequest(@SerializedName("user_ids") var userIds: List<String>? = null)
