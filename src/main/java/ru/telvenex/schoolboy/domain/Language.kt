/*
 * Maps language tags to constants; createLanguage throws for any tag other than "ru" or "tt".
 */
package ru.telvenex.schoolboy.domain

enum class Language(
    val tag: String
) {
    RU(tag = "ru"),
    TT(tag = "tt")
}

fun createLanguage(tag: String): Language {
    return when (tag) {
        "ru" -> Language.RU
        "tt" -> Language.TT
        else -> throw IllegalAccessException("Unsupported language tag")
    }
}
