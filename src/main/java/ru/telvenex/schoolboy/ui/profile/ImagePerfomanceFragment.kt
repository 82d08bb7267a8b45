/*
 * Shows the image passed as an argument and takes the cropped region from the image view. It masks
 * that region to a circle, writes it as a PNG to app-private storage and passes the file to the
 * view model for upload. The screen goes back on cancel, on a missing image, or when the view
 * model's send state reports true.
 */
package ru.telvenex.schoolboy.ui.profile

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentImagePerformanceBinding
import ru.telvenex.schoolboy.di.getBitMapImage
import ru.telvenex.schoolboy.ui.common.extention.showSnackError
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ImagePerfomanceFragment : Fragment(R.layout.fragment_image_performance) {

    private val binding: FragmentImagePerformanceBinding by viewBinding(FragmentImagePerformanceBinding::bind)

    /**
     * The custom factory resolves the requested ViewModel class from the app activity and profile
     * Toothpick scopes, so its dependencies come from them.
     */
    private val viewModel: ImagePerfomanceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope =
                    Toothpick.openScopes("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
                        .also {
                            if (!Toothpick.isScopeOpen(it)) {
                                it.closeOnViewModelCleared(this@ImagePerfomanceFragment)
                            }
                        }
                return scope.getInstance(modelClass)
            }
        }
    }

    private val args: ImagePerfomanceFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.apply {
            // With no image there is nothing to edit, so the screen is left at once; the listeners
            // below are still attached.
            if (args.image == null) {
                activity?.onBackPressed()
            } else {
                val bitmap = context?.let {
                    // copy yields a mutable ARGB_8888 bitmap; if the context is gone or the image
                    // yields null, the view receives null.
                    args.image!!.getBitMapImage(it)?.copy(Bitmap.Config.ARGB_8888, true)
                }
                Image.setImageBitmap(
                    bitmap?.resize(
                        1136, 1136
                    )
                )
            }
            SavingPicture.setOnClickListener {
                binding.progressBar.visibility = View.VISIBLE
                // The progress bar is hidden only when sendState reports true.
                val croppedImageBitmap = Image.getCroppedImage()?.getCircularBitmap()
                val red = bitmapToFile(croppedImageBitmap).path
                // bitmapToFile builds its Uri from a plain absolute path, so its path is that file
                // path again.
                red?.let { File(it) }?.let { viewModel.bitMapSaveToServer(it) }
            }
            DontSavePicture.setOnClickListener {
                activity?.onBackPressed()
            }
            // Any value other than true, including null, shows the generic error snackbar.
            viewModel.sendState.observe(viewLifecycleOwner) {
                if (it == true) {
                    binding.progressBar.visibility = View.GONE
                    activity?.onBackPressed()
                } else {
                    requireActivity().showSnackError(getString(R.string.common_something_went_wrong))
                }
            }
        }
    }

    /**
     * SRC_IN keeps source pixels only where the circle is opaque, so the rest of the new bitmap
     * stays transparent. The circle is centred at (r, r) with r half the larger side: for 800x600
     * the centre is (400, 400) and the radius is 400.
     */
    private fun Bitmap.getCircularBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
        val antiAliasPaint = Paint().apply { isAntiAlias = true }
        val strokeWidth = width.coerceAtLeast(height) / 2f
        val src = Rect(0, 0, width, height)
        val maskBitmap = Bitmap.createBitmap(width, height, config)
        val newSrcPaint = Paint(antiAliasPaint).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        // Draw a circle first, then keep only the part of the source inside it
        Canvas(maskBitmap).apply {
            drawCircle(strokeWidth, strokeWidth, strokeWidth, antiAliasPaint)
            drawBitmap(this@getCircularBitmap, src, src, newSrcPaint)
        }
        return maskBitmap
    }

    /**
     * A random UUID name keeps successive saves from overwriting each other. PNG ignores the
     * quality value. A null bitmap leaves an empty file. An IOException is only printed, and the
     * Uri is returned either way.
     */
    private fun bitmapToFile(bitmap: Bitmap?): Uri {
        val wrapper = ContextWrapper(requireContext())
        var file: File? = wrapper.getDir("Images", Context.MODE_PRIVATE)
        file = File(file, UUID.randomUUID().toString() + ".png")


        try {
            var stream: OutputStream? = null
            stream = FileOutputStream(file)
            // The scaled copy is not used; the original bitmap is written
            bitmap?.let {
                Bitmap.createScaledBitmap(
                    it, 1000, 1000, true
                )
            }
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Uri.parse(file.absolutePath)

    }

    /**
     * Fits within maxWidth x maxHeight while keeping the aspect ratio. With 1136x1136, a 2000x1000
     * bitmap (ratio 2.0) gets height 1136 / 2 = 568 and width 1136. A 1000x2000 bitmap (ratio 0.5)
     * gets width 568. Smaller images are scaled up the same way, and non-positive limits return
     * the bitmap unchanged.
     */
    private fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
        if (maxHeight > 0 && maxWidth > 0) {
            val width = this.width
            val height = this.height
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

            var finalWidth = maxWidth
            var finalHeight = maxHeight
            if (ratioMax > ratioBitmap) {
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
        } else {
            return this
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            title = context.getString(R.string.addingPhoto)
        }
    }
}
