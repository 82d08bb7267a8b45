/*
 * Turns a laid-out view into a bitmap, saves it as a PNG file and offers that file to other apps
 * through a FileProvider URI in a share chooser. The methods run in that order, because sharing
 * reads the file that saving produced.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import ru.telvenex.schoolboy.R

class BitmapShare {

    fun getBitmapFromView(view: View): Bitmap {
        // If the view has not been laid out, its width or height is zero and createBitmap throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * A null bitmap still creates an empty file. Errors are printed and not rethrown, so the
     * caller goes on to share whatever was written.
     */
    fun saveBitmapFile(bitmap: Bitmap?, file: File) {
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
        }
    }

    fun shareBitmapFile(file: File, context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = context.getString(R.string.path_image)
            // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
            // matches a declared provider whose paths cover the file.
            val uri = FileProvider.getUriForFile(
                context,
                context.getString(R.string.app_provider, "ru.telvenex.schoolboy"),
                file
            )
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without having any access to the file
            // itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(intent, SHARE_IMAGE))
    }

    companion object {
        private const val SHARE_IMAGE = "SHARE_IMAGE"
    }
}
