package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.core.ui.image.VKImageStackControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader

public interface SuperappUiImageBridge {

    /**
     * Provide a custom image factory for images
     */
    public val factory: VKImageControllerFactory<View>

    /**
     * Provide a custom avatar factory for images
     */
    public val avatarFactory: VKImageControllerFactory<View>
        get() = factory

    /**
     * Provide a custom Image stack factory for images
     */
    public val imageStackFactory: VKImageStackControllerFactory<View>

    /**
     * Provide a custom Bitmap loader for images
     */
    public val loader: SuperappBitmapLoader

    /**
     * callback reports only success or failure, with no error detail.
     */
    public fun shareImageViaInstagram(
        context: Context,
        url: String,
        blob: String,
        text: String,
        callback: (success: Boolean) -> Unit
    )
}
