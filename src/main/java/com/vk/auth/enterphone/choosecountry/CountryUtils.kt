/*
 * Builds a list with a LetterItem header before each run of countries that share a first
 * character, keeping only CountryItem entries.
 */
package com.vk.auth.enterphone.choosecountry

object CountryUtils {
    fun extractLetters(items: List<Item>): List<Item> {
        val result = ArrayList<Item>()
        var lastLetter: Char? = null
        for (item in items) {
            if (item is CountryItem) {
                // An empty name throws here. A header is added only when the letter changes, so
                // sorted ["Chad","Chile","Cuba"] gives C, Chad, Chile, Cuba, while unsorted input
                // repeats headers.
                val letter = item.country.name[0]
                if (lastLetter == null || letter != lastLetter) {
                    lastLetter = letter
                    result.add(LetterItem(letter))
                }
                result.add(item)
            }
        }
        return result
    }
}
