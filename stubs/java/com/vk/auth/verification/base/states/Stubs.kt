// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.base.states): called members only.
package com.vk.auth.verification.base.states

import android.os.Parcel
import android.os.Parcelable

/** What a code check screen waits for, and how many digits the code has. */
abstract class BaseCodeState : Parcelable {
    open val digitsCount: Int get() = 0
}

/**
 * The code-wait states of the check screens: how the code was sent, when (time) and after how
 * long (delay, ms) it may be asked for again.
 */
sealed class CodeState(
    val time: Long,
    val delay: Long,
    override val digitsCount: Int,
) : BaseCodeState() {
    private var previous: CodeState? = null

    /** The state the screen was in before this one. */
    fun prev(): CodeState? = previous

    fun withPrev(prev: CodeState?): CodeState = apply { previous = prev }

    private var nextState: CodeState? = null

    /** The state the screen goes to when this one's code does not come. */
    fun next(): CodeState? = nextState

    fun setNext(next: CodeState) {
        nextState = next
    }

    /** True once the delay has passed and the code may be sent again. */
    fun canResend(now: Long = System.currentTimeMillis()): Boolean = now >= time + delay

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        dest.writeLong(time)
        dest.writeLong(delay)
        dest.writeInt(digitsCount)
    }

    class SmsWait(time: Long = System.currentTimeMillis(), delay: Long = DEFAULT_DELAY, codeLength: Int = DEFAULT_LENGTH) :
        CodeState(time, delay, codeLength)

    class CallResetWait(time: Long, delay: Long, codeLength: Int = DEFAULT_LENGTH) : CodeState(time, delay, codeLength)

    class CallResetWithPhoneWait(time: Long, delay: Long, codeLength: Int, val callerPhoneMask: String) :
        CodeState(time, delay, codeLength)

    class VoiceCallWait(time: Long, delay: Long, codeLength: Int = DEFAULT_LENGTH) : CodeState(time, delay, codeLength)

    class AppWait(time: Long = System.currentTimeMillis(), delay: Long = DEFAULT_DELAY, codeLength: Int = DEFAULT_LENGTH) :
        CodeState(time, delay, codeLength)

    class PushWait(time: Long = System.currentTimeMillis(), delay: Long = DEFAULT_DELAY, codeLength: Int = DEFAULT_LENGTH) :
        CodeState(time, delay, codeLength)

    class EmailWait(
        time: Long = System.currentTimeMillis(),
        delay: Long = DEFAULT_DELAY,
        codeLength: Int = DEFAULT_LENGTH,
        val emailMask: String? = null,
    ) : CodeState(time, delay, codeLength)

    class CheckAccess(time: Long = System.currentTimeMillis(), delay: Long = DEFAULT_DELAY) :
        CodeState(time, delay, DEFAULT_LENGTH)

    class NotReceive(time: Long) : CodeState(time, 0L, DEFAULT_LENGTH)

    /** [isUniqueFactor]: the passkey is the account's only way in. */
    class Passkey(val canResend: Boolean, val isUniqueFactor: Boolean = false) : CodeState(System.currentTimeMillis(), 0L, DEFAULT_LENGTH)

    companion object {
        const val DEFAULT_DELAY = 60_000L
        const val DEFAULT_LENGTH = 6

        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeState> {
            override fun createFromParcel(source: Parcel): CodeState {
                val name = source.readString()
                val time = source.readLong()
                val delay = source.readLong()
                val length = source.readInt()
                return when (name) {
                    CallResetWait::class.java.name -> CallResetWait(time, delay, length)
                    AppWait::class.java.name -> AppWait(time, delay, length)
                    PushWait::class.java.name -> PushWait(time, delay, length)
                    EmailWait::class.java.name -> EmailWait(time, delay, length)
                    CheckAccess::class.java.name -> CheckAccess(time, delay)
                    NotReceive::class.java.name -> NotReceive(time)
                    else -> SmsWait(time, delay, length)
                }
            }

            override fun newArray(size: Int): Array<CodeState?> = arrayOfNulls(size)
        }
    }
}
