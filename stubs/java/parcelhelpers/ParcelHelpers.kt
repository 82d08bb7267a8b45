// Stand-in for the VK DTOs' parcel helpers parcelhelpers (not served here): write a presence flag followed by an int, or by a list's size (the caller then writes the elements).
package parcelhelpers

import android.os.Parcel

object ParcelWriteHelper {
    fun writeFlaggedInt(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}

object ParcelListWriter {
    /** Returns an iterator over the elements, which the caller writes after the size. */
    fun <T> writeFlagAndSize(dest: Parcel, flag: Int, list: List<T>): Iterator<T> {
        dest.writeInt(flag)
        dest.writeInt(list.size)
        return list.iterator()
    }
}
