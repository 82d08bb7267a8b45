// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated): called members only.
package com.vk.api.generated

import android.os.Parcel
import android.os.Parcelable

/** Base of the stand-in DTOs that carry no fields here: nothing is written to a Parcel. */
abstract class FieldlessDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}

/** The creator of a FieldlessDto: every read makes a new one. */
inline fun <reified T> fieldlessCreator(crossinline make: () -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = make()

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
