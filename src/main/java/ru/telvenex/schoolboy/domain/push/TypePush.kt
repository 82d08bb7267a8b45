/*
 * Lists the three values a push's type can take: STORY, MARK and UNKNOWN.
 */
package ru.telvenex.schoolboy.domain.push

enum class TypePush {
    STORY, MARK, UNKNOWN
}
