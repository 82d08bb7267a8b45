/*
 * Holds the fields of a push message, each nullable so any of them may be absent.
 */
package ru.telvenex.schoolboy.domain.push

data class PushDataEntity(
    val idMessage: Int?,
    val title: String?,
    val body: String?,
    val type: TypePush?,
    val id: Int?,
    val userId: Int?
)
