package ru.telvenex.schoolboy.domain.story

/**
 * Kind of media a story shows.
 */
enum class TypeEnum {
    /**
     * Name lookups such as valueOf are case-sensitive, so "Image" must match exactly.
     */
    Image
}
