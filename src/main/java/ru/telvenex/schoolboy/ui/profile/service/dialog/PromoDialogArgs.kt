/*
 * Holds the single optional navigation argument responsePromo and converts it to and from a Bundle
 * or a SavedStateHandle under that same key. A value written by toBundle or toSavedStateHandle
 * therefore reads back unchanged through the matching factory.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PromoDialogArgs(
  val responsePromo: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("responsePromo", this.responsePromo)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("responsePromo", this.responsePromo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PromoDialogArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(PromoDialogArgs::class.java.classLoader)
      val __responsePromo : String?
      if (bundle.containsKey("responsePromo")) {
        __responsePromo = bundle.getString("responsePromo")
      } else {
        __responsePromo = null
      }
      return PromoDialogArgs(__responsePromo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoDialogArgs {
      val __responsePromo : String?
      if (savedStateHandle.contains("responsePromo")) {
        __responsePromo = savedStateHandle["responsePromo"]
      } else {
        __responsePromo = null
      }
      return PromoDialogArgs(__responsePromo)
    }
  }
}
