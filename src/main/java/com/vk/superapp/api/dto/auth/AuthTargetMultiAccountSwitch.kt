/*
 * Represents which multi-account auth flow is targeted: no target, adding an account, adding one
 * after a settings logout, restoring a session, or one of four switch sources. Each variant is
 * Parcelable. The singletons write a single int 1, and on reading they consume that int and return
 * the same object. Add and AddSettingsLogout store their isOnboarding flag as 1 or 0. Every
 * variant exposes a static CREATOR field that Android finds by reflection, and isMultiAccount is
 * true for all variants except None.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the interface is sealed, every implementation is one of the nested variants below, so a
 * when over it can be exhaustive without an else branch.
 */
sealed interface AuthTargetMultiAccountSwitch : Parcelable {

    /**
     * No multi-account target
     */
    object None : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int so each variant puts exactly one int in the parcel, and
            // createFromParcel reads it back to keep the read position in step.
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // The value is discarded, but reading it moves the parcel past the int that
                // writeToParcel wrote. Skipping the read would misalign whatever is read next.
                parcel.readInt()
                // Returns the singleton rather than a new instance, so == and === comparisons
                // against None still hold after unparceling.
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    /**
     * Add a new account and log in
     * @param isOnboarding true if the method has been used from the onboarding screen
     */
    class Add(
        val isOnboarding: Boolean
    ) : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flag is stored as an int: true becomes 1 and false becomes 0.
            out.writeInt(if (isOnboarding) 1 else 0)
        }

        @Suppress("UNUSED")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Add> = object : Parcelable.Creator<Add> {
                override fun createFromParcel(parcel: Parcel): Add {
                    // Any non-zero int reads as true, so a parcel written by Add(true) holds 1 and
                    // restores Add(true), while 0 restores Add(false).
                    return Add(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Add a new account after logging out via settings
     * @param isOnboarding true if the method has been used from the onboarding screen
     */
    class AddSettingsLogout(
        val isOnboarding: Boolean
    ) : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isOnboarding) 1 else 0)
        }

        @Suppress("UNUSED")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddSettingsLogout> =
                object : Parcelable.Creator<AddSettingsLogout> {
                    override fun createFromParcel(parcel: Parcel): AddSettingsLogout {
                        // Uses the same 1/0 decoding as Add; the two classes share a parcel layout
                        // but each needs its own CREATOR so the right type is rebuilt.
                        return AddSettingsLogout(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<AddSettingsLogout?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Restore a previously saved session
     */
    object Restore : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Restore> = object : Parcelable.Creator<Restore> {
            override fun createFromParcel(parcel: Parcel): Restore {
                parcel.readInt()
                return Restore
            }

            override fun newArray(size: Int): Array<Restore?> = arrayOfNulls(size)
        }
    }

    /**
     * Switch to one of the sessions already saved on the device, from an unknown source
     */
    object SwitchUnknown : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchUnknown> =
            object : Parcelable.Creator<SwitchUnknown> {
                override fun createFromParcel(parcel: Parcel): SwitchUnknown {
                    parcel.readInt()
                    return SwitchUnknown
                }

                override fun newArray(size: Int): Array<SwitchUnknown?> = arrayOfNulls(
                    size
                )
            }
    }

    /**
     * Switch after manual selection by user
     */
    object SwitchManual : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchManual> =
            object : Parcelable.Creator<SwitchManual> {
                override fun createFromParcel(parcel: Parcel): SwitchManual {
                    parcel.readInt()
                    return SwitchManual
                }

                override fun newArray(size: Int): Array<SwitchManual?> = arrayOfNulls(size)
            }
    }

    /**
     * Switch via push to another account
     */
    object SwitchPush : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchPush> =
            object : Parcelable.Creator<SwitchPush> {
                override fun createFromParcel(parcel: Parcel): SwitchPush {
                    parcel.readInt()
                    return SwitchPush
                }

                override fun newArray(size: Int): Array<SwitchPush?> = arrayOfNulls(size)
            }
    }

    /**
     * Switch account via logout switcher
     */
    object SwitchLogoutSwitcher : AuthTargetMultiAccountSwitch {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchLogoutSwitcher> =
            object : Parcelable.Creator<SwitchLogoutSwitcher> {
                override fun createFromParcel(parcel: Parcel): SwitchLogoutSwitcher {
                    parcel.readInt()
                    return SwitchLogoutSwitcher
                }

                override fun newArray(size: Int): Array<SwitchLogoutSwitcher?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Only None reports false; for example, Add(false).isMultiAccount and
     * SwitchPush.isMultiAccount are both true.
     */
    val isMultiAccount: Boolean
        get() = this !is None
}
