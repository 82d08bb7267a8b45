/*
 * The four times of a story block: created, deadline, published and updated.
 */
package ru.telvenex.schoolboy.domain.story

import java.io.Serializable
import java.time.LocalDateTime

data class MetaEntity(
    val createdAt: LocalDateTime,
    val deadline: LocalDateTime,
    val publishedAt: LocalDateTime,
    val updatedAt: LocalDateTime
) : Serializable
