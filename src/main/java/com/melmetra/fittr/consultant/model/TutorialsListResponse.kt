/*
 * Wraps the tutorials array of a server reply, which Gson maps into a list of TutorialModel.
 */
package com.melmetra.fittr.consultant.model

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.helpandsupport.model.TutorialModel
import java.util.ArrayList

data class TutorialsListResponse(
    @SerializedName("tutorials")
    val tutorials: ArrayList<TutorialModel>
)
