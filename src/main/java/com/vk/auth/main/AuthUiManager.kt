/*
 * Declares hooks that the auth screens call for UI choices: nullable results where a phone
 * selector or toolbar picture may be absent, Boolean flags for hiding elements, a logo updater and
 * a search-view factory.
 */
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.vk.internal.core.ui.search.BaseVkSearchView

interface AuthUiManager {

    fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager?
    fun hideCountryFieldOnEnterPhone(): Boolean
    fun hideLoginPasswordToolbarPicture(context: Context): Boolean
    fun getToolbarPicture(context: Context): Drawable?
    fun updateLandingLogo(logoView: ImageView)
    fun createCountriesSearchView(context: Context): BaseVkSearchView
}
