/*
 * Matches a country when its code, written with a leading plus, contains the query, ignoring case.
 */
package com.vk.auth.enterphone.choosecountry

internal class PhoneCodeFilter(private val query: String) : (CountryItem) -> Boolean {
    override fun invoke(item: CountryItem): Boolean {
        // For example, the query "+3" matches code 375 but not code 7.
        return ("+" + item.country.phoneCode).contains(query, true)
    }
}
