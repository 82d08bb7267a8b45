/*
 * Enables country choice only when the loaded list has more than one country; a list of one or
 * none disables it.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.enterphone.choosecountry.Country

internal class CountryListLoaded(
    private val presenter: VkFastLoginPresenter
) : (List<Country>) -> Unit {
    override fun invoke(countries: List<Country>) {
        presenter.view.setChooseCountryEnable(countries.size > 1)
    }
}
