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

    /** A StreamParcelable whose Parcelable side is the serializer's. */
    abstract class StreamParcelableAdapter : StreamParcelable

    interface Creator<T> : Parcelable.Creator<T> {
        fun createFromSerializer(s: Serializer): T

        override fun createFromParcel(source: Parcel): T = createFromSerializer(get(source))
    }

    abstract fun writeInt(value: Int)

    abstract fun readInt(): Int

    abstract fun writeLong(value: Long)

    abstract fun readLong(): Long

    abstract fun writeBoolean(value: Boolean)

    abstract fun readBoolean(): Boolean

    abstract fun writeString(value: String?)

    abstract fun readString(): String?

    abstract fun writeParcelable(value: Parcelable?)

    abstract fun <T : Parcelable> readParcelable(classLoader: ClassLoader?): T?

    fun writeIntOpt(value: Int?) {
        writeBoolean(value != null)
        if (value != null) writeInt(value)
    }

    fun readIntOpt(): Int? = if (readBoolean()) readInt() else null

    fun <T : Parcelable> writeParcelableList(list: List<T>?) {
        if (list == null) {
            writeInt(-1)
        } else {
            writeInt(list.size)
            list.forEach { writeParcelable(it) }
        }
    }

    /** The list written by writeParcelableList; a null list reads back empty. */
    fun <T : Parcelable> readParcelableList(classLoader: ClassLoader?): ArrayList<T> {
        val size = readInt()
        val list = ArrayList<T>(maxOf(size, 0))
        repeat(size) { readParcelable<T>(classLoader)?.let(list::add) }
        return list
    }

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
        override fun writeLong(value: Long) = parcel.writeLong(value)
        override fun readLong(): Long = parcel.readLong()
        override fun writeBoolean(value: Boolean) = parcel.writeInt(if (value) 1 else 0)
        override fun readBoolean(): Boolean = parcel.readInt() != 0
        override fun writeString(value: String?) = parcel.writeString(value)
        override fun readString(): String? = parcel.readString()
        override fun writeParcelable(value: Parcelable?) = parcel.writeParcelable(value, 0)

        @Suppress("DEPRECATION")
        override fun <T : Parcelable> readParcelable(classLoader: ClassLoader?): T? = parcel.readParcelable(classLoader)
    }

    /**
     * Over a data stream a Parcelable goes as the length and bytes of a Parcel that holds it.
     */
    private class DataSerializer(private val input: DataInput?, private val output: DataOutput?) : Serializer() {
        override fun writeInt(value: Int) = output!!.writeInt(value)
        override fun readInt(): Int = input!!.readInt()
        override fun writeLong(value: Long) = output!!.writeLong(value)
        override fun readLong(): Long = input!!.readLong()
        override fun writeBoolean(value: Boolean) = output!!.writeBoolean(value)
        override fun readBoolean(): Boolean = input!!.readBoolean()

        override fun writeString(value: String?) {
            output!!.writeBoolean(value != null)
            if (value != null) output.writeUTF(value)
        }

        override fun readString(): String? = if (input!!.readBoolean()) input.readUTF() else null

        override fun writeParcelable(value: Parcelable?) {
            val parcel = Parcel.obtain()
            try {
                parcel.writeParcelable(value, 0)
                val bytes = parcel.marshall()
                output!!.writeInt(bytes.size)
                output.write(bytes)
            } finally {
                parcel.recycle()
            }
        }

        @Suppress("DEPRECATION")
        override fun <T : Parcelable> readParcelable(classLoader: ClassLoader?): T? {
            val bytes = ByteArray(input!!.readInt())
            input.readFully(bytes)
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                return parcel.readParcelable(classLoader)
            } finally {
                parcel.recycle()
            }
        }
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
