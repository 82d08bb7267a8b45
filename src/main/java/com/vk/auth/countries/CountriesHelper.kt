/*
 * Loads the country list and the ISO codes that carry a minimum age of 16 from asset text files,
 * and keeps each in memory after its first non-empty read. The country file is chosen by device
 * language, with English as the fallback and then an empty list. The age check and SIM-based
 * prediction both read through these caches.
 */
package com.vk.auth.countries

import android.content.Context
import android.telephony.TelephonyManager
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.utils.AuthUtils
import java.util.Locale

internal object CountriesHelper {

    /**
     * When true, a test entry is placed first in lists read afterwards, but lists already cached
     * are returned unchanged.
     */
    private var debugCountry = false

    /**
     * Keyed by language, and only non-empty lists are stored, so a language that fails is read
     * again on every call.
     */
    private val countriesCache = mutableMapOf<String, List<Country>>()

    private fun loadCountriesForLang(context: Context, lang: String): List<Country> {
        countriesCache[lang]?.let { return it }
        return try {
            val result = mutableListOf<Country>()
            if (debugCountry) result.add(Country(42, "42", "ru", "Test"))
            // Each line: code,id,iso,name
            context.assets.open("countries_$lang.txt").bufferedReader().use { reader ->
                reader.lineSequence().forEach { line ->
                    val s = line.split(",".toRegex(), 4).toTypedArray()
                    result.add(
                        Country(s[1].toInt(), s[0], s[2], s[3])
                    )
                }
            }
            // An empty file is treated as a failure, so it takes the English fallback below.
            if (result.isEmpty()) throw Exception("List should not be empty")
            countriesCache[lang] = result
            result
        } catch (ex: Throwable) {
            // Any error, such as a missing asset, a line with under four fields or a non-numeric
            // second field, retries once with "en". A failure in "en" itself returns an empty list
            // that is not cached.
            if (lang != "en") {
                loadCountriesForLang(context = context, lang = "en")
            } else {
                emptyList()
            }
        }
    }

    fun addDebugCountry(addDebugCountry: Boolean) {
        debugCountry = addDebugCountry
    }

    fun getMinMaxAge(context: Context, country: Country?, defMinAge: Int, maxAge: Int): Pair<Int, Int> {
        // A null country returns the defaults without reading any asset.
        if (country == null) return defMinAge to maxAge
        val isoCodesWithMinAge16 = loadIsoCodesWithMinAge16(context = context)
        // For example, with defMinAge 14 and maxAge 100, a listed code gives (16, 100) and any
        // other gives (14, 100).
        return if (isoCodesWithMinAge16.contains(element = country.isoCode)) {
            16 to maxAge
        } else {
            defMinAge to maxAge
        }
    }

    fun loadCountries(context: Context): List<Country> {
        return loadCountriesForLang(context = context, lang = AuthUtils.getDeviceLang())
    }

    /**
     * Stays null until a non-empty read succeeds, so failed reads are retried on later calls.
     */
    private var minAge16Codes: MutableList<String>? = null

    fun loadIsoCodesWithMinAge16(context: Context): List<String> {
        minAge16Codes?.let { return it }
        return try {
            val list = mutableListOf<String>()
            // Each whole line is kept as read and later compared exactly against Country.isoCode.
            context.assets.open("countries_min_age_16.txt").bufferedReader().use { reader ->
                reader.lineSequence().forEach { line ->
                    list.add(line)
                }
            }
            if (list.isEmpty()) throw Exception("List should not be empty")
            minAge16Codes = list
            list
        } catch (ex: Throwable) {
            emptyList()
        }
    }

    fun predictCountryBySim(context: Context): Country {
        return predictCountryBySim(context = context, countries = loadCountries(context = context))
    }

    fun predictCountryBySimOrNull(context: Context, countries: List<Country>): Country? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var iso = telephonyManager.simCountryIso.toUpperCase(Locale.ROOT)
        // Any SIM value that is not two letters long, such as an empty one, is replaced by the
        // default locale's country.
        if (iso.length != 2) iso = Locale.getDefault().country
        // Equality is exact, so an isoCode must be uppercase to match either source.
        return countries.firstOrNull { it.isoCode == iso }
    }

    fun predictCountryBySim(context: Context, countries: List<Country>): Country {
        // The fallbacks run in order: the SIM or locale match, then "RU" in the given list, then
        // Country.DEFAULT.
        return predictCountryBySimOrNull(context = context, countries = countries)
            ?: countries.firstOrNull { it.isoCode == "RU" }
            ?: Country.DEFAULT
    }
}
