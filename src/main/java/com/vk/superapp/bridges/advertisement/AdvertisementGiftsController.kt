package com.vk.superapp.bridges.advertisement

import android.content.Context
import com.vk.superapp.bridges.dto.AdUserData

/**
 * Separate contract for gifts ads. setData supplies the user data before the preload check and
 * show.
 */
interface AdvertisementGiftsController {

    fun setData(advertisementData: AdUserData)

    /**
     * Checks if data is loaded and ready to show
     * @param context activity context
     * @return true if ad data is ready, false otherwise
     */
    fun hasGiftsPreloadAd(context: Context): Boolean

    /**
     * Shows gifts ad
     */
    fun showGifts(context: Context)
}
