// Stand-in for VK SDK classes not in the tree (package com.vk.core.serialize): called members only.
package com.vk.core.serialize

import android.os.Parcel
import android.os.Parcelable
import java.io.DataInput
import java.io.DataOutput

/**
 * Writes and reads values in one order over a Parcel or a data stream; a StreamParcelable is
 * written as its class name followed by its own fields, and read back through its CREATOR.
 */
abstract class Serializer {

    interface StreamParcelable : Parcelable {
        fun serializeTo(s: Serializer)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = serializeTo(get(dest))
    }

    /** A StreamParcelable base class: written to a Parcel through serializeTo. */
    abstract class StreamParcelableAdapter : StreamParcelable

    interface Creator<T> : Parcelable.Creator<T> {
        fun createFromSerializer(s: Serializer): T

        override fun createFromParcel(source: Parcel): T = createFromSerializer(get(source))
    }

    abstract fun writeInt(value: Int)

    abstract fun readInt(): Int

    abstract fun writeString(value: String?)

    abstract fun readString(): String?

    fun writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

    fun readBoolean(): Boolean = readInt() != 0

    fun writeLong(value: Long) = writeString(value.toString())

    fun readLong(): Long = readString()!!.toLong()

    fun createStringArrayList(): ArrayList<String?>? {
        val size = readInt()
        if (size < 0) return null
        val list = ArrayList<String?>(size)
        repeat(size) { list.add(readString()) }
        return list
    }

    fun writeStreamParcelable(value: StreamParcelable?) {
        if (value == null) {
            writeString(null)
        } else {
            writeString(value.javaClass.name)
            value.serializeTo(this)
        }
    }

    fun readStreamParcelable(classLoader: ClassLoader?): StreamParcelable? {
        val className = readString() ?: return null
        val creator = Class.forName(className, true, classLoader).getField("CREATOR").get(null) as Creator<*>
        return creator.createFromSerializer(this) as StreamParcelable
    }

    private class ParcelSerializer(private val parcel: Parcel) : Serializer() {
        override fun writeInt(value: Int) = parcel.writeInt(value)
        override fun readInt(): Int = parcel.readInt()
        override fun writeString(value: String?) = parcel.writeString(value)
        override fun readString(): String? = parcel.readString()
    }

    private class DataSerializer(private val input: DataInput?, private val output: DataOutput?) : Serializer() {
        override fun writeInt(value: Int) = output!!.writeInt(value)
        override fun readInt(): Int = input!!.readInt()

        override fun writeString(value: String?) {
            output!!.writeBoolean(value != null)
            if (value != null) output.writeUTF(value)
        }

        override fun readString(): String? = if (input!!.readBoolean()) input.readUTF() else null
    }

    companion object {
        @JvmStatic
        fun get(parcel: Parcel): Serializer = ParcelSerializer(parcel)

        @JvmStatic
        fun get(input: DataInput): Serializer = DataSerializer(input, null)

        @JvmStatic
        fun get(output: DataOutput): Serializer = DataSerializer(null, output)
    }
}
