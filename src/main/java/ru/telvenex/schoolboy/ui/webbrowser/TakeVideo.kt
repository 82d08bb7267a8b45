/*
 * Describes launching a system camera app to record video into the Uri the caller passes, limited
 * to thirty seconds at high quality. The result tells only whether the camera app reported
 * success.
 */
package ru.telvenex.schoolboy.ui.webbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.CamcorderProfile
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

private const val DURATION_VIDEO_SECONDS = 30

class TakeVideo : ActivityResultContract<Uri?, Boolean>() {

    /**
     * Returning null means the camera activity is always launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Uri?,
    ): SynchronousResult<Boolean>? {
        return null
    }

    override fun createIntent(context: Context, input: Uri?): Intent {
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, DURATION_VIDEO_SECONDS)
            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, CamcorderProfile.QUALITY_HIGH)
    }

    /**
     * The returned Intent is ignored; the recording is in the Uri given at launch.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
