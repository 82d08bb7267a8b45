/*
 * Converts the single required maintenance argument between a typed object and a Bundle or
 * SavedStateHandle, always using the key "maintenance". The two writers pick Parcelable or
 * Serializable storage by checking Maintenance's class at runtime. The two readers take the same
 * key back and reject a missing entry or a null value with separate messages. That key string must
 * stay identical in all four methods, or a value written by one cannot be read by another.
 */
package ru.telvenex.schoolboy.ui.common.maintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.telvenex.schoolboy.data.network.response.Maintenance

/**
 * As a NavArgs type, it lets the navArgs delegate in the fragment find and call fromBundle.
 */
data class MaintenanceFragmentArgs(
    val maintenance: Maintenance
) : NavArgs {
    /**
     * The suppression covers the cast warning only; the isAssignableFrom check decides at runtime
     * which cast runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Maintenance::class.java)) {
            result.putParcelable("maintenance", this.maintenance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Maintenance::class.java)) {
            result.putSerializable("maintenance", this.maintenance as Serializable)
        } else {
            throw UnsupportedOperationException(Maintenance::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The branch order matches toBundle, so a handle and a bundle built from the same args hold
     * the same kind of entry.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Maintenance::class.java)) {
            result.set("maintenance", this.maintenance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Maintenance::class.java)) {
            result.set("maintenance", this.maintenance as Serializable)
        } else {
            throw UnsupportedOperationException(Maintenance::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceFragmentArgs {
            // Setting the app's class loader before reading lets a custom Parcelable be
            // unmarshalled; without it, reading app classes can fail with ClassNotFoundException.
            bundle.setClassLoader(MaintenanceFragmentArgs::class.java.classLoader)
            val __maintenance : Maintenance?
            if (bundle.containsKey("maintenance")) {
                if (Parcelable::class.java.isAssignableFrom(Maintenance::class.java) ||
                    Serializable::class.java.isAssignableFrom(Maintenance::class.java)) {
                    // If the key holds some other type, this cast throws ClassCastException rather
                    // than IllegalArgumentException.
                    __maintenance = bundle.get("maintenance") as Maintenance?
                } else {
                    throw UnsupportedOperationException(Maintenance::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value counts as an error, just as a missing
                // key does.
                if (__maintenance == null) {
                    throw IllegalArgumentException("Argument \"maintenance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maintenance\" is missing and does not have an android:defaultValue")
            }
            return MaintenanceFragmentArgs(__maintenance)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MaintenanceFragmentArgs {
            val __maintenance : Maintenance?
            if (savedStateHandle.contains("maintenance")) {
                if (Parcelable::class.java.isAssignableFrom(Maintenance::class.java) ||
                    Serializable::class.java.isAssignableFrom(Maintenance::class.java)) {
                    // The value is read directly from the handle; there is no class loader step
                    // here.
                    __maintenance = savedStateHandle.get<Maintenance?>("maintenance")
                } else {
                    throw UnsupportedOperationException(Maintenance::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__maintenance == null) {
                    throw IllegalArgumentException("Argument \"maintenance\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maintenance\" is missing and does not have an android:defaultValue")
            }
            // The null check above lets the nullable local pass as a non-null constructor
            // argument.
            return MaintenanceFragmentArgs(__maintenance)
        }
    }
}
