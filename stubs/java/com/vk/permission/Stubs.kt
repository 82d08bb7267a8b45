// Stand-in for VK SDK classes not in the tree (package com.vk.permission): called members only.
package com.vk.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Where a permission request comes from: an activity or a fragment.
 */
internal interface PermissionHost {
    val themeId: Int?

    fun retrieveActivity(): Activity?

    fun retrieveContext(): Context?
}

/**
 * What the rationale dialog shows and which permissions its positive button asks for.
 */
class GdprRationaleDialogFragmentArgs(
    val rationaleMsg: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val requestCode: Int,
    val permissions: Array<String>,
    val themeId: Int? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_MESSAGE, rationaleMsg)
        putString(KEY_POSITIVE, positiveButtonText)
        putString(KEY_NEGATIVE, negativeButtonText)
        putInt(KEY_REQUEST_CODE, requestCode)
        putStringArray(KEY_PERMISSIONS, permissions)
        themeId?.let { putInt(KEY_THEME, it) }
    }

    companion object {
        private const val KEY_MESSAGE = "rationaleMsg"
        private const val KEY_POSITIVE = "positiveButtonText"
        private const val KEY_NEGATIVE = "negativeButtonText"
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_PERMISSIONS = "permissions"
        private const val KEY_THEME = "themeId"

        fun fromBundle(bundle: Bundle) = GdprRationaleDialogFragmentArgs(
            rationaleMsg = bundle.getString(KEY_MESSAGE).orEmpty(),
            positiveButtonText = bundle.getString(KEY_POSITIVE).orEmpty(),
            negativeButtonText = bundle.getString(KEY_NEGATIVE).orEmpty(),
            requestCode = bundle.getInt(KEY_REQUEST_CODE),
            permissions = bundle.getStringArray(KEY_PERMISSIONS) ?: emptyArray(),
            themeId = if (bundle.containsKey(KEY_THEME)) bundle.getInt(KEY_THEME) else null,
        )
    }
}

/**
 * Asks the system for permissions on behalf of an activity or a fragment.
 */
abstract class PermissionHelper {
    abstract fun directRequestPermissions(requestCode: Int, vararg perms: String)

    private class ActivityHelper(private val activity: Activity) : PermissionHelper() {
        override fun directRequestPermissions(requestCode: Int, vararg perms: String) {
            ActivityCompat.requestPermissions(activity, perms, requestCode)
        }
    }

    private class FragmentHelper(private val fragment: Fragment) : PermissionHelper() {
        @Suppress("DEPRECATION")
        override fun directRequestPermissions(requestCode: Int, vararg perms: String) {
            fragment.requestPermissions(perms, requestCode)
        }
    }

    companion object {
        fun newInstance(activity: Activity): PermissionHelper = ActivityHelper(activity)

        fun newInstance(fragment: Fragment): PermissionHelper = FragmentHelper(fragment)

        private const val REQUEST_CODE = 0x5a9

        val requiredLocationPermissions: Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        val locationPermissions: Array<String> = requiredLocationPermissions

        val cameraReadPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

        val storagePermissions: Array<String> =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun allPermissionGranted(context: Context, permissions: Array<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        /**
         * Runs [callback] when all [permissions] are held. Otherwise asks the system for them (when
         * there is an activity to ask from) and tells [onDeniedCallback] which are missing; the
         * caller asks again on the user's next try.
         */
        fun checkAndRequestPermissionsWithCallback(
            activity: Context,
            permissions: Array<String>,
            rationaleMsgId: Int,
            settingsMsgId: Int,
            callback: () -> Unit,
            onDeniedCallback: ((List<String>) -> Unit)? = null,
        ) {
            requestWithCallback(activity, permissions, permissions, callback, onDeniedCallback)
        }

        fun checkAndRequestPermissionsWithCallback(
            activity: Activity,
            permissions: Array<String>,
            requestPermissions: Array<String>,
            messageIds: String,
            callback: () -> Unit,
            onDeniedCallback: (List<String>) -> Unit,
        ) {
            requestWithCallback(activity, permissions, requestPermissions, callback, onDeniedCallback)
        }

        private fun requestWithCallback(
            context: Context,
            permissions: Array<String>,
            requestPermissions: Array<String>,
            callback: () -> Unit,
            onDeniedCallback: ((List<String>) -> Unit)?,
        ) {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                callback()
                return
            }
            (context as? Activity)?.let { ActivityCompat.requestPermissions(it, requestPermissions, REQUEST_CODE) }
            onDeniedCallback?.invoke(missing)
        }
    }
}
