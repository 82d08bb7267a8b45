/*
 * Handles a picked country by closing the chooser fragment, then publishing that country on
 * chooseCountryBus.
 */
package com.vk.auth.enterphone.choosecountry

internal class CountrySelectListener(private val fragment: ChooseCountryFragment) : (Country) -> Unit {

    override fun invoke(country: Country) {
        fragment.dismiss()
        chooseCountryBus.publishEvent(country)
    }
}
