/*
 * Carries a list of Package objects across a Parcel, so the whole list can travel in an Intent or
 * Bundle.
 */
package com.melmetra.fittr.consultant.model.pt

import android.os.Parcel
import android.os.Parcelable

data class PTPackages(var packages: List<Package>) : Parcelable {

    /**
     * Rebuilds the list with readList, using the class loader of Package so that the elements
     * written by writeList can be recreated.
     */
    constructor(source: Parcel) : this(mutableListOf<Package>().apply { source.readList(this, Package::class.java.classLoader) })

    override fun writeToParcel(dest: Parcel, _flags: Int) {
        dest.writeList(packages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PTPackages> = object : Parcelable.Creator<PTPackages> {
            override fun createFromParcel(source: Parcel): PTPackages {
                return PTPackages(source)
            }

            override fun newArray(size: Int): Array<PTPackages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
