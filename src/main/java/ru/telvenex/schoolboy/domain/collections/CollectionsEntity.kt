/*
 * Holds the domain form of a collections response: material lists grouped by a group value, typed
 * links to full material lists, and an optional error. Each MaterialsEntity becomes a
 * ContentCollection UI item through one of its to-methods. These methods copy the entity's fields
 * by position and append the caller's cookieParameter. The caller picks the method and supplies
 * the cookie string.
 */
package ru.telvenex.schoolboy.domain.collections

import ru.telvenex.schoolboy.ui.homework.collections.ContentCollection

/**
 * data and allMaterialsLink are nullable but have no default, so every caller must pass them
 * explicitly, even when only error is set. error defaults to null.
 */
data class CollectionsEntity(
    val data: List<CollectionsDataEntity>?,
    val allMaterialsLink: List<AllMaterialsLinkEntity>?,
    val error: Throwable? = null
) {
    /**
     * Pairs one group value with its materials. The materials list itself is non-null but may be
     * empty.
     */
    data class CollectionsDataEntity(
        val groupValue: GroupValueEntity,
        val materials: List<MaterialsEntity>
    ) {
        enum class GroupValueEntity {
            LESSON_TEMPLATE,
            LESSON_TEMPLATE_MEETING,
            LESSON_TEMPLATE_THEMATIC,
            COMPOSED_DOCUMENT,
            WORKBOOK,
            VIDEO_LESSON,
            VIDEO,
            TEST_SPECIFICATION,
            TEST_SPECIFICATION_CHECK,
            FUNCTIONAL_GRAMMAR_TEST,
            GAME_APP,
            LABORATORY,
            FINAL_TEST,
            ILLUSTRATION_ABSTRACT,
            INTERACTIVE_PRESENTATION,
            KIM_VARIANT,
            LABORATORY_EXERCISE,
            SELF_EDUCATION,
            BOOK,
            FICTION
        }

        /**
         * id, launchUrl, name and rating are non-null. The other fields may be null and are handed
         * to the UI types unchanged.
         */
        data class MaterialsEntity(
            val id: Int,
            val updatedAt: String?,
            val createdAt: String?,
            val description: String?,
            val fullCoverUrl: String?,
            val iconUrl: String?,
            val launchUrl: String,
            val name: String,
            val rating: Double,
            val publishingHouse: PublishingHouseEntity?,
            val author: String?
        ) {
            data class PublishingHouseEntity(
                val id: Int,
                val name: String,
                val iconUrl: String?
            )

            /**
             * Arguments are positional, so their order must match the Video constructor. This
             * builds the same Video, field for field, as toJustVideo.
             */
            fun toVideoLesson(cookieParameter: String?) = ContentCollection.Video(
                id,
                updatedAt,
                createdAt,
                description,
                fullCoverUrl,
                iconUrl,
                launchUrl,
                name,
                rating,
                author,
                cookieParameter
            )

            fun toJustVideo(cookieParameter: String?) = ContentCollection.Video(
                id,
                updatedAt,
                createdAt,
                description,
                fullCoverUrl,
                iconUrl,
                launchUrl,
                name,
                rating,
                author,
                cookieParameter
            )

            /**
             * Test takes no cover URL, icon URL or author, so those fields are dropped here.
             */
            fun toTest(cookieParameter: String?) = ContentCollection.Test(
                id,
                updatedAt,
                createdAt,
                description,
                launchUrl,
                name,
                rating,
                cookieParameter
            )

            /**
             * Scenario carries the cover and icon URLs but no author.
             */
            fun toScenario(cookieParameter: String?) = ContentCollection.Scenario(
                id,
                updatedAt,
                createdAt,
                description,
                fullCoverUrl,
                iconUrl,
                launchUrl,
                name,
                rating,
                cookieParameter
            )

            /**
             * typeMaterial is not read from the entity. It is passed through unchanged just before
             * cookieParameter, and its meaning is set by the caller.
             */
            fun toPopular(typeMaterial: Int, cookieParameter: String?) =
                ContentCollection.PopularOnTopic(
                    id,
                    updatedAt,
                    createdAt,
                    description,
                    fullCoverUrl,
                    iconUrl,
                    launchUrl,
                    name,
                    rating,
                    author,
                    typeMaterial,
                    cookieParameter
                )
        }
    }

    /**
     * Pairs one TypeEntity with the link string for that type of material list.
     */
    data class AllMaterialsLinkEntity(
        val type: TypeEntity,
        val link: String
    ) {
        enum class TypeEntity {
            VIDEO,
            VIDEO_LESSON,
            TEST,
            WORKBOOK,
            LESSON_TEMPLATE,
            POPULAR,
            CHECK_YOURSELF
        }
    }
}
