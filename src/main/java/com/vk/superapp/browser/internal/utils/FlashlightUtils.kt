/*
 * Turns the camera flash on and off as a torch and reports whether it is lit, using the old Camera
 * API wrapped in RxJava. Each public call that changes the flash first asks for camera permission
 * on the main thread. The camera work then runs on one shared single-thread scheduler, so the
 * camera and surfaceTexture fields are read and changed in order. Turning on opens the camera with
 * an offscreen preview texture and sets torch mode. Turning off sets the flash off and releases
 * both.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.vk.permission.PermissionHelper
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.R
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

object FlashlightUtils {
    /**
     * One worker thread means opening, changing and releasing the camera never overlap.
     */
    private val singleScheduler = Schedulers.single()

    private var camera: Camera? = null
    private var surfaceTexture: SurfaceTexture? = null


    enum class EnableFlashlightResult {
        SUCCESS,
        NO_PERMISSIONS
    }

    fun enable(activity: Activity) = enableImpl(activity, true)

    /**
     * With force false and the torch not lit, it returns SUCCESS without asking for permission or
     * touching the camera.
     */
    fun disable(activity: Activity, force: Boolean) = isFlashlightEnabled().flatMap { enabled ->
        if (enabled || force) {
            enableImpl(activity, false)
        } else {
            Single.just(EnableFlashlightResult.SUCCESS)
        }
    }

    fun isFlashlightEnabled(): Single<Boolean> = Single.fromCallable {
        // A null camera gives false through the safe calls.
        camera.isTorchOn()
    }.subscribeOn(singleScheduler)

    fun isAvailable(): Boolean = SuperappBrowserCore.applicationContext
        .packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)


    //region Camera.parameters.flashMode == Torch
    private fun Camera?.isTorchOn(): Boolean = this?.parameters?.flashMode == Camera.Parameters.FLASH_MODE_TORCH

    private fun enableImpl(activity: Activity, turn: Boolean): Single<EnableFlashlightResult> =
        requestPermission(activity).flatMap { granted ->
            if (granted) {
                // SUCCESS is emitted only after setTorch finishes. A thrown exception reaches the
                // subscriber as an error instead.
                setTorchCompletable(turn).andThen(Single.just(EnableFlashlightResult.SUCCESS))
            } else {
                Single.just(EnableFlashlightResult.NO_PERMISSIONS)
            }
        }

    private fun setTorchCompletable(turn: Boolean) = Completable.fromAction {
        setTorch(turn)
    }.subscribeOn(singleScheduler)

    private fun setTorch(turn: Boolean) {
        if (turn) {
            // When the torch is already lit this is skipped, so repeated enable calls keep a
            // single open camera.
            if (camera?.parameters?.flashMode != Camera.Parameters.FLASH_MODE_TORCH) {
                openCamera()
                // If openCamera failed and only logged, camera is still null and the throw fails
                // the Single.
                camera?.run {
                    val param = parameters
                    param?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    parameters = param
                } ?: throw Exception()
            }
        } else {
            // Turning off with no camera held still opens one, so there is something to set to off
            // and release.
            if (camera == null) {
                openCamera()
            }
            camera?.run {
                val param = parameters
                param?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                parameters = param
                stopPreview()
                release()
                // Clearing the fields makes the next enable open a fresh camera and texture.
                camera = null
                surfaceTexture?.release()
                surfaceTexture = null
            } ?: throw Exception()
        }
    }
    //endregion

    //region Flashlight permissions
    private fun requestPermission(activity: Activity): Single<Boolean> = Single.create<Boolean> {
        // Runs on the main thread because the permission request works through the activity.
        requestCameraPermission(activity, it)
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun requestCameraPermission(activity: Activity, emitter: SingleEmitter<Boolean>) {
        if (emitter.isDisposed) return
        // A finishing or destroyed activity reports false, which becomes NO_PERMISSIONS.
        if (activity.isFinishing || activity.isDestroyed) {
            emitter.onSuccess(false)
            return
        }
        PermissionHelper.checkAndRequestPermissionsWithCallback(
            activity,
            PermissionHelper.cameraReadPermissions,
            R.string.vk_permissions_camera_flashlight,
            R.string.vk_permissions_camera_flashlight,
            {
                emitter.onSuccess(true)
            },
            {
                emitter.onSuccess(false)
            }
        )
    }
    //endregion

    //region Open/close camera
    private fun openCamera() {
        try {
            camera = Camera.open()
            // The preview gets an offscreen texture as its target, so no view is needed.
            val texture = SurfaceTexture(0)
            surfaceTexture = texture
            camera?.setPreviewTexture(texture)
            camera?.startPreview()
        } catch (ex: Throwable) {
            // Errors are only logged here, and setTorch then throws because camera is null.
            WebLogger.w("error: $ex")
        }
    }
    //endregion
}
