// Stand-in for VK SDK classes not in the tree (package com.vk.auth.enterphone.choosecountry): called members only.
package com.vk.auth.enterphone.choosecountry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A country of the phone-number picker. */
@Parcelize
data class Country(
    val id: Int,
    val phoneCode: String,
    val isoCode: String,
    val name: String,
) : Parcelable {
    companion object {
        @JvmField
        val DEFAULT = Country(1, "7", "RU", "Russia")
    }
}

/** A row of the country list: a country or a letter heading. */
abstract class Item

/** The bus that the country picker publishes the chosen country on. */
val chooseCountryBus = com.vk.rx.RxBus<Country>()

/** The country picker dialog. */
open class ChooseCountryFragment : androidx.fragment.app.DialogFragment()
