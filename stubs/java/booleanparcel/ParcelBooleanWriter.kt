// Stand-in for the VK DTOs' parcel helper booleanparcel (not served here): writes a presence flag and a boolean as two ints.
package booleanparcel

import android.os.Parcel

object ParcelBooleanWriter {
    fun writeFlaggedBoolean(dest: Parcel, flag: Int, value: Boolean) {
        dest.writeInt(flag)
        dest.writeInt(if (value) 1 else 0)
    }
}
