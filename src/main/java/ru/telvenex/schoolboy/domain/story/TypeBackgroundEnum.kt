package ru.telvenex.schoolboy.domain.story

/**
 * Kind of a story background; the names are the values the server sends.
 */
enum class TypeBackgroundEnum {
    /**
     * Keep the spelling as sent; a renamed constant no longer matches.
     */
    MEDIA
}
