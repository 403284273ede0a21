/*
 * Holds the list of Package entries plus one Timings block for the whole response.
 */
package com.melmetra.fittr.consultant_package.model

import com.google.gson.annotations.SerializedName

data class PackagesModel(
    @SerializedName("packages")
    val packages: List<Package>,
    @SerializedName("timings")
    val timings: Timings
)
