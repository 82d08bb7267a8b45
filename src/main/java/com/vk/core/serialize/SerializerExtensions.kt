/*
 * Small helpers for reading, creating and copying StreamParcelable data through Serializer; the
 * copy goes through a pooled Parcel that is recycled in finally even when the read throws.
 */
@file:JvmName("SerializerKt")

package com.vk.core.serialize

import android.os.Parcel
import java.util.ArrayList

fun Serializer.readNonNullStringList(): List<String> {
    // A null list yields an empty ArrayList, and null entries are dropped.
    return createStringArrayList()?.filterNotNull()?.toMutableList()
        ?: ArrayList()
}

inline fun <reified T : Serializer.StreamParcelable> createSerializer(
    crossinline createFromSerializer: (Serializer) -> T
) = object : Serializer.Creator<T> {
    override fun createFromSerializer(s: Serializer): T = createFromSerializer(s)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

fun <T> requireField(field: String, value: T?): T {
    return value ?: throw IllegalArgumentException("Deserialized value for field $field cannot be null")
}

inline fun <reified T : Serializer.StreamParcelable> T.copyWithSerialization(): T {
    val parcel = Parcel.obtain()
    try {
        with(Serializer.get(parcel)) {
            writeStreamParcelable(this@copyWithSerialization)
            // Rewinds to the start so the read sees the bytes just written; the !! throw if T has
            // no class loader or the read yields null.
            parcel.setDataPosition(0)
            return this.readStreamParcelable(T::class.java.classLoader!!)!! as T
        }
    } finally {
        parcel.recycle()
    }
}
