/*
 * Carries the optional codeError navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the "codeError" key. A source without that key gives null, the same as
 * the constructor default, so an absent argument and an explicit null read back alike.
 */
package ru.telvenex.schoolboy.ui.common.errorPlaceholderScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ErrorPlaceholderFragmentArgs(
  val codeError: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("codeError", this.codeError)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("codeError", this.codeError)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorPlaceholderFragmentArgs {
      // Setting the class loader first lets the bundle unparcel its contents with this app's
      // classes.
      bundle.classLoader = ErrorPlaceholderFragmentArgs::class.java.classLoader
      val __codeError : String?
      if (bundle.containsKey("codeError")) {
        __codeError = bundle.getString("codeError")
      } else {
        __codeError = null
      }
      return ErrorPlaceholderFragmentArgs(__codeError)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorPlaceholderFragmentArgs {
      val __codeError : String?
      if (savedStateHandle.contains("codeError")) {
        __codeError = savedStateHandle["codeError"]
      } else {
        __codeError = null
      }
      return ErrorPlaceholderFragmentArgs(__codeError)
    }
  }
}
