/*
 * Carries the calculator dialog's two arguments, a mark string and an item count, between a Bundle
 * or a SavedStateHandle and a typed object. toBundle and toSavedStateHandle write both values
 * under the keys "currentMark" and "countItems". fromBundle and fromSavedStateHandle read them
 * back under the same keys, so all four methods must keep those key strings in step. Reading
 * throws IllegalArgumentException when either key is missing or currentMark holds null, because
 * neither argument has a default.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CalculatorDialogFragmentArgs(
        val currentMark : String,
        val countItems : Int
) : NavArgs {
    /**
     * Writes both fields under the keys that fromBundle reads, so a bundle round trip gives back
     * an equal object.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("currentMark", this.currentMark)
        result.putInt("countItems", this.countItems)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("currentMark", this.currentMark)
        result.set("countItems", this.countItems)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalculatorDialogFragmentArgs {
            // The class loader is set before any read so the bundle unpacks its values with this
            // app's classes.
            bundle.classLoader = CalculatorDialogFragmentArgs::class.java.classLoader
            val __currentMark : String?
            if (bundle.containsKey("currentMark")) {
                __currentMark = bundle.getString("currentMark")
                if (__currentMark == null) {
                    throw IllegalArgumentException("Argument \"currentMark\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentMark\" is missing and does not have an android:defaultValue")
            }
            val __countItems : Int
            // The key is checked first because getInt alone returns 0 for a missing key, which
            // would look the same as a real count of zero.
            if (bundle.containsKey("countItems")) {
                __countItems = bundle.getInt("countItems")
            } else {
                throw IllegalArgumentException("Required argument \"countItems\" is missing and does not have an android:defaultValue")
            }
            return CalculatorDialogFragmentArgs(__currentMark, __countItems)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalculatorDialogFragmentArgs {
            val __currentMark : String?
            if (savedStateHandle.contains("currentMark")) {
                // The value is read as String? so that a stored null reaches the check below
                // instead of being passed on.
                __currentMark = savedStateHandle["currentMark"]
                if (__currentMark == null) {
                    throw IllegalArgumentException("Argument \"currentMark\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentMark\" is missing and does not have an android:defaultValue")
            }
            // Unlike the bundle path, the handle can hold a null Int, so countItems gets its own
            // null check here.
            val __countItems : Int?
            if (savedStateHandle.contains("countItems")) {
                __countItems = savedStateHandle["countItems"]
                if (__countItems == null) {
                    throw IllegalArgumentException("Argument \"countItems\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countItems\" is missing and does not have an android:defaultValue")
            }
            // Both nullable locals smart-cast to non-null here, because every missing or null case
            // has already thrown.
            return CalculatorDialogFragmentArgs(__currentMark, __countItems)
        }
    }
}
