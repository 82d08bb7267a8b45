/*
 * Serializes StreamParcelable values through one reusable okio Buffer, which a reading and a
 * writing Serializer both wrap. Copying writes a value and reads it straight back, conversion to
 * ByteString writes and then drains the bytes, and the reverse writes the bytes and reads a value.
 * Each public call clears the buffer in finally and turns any exception into null, so leftovers
 * never reach the next call; there is no locking around the shared buffer. The private DataInput
 * and DataOutput define the format: booleans and chars as 4-byte ints, floats and doubles as raw
 * bits, strings as an 8-byte UTF-8 length then the bytes.
 */
package com.vk.core.serialize

import java.io.DataInput
import java.io.DataOutput
import okio.Buffer
import okio.ByteString

class StreamParcelableBuffer {
    private val buffer = Buffer()
    private val input = Serializer.get(BufferDataInput(buffer))
    private val output = Serializer.get(BufferDataOutput(buffer))

    @Suppress("UNCHECKED_CAST")
    fun <T : Serializer.StreamParcelable> copy(value: T?): T? = try {
        value?.let {
            output.writeStreamParcelable(value)
            // Reads with the value's own runtime class loader; the unchecked cast relies on the
            // bytes being the value just written.
            input.readStreamParcelable(value::class.java.classLoader) as T
        }
    } catch (e: Exception) {
        null
    } finally {
        buffer.clear()
    }


    fun <T : Serializer.StreamParcelable> toByteString(value: T?): ByteString? = try {
        value?.let {
            output.writeStreamParcelable(value)
            // Drains every byte from the buffer, so the clear in finally has nothing left to drop
            // here.
            buffer.readByteString()
        }
    } catch (e: Exception) {
        null
    } finally {
        buffer.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Serializer.StreamParcelable> fromByteString(bytes: ByteString, classLoader: ClassLoader): T? = try {
        // The bytes must follow the format toByteString produces; any unread tail is discarded by
        // the clear below.
        buffer.write(bytes)
        input.readStreamParcelable(classLoader) as T
    } catch (e: Exception) {
        null
    } finally {
        buffer.clear()
    }

    /**
     * Reads exactly what BufferDataOutput writes; unsupported methods throw, and the public
     * callers turn that into null.
     */
    private class BufferDataInput(private val buffer: Buffer) : DataInput {

        override fun readFully(b: ByteArray?) {
            if (b != null) {
                // Fills the whole array or throws EOFException when fewer bytes remain; a null
                // array reads nothing.
                buffer.readFully(b)
            }
        }

        override fun readFully(b: ByteArray?, off: Int, len: Int) {
            throw UnsupportedOperationException()
        }

        override fun skipBytes(n: Int): Int {
            throw UnsupportedOperationException()
        }

        override fun readBoolean(): Boolean {
            // Any nonzero int is true, matching writeBoolean's 1 or 0.
            return buffer.readInt() != 0
        }

        override fun readByte(): Byte {
            return buffer.readByte()
        }

        override fun readUnsignedByte(): Int {
            throw UnsupportedOperationException()
        }

        override fun readShort(): Short {
            throw UnsupportedOperationException()
        }

        override fun readUnsignedShort(): Int {
            throw UnsupportedOperationException()
        }

        override fun readChar(): Char {
            // Truncates the 4-byte int to its low 16 bits.
            return buffer.readInt().toChar()
        }

        override fun readInt(): Int {
            return buffer.readInt()
        }

        override fun readLong(): Long {
            return buffer.readLong()
        }

        override fun readFloat(): Float {
            return Float.fromBits(buffer.readInt())
        }

        override fun readDouble(): Double {
            return Double.fromBits(buffer.readLong())
        }

        override fun readLine(): String? {
            throw UnsupportedOperationException()
        }

        override fun readUTF(): String {
            // The 8-byte prefix is the UTF-8 byte count from writeUTF, not a char count.
            val length = buffer.readLong()
            return buffer.readUtf8(length)
        }
    }

    private class BufferDataOutput(private val buffer: Buffer) : DataOutput {

        override fun write(b: Int) {
            throw UnsupportedOperationException()
        }

        override fun write(b: ByteArray?) {
            if (b != null) {
                buffer.write(b)
            }
        }

        override fun write(b: ByteArray?, off: Int, len: Int) {
            throw UnsupportedOperationException()
        }

        override fun writeBoolean(v: Boolean) {
            buffer.writeInt(if (v) 1 else 0)
        }

        override fun writeByte(v: Int) {
            buffer.writeByte(v)
        }

        override fun writeShort(v: Int) {
            throw UnsupportedOperationException()
        }

        override fun writeChar(v: Int) {
            buffer.writeInt(v)
        }

        override fun writeInt(v: Int) {
            buffer.writeInt(v)
        }

        override fun writeLong(v: Long) {
            buffer.writeLong(v)
        }

        override fun writeFloat(v: Float) {
            buffer.writeInt(v.toBits())
        }

        override fun writeDouble(v: Double) {
            buffer.writeLong(v.toBits())
        }

        override fun writeBytes(s: String?) {
            throw UnsupportedOperationException()
        }

        override fun writeChars(s: String?) {
            throw UnsupportedOperationException()
        }

        /**
         * Counts UTF-8 bytes beyond one per char, from start on: 0x80 to 0x7FF adds 1, other chars
         * add 2, and a valid surrogate pair adds 2 while skipping its low half, giving 4 bytes for
         * two chars.
         */
        private fun encodedLengthGeneral(sequence: CharSequence, start: Int): Int {
            val utf16Length = sequence.length
            var utf8Length = 0
            var i = start
            while (i < utf16Length) {
                val c = sequence[i]
                if (c < '\u0800') {
                    // (127 - c) shifted right unsigned by 31 is 1 exactly when c is 0x80 or more,
                    // since the difference is then negative.
                    utf8Length += 127 - c.toInt() ushr 31 // will return either 0 or 1
                } else {
                    utf8Length += 2
                    if (c in '\ud800'..'\udfff') {
                        val cp = Character.codePointAt(sequence, i)
                        if (cp < 1 shl 16) {
                            // A lone surrogate makes codePointAt return the surrogate itself,
                            // below 0x10000, so it is rejected.
                            throw IllegalArgumentException(unpairedSurrogateMsg(i))
                        }
                        i++
                    }
                }
                i++
            }
            return utf8Length
        }

        private fun unpairedSurrogateMsg(i: Int): String = "Unpaired surrogate at index $i"

        private fun encodedUtf8Length(sequence: CharSequence): Long {
            var i = 0
            val utf16Length = sequence.length.toLong()
            // Starts at one byte per char, then adds the extras; e.g. "aé€" is 3 + 0 + 1 + 2 = 6.
            var utf8Length = utf16Length
            // This loop optimizes for pure ASCII.
            while (i < utf16Length) {
                val c = sequence[i]
                if (c >= '\u0080') {
                    break
                }
                i++
            }

            // This loop optimizes for chars less than 0x800.
            while (i < utf16Length) {
                val c = sequence[i]
                if (c < '\u0800') {
                    utf8Length += 127 - c.toInt() ushr 31 // will return either 0 or 1
                } else {
                    // From the first char at 0x800 or above, the general counter handles the rest
                    // of the string, hence the break.
                    utf8Length += encodedLengthGeneral(sequence, i).toLong()
                    break
                }
                i++
            }
            if (utf8Length < utf16Length) {
                // Safeguard against underestimation (i.e. overflow).
                throw IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L shl 32))
                )
            }
            return utf8Length
        }

        override fun writeUTF(s: String) {
            // Writes the 8-byte byte count first so readUTF knows how many UTF-8 bytes follow.
            buffer.writeLong(encodedUtf8Length(s))
            buffer.writeUtf8(s)
        }
    }
}
