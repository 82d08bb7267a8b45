@file:JvmName("StringExtensionsKt")

package ru.telvenex.schoolboy.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import ru.telvenex.schoolboy.Constants

/**
 * HMAC-SHA1 of the string keyed with the app's salt, as lowercase hex. Cached rows are keyed by
 * this hash of the access token, never by the token itself.
 */
fun String.toHmacSHA1(): String {
    val mac = Mac.getInstance(Constants.DB.CRYPTO_METHOD)
    mac.init(SecretKeySpec(Constants.DB.SALT.toByteArray(), Constants.DB.CRYPTO_METHOD))
    return mac.doFinal(toByteArray()).joinToString("") { "%02x".format(it) }
}

/**
 * The number with the Tatar ablative affix, which follows the last spoken word of the number:
 * 5 (биш) gives "5-тән", 6 (алты) "6-дан", 10 (ун) "10-нан", 20 (егерме) "20-дән".
 */
fun getTatarAffixNumber(number: Int): String {
    val word = tatarLastWord(number)
    val back = word.last { it in TATAR_VOWELS } in TATAR_BACK_VOWELS
    val consonant = when (word.last()) {
        in TATAR_VOICELESS -> 'т'
        in TATAR_NASALS -> 'н'
        else -> 'д'
    }
    return "$number-$consonant${if (back) 'а' else 'ә'}н"
}

private fun tatarLastWord(number: Int): String {
    val n = kotlin.math.abs(number)
    return when {
        n == 0 -> "ноль"
        n % 1_000_000 == 0 -> "миллион"
        n % 1000 == 0 -> "мең"
        n % 100 == 0 -> "йөз"
        n % 10 == 0 -> TATAR_TENS[n % 100 / 10]
        else -> TATAR_UNITS[n % 10]
    }
}

private val TATAR_UNITS = listOf("", "бер", "ике", "өч", "дүрт", "биш", "алты", "җиде", "сигез", "тугыз")
private val TATAR_TENS = listOf("", "ун", "егерме", "утыз", "кырык", "илле", "алтмыш", "җитмеш", "сиксән", "туксан")
private const val TATAR_VOWELS = "аоуыэәеиөүяю"
private const val TATAR_BACK_VOWELS = "аоуыя"
private const val TATAR_VOICELESS = "пфктшсчщхц"
private const val TATAR_NASALS = "мнң"
