/*
 * Describes the collections response that Moshi reads from JSON and turns it into the domain model
 * or a storage row. Collections holds two optional lists: material groups, each tagged with a
 * GroupValue and holding Materials, and flat material links, each tagged with a Type. Each nested
 * class maps itself through its own toEntity, and the outer toEntity and toCollectionsRoomEntity
 * call these down the tree. Enum values cross to the domain by constant name, so each enum here
 * must match its domain counterpart name for name.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.domain.collections.CollectionsEntity
import ru.telvenex.schoolboy.util.toJson

/**
 * Both lists are nullable and stay null through every mapping below instead of becoming empty
 * lists; error defaults to null, so a response built without it carries none.
 */
@JsonClass(generateAdapter = true)
data class Collections(
    @Json(name = "data")
    val data: List<CollectionsData>?,
    @Json(name = "all_material_links")
    val all_material_links: List<AllMaterialsLink>?,
    @Json(name = "error")
    val error: Throwable? = null
) {
    @JsonClass(generateAdapter = true)
    data class AllMaterialsLink(
        @Json(name = "type")
        val type: Type,
        @Json(name = "link")
        val link: String
    ) {
        /**
         * The SerializedName tags give wire names, but toEntity ignores them and uses only the
         * Kotlin constant name.
         */
        enum class Type {
            @SerializedName("video")
            VIDEO,

            @SerializedName("video_lesson")
            VIDEO_LESSON,

            @SerializedName("test")
            TEST,

            @SerializedName("workbook")
            WORKBOOK,

            @SerializedName("lesson_template")
            LESSON_TEMPLATE,

            @SerializedName("popular")
            POPULAR,

            @SerializedName("check_yourself")
            CHECK_YOURSELF,
        }

        /**
         * valueOf(type.name) looks up the domain constant with the same name, so CHECK_YOURSELF
         * maps to TypeEntity.CHECK_YOURSELF; if the domain enum lacks that name, valueOf throws
         * IllegalArgumentException and the whole mapping fails.
         */
        fun toEntity(): CollectionsEntity.AllMaterialsLinkEntity =
            CollectionsEntity.AllMaterialsLinkEntity(
                type = CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.valueOf(type.name),
                link = link
            )
    }

    /**
     * One group of materials sharing a single GroupValue; unlike the outer lists, materials here
     * is non-null.
     */
    @JsonClass(generateAdapter = true)
    data class CollectionsData(
        @Json(name = "groupValue")
        val groupValue: GroupValue,
        @Json(name = "materials")
        val materials: List<Materials>
    ) {
        /**
         * Twenty kinds of group; adding a constant here without a same-named constant in
         * GroupValueEntity makes toEntity throw for any group of that kind.
         */
        enum class GroupValue {
            @SerializedName("lesson_template")
            LESSON_TEMPLATE,

            @SerializedName("lesson_template_meeting")
            LESSON_TEMPLATE_MEETING,

            @SerializedName("lesson_template_thematic")
            LESSON_TEMPLATE_THEMATIC,

            @SerializedName("composed_document")
            COMPOSED_DOCUMENT,

            @SerializedName("workbook")
            WORKBOOK,

            @SerializedName("video_lesson")
            VIDEO_LESSON,

            @SerializedName("video")
            VIDEO,

            @SerializedName("test_specification")
            TEST_SPECIFICATION,

            @SerializedName("test_specification_check")
            TEST_SPECIFICATION_CHECK,

            @SerializedName("functional_grammar_test")
            FUNCTIONAL_GRAMMAR_TEST,

            @SerializedName("game_app")
            GAME_APP,

            @SerializedName("laboratory")
            LABORATORY,

            @SerializedName("final_test")
            FINAL_TEST,

            @SerializedName("illustration_abstract")
            ILLUSTRATION_ABSTRACT,

            @SerializedName("interactive_presentation")
            INTERACTIVE_PRESENTATION,

            @SerializedName("kim_variant")
            KIM_VARIANT,

            @SerializedName("laboratory_exercise")
            LABORATORY_EXERCISE,

            @SerializedName("self_education")
            SELF_EDUCATION,

            @SerializedName("book")
            BOOK,

            @SerializedName("fiction")
            FICTION,
        }

        /**
         * One material; id, description, launch_url, name and rating are required, while
         * timestamps, images, publisher and author may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class Materials(
            @Json(name = "id")
            val id: Int,
            @Json(name = "updated_at")
            val updated_at: String?,
            @Json(name = "created_at")
            val created_at: String?,
            @Json(name = "description")
            val description: String,
            @Json(name = "full_cover_url")
            val full_cover_url: String?,
            @Json(name = "icon_url")
            val icon_url: String?,
            @Json(name = "launch_url")
            val launch_url: String,
            @Json(name = "name")
            val name: String,
            @Json(name = "rating")
            val rating: Double,
            @Json(name = "publishing_house")
            val publishing_house: PublishingHouse?,
            @Json(name = "author")
            val author: String?
        ) {
            @JsonClass(generateAdapter = true)
            data class PublishingHouse(
                @Json(name = "id")
                val id: Int,
                @Json(name = "name")
                val name: String,
                @Json(name = "icon_url")
                val icon_url: String?
            ) {
                /**
                 * Copies the publisher one to one, renaming icon_url to iconUrl and keeping it
                 * nullable.
                 */
                fun toEntity(): CollectionsEntity.CollectionsDataEntity.MaterialsEntity.PublishingHouseEntity =
                    CollectionsEntity.CollectionsDataEntity.MaterialsEntity.PublishingHouseEntity(
                        id = id,
                        name = name,
                        iconUrl = icon_url
                    )
            }

            /**
             * Renames snake_case fields to camelCase and copies created_at and updated_at as raw
             * strings without parsing them; a missing publishing_house stays null through the safe
             * call.
             */
            fun toEntity(): CollectionsEntity.CollectionsDataEntity.MaterialsEntity =
                CollectionsEntity.CollectionsDataEntity.MaterialsEntity(
                    id = id,
                    description = description,
                    fullCoverUrl = full_cover_url,
                    iconUrl = icon_url,
                    launchUrl = launch_url,
                    name = name,
                    rating = rating,
                    publishingHouse = publishing_house?.toEntity(),
                    author = author,
                    createdAt = created_at,
                    updatedAt = updated_at
                )
        }

        /**
         * Maps each material in turn, so the entity list keeps the size and order of the response
         * list.
         */
        fun toEntity(): CollectionsEntity.CollectionsDataEntity =
            CollectionsEntity.CollectionsDataEntity(
                groupValue = CollectionsEntity.CollectionsDataEntity.GroupValueEntity
                    .valueOf(groupValue.name),
                materials = materials.map { it.toEntity() }
            )
    }

    /**
     * error is passed positionally as the third constructor argument, so it must stay the third
     * parameter of CollectionsEntity.
     */
    fun toEntity() = CollectionsEntity(
        data = data?.map { it.toEntity() },
        allMaterialsLink = all_material_links?.map { it.toEntity() },
        error
    )

    /**
     * Builds a storage row tagged with the caller's access token and collectionIds string; both
     * lists are converted with toJson and stay null when absent, and dateUpdate takes the current
     * local date and time from the system clock in the default zone at the moment the row is
     * built.
     */
    fun toCollectionsRoomEntity(
        accessToken: String,
        collectionIds: String
    ): CollectionsRoomEntity = CollectionsRoomEntity(
        accessToken = accessToken,
        collectionIds = collectionIds,
        dateUpdate = LocalDateTime.now().toJson(),
        data = data?.toJson(),
        allMaterialsLink = all_material_links?.toJson()
    )
}
