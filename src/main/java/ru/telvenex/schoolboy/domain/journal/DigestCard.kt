package ru.telvenex.schoolboy.domain.journal

import com.squareup.moshi.JsonClass

/**
 * A card of a digest. The JSON field "type" tells the kind: "INFORMATION" or "MOTIVATION".
 */
@JsonClass(generateAdapter = true)
sealed class DigestCard {
    abstract val title: String
    abstract val image: String
}

data class DigestCardInformation(
    override val title: String,
    override val image: String,
    val description: String
) : DigestCard()

data class DigestCardMotivation(
    override val title: String,
    override val image: String,
    val description: String,
    val motivation: String?
) : DigestCard()
