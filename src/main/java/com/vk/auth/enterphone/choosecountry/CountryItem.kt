/*
 * Wraps a Country so it can sit in a list of Item rows.
 */
package com.vk.auth.enterphone.choosecountry

class CountryItem(val country: Country) : Item()
