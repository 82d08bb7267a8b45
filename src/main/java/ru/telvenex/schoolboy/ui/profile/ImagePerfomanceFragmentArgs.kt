package ru.telvenex.schoolboy.ui.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of the photo preview: the picked or taken image, under the key "image"
 * that ImageUploadDialogFragmentDirections writes.
 */
data class ImagePerfomanceFragmentArgs(
    val image: Uri?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePerfomanceFragmentArgs {
            bundle.classLoader = ImagePerfomanceFragmentArgs::class.java.classLoader
            val __image : Uri?
            if (bundle.containsKey("image")) {
                // Uri is Parcelable, so the Serializable branch only matters if the type changed.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __image = bundle.get("image") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue")
            }
            return ImagePerfomanceFragmentArgs(__image)
        }
    }
}
