/*
 * Reads a string from a Parcel and throws IllegalStateException if it is null.
 */
package app.parcel

import android.os.Parcel

fun Parcel.readNonNullString(name: String): String {
    return checkNotNull(readString())
}
