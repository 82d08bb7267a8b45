/*
 * Holds homework content as immutable data classes: one outer record groups seven item lists with
 * seven nullable link strings, and four nested types describe the items. Nothing here parses or
 * validates values; equality, hashing and copy come from the data-class declarations.
 */
package ru.telvenex.schoolboy.ui.homework.collections

/**
 * The test, checkYourself and workbook lists share the Test type, and videoLesson and justVideo
 * share Video; the lists are non-null, so a section with no items must be passed as an empty list.
 */
data class ContentCollection(
    val videoLesson: List<Video>,
    val justVideo: List<Video>,
    val test: List<Test>,
    val scenario: List<Scenario>,
    val popularOnTopic: List<PopularOnTopic>,
    val checkYourself: List<Test>,
    val workbook: List<Test>,
    val allVideoLink: String?,
    val allVideoLessonLink: String?,
    val allTestLink: String?,
    val allScenarioLink: String?,
    val allPopularOnTopicLink: String?,
    val allCheckYourselfLink: String?,
    val allWorkbookLink: String?
) {
    /**
     * Timestamps stay as unparsed nullable strings; launchUrl and name are the only required
     * strings.
     */
    data class Video(
        val id: Int,
        val updatedAt: String?,
        val createdAt: String?,
        val description: String?,
        val fullCoverUrl: String?,
        val iconUrl: String?,
        val launchUrl: String,
        val name: String,
        val rating: Double,
        val author: String?,
        val cookieParameter: String?
    )

    /**
     * Same as Video without the cover, icon and author fields.
     */
    data class Test(
        val id: Int,
        val updatedAt: String?,
        val createdAt: String?,
        val description: String?,
        val launchUrl: String,
        val name: String,
        val rating: Double,
        val cookieParameter: String?
    )

    /**
     * Same as Video except it has no author.
     */
    data class Scenario(
        val id: Int,
        val updatedAt: String?,
        val createdAt: String?,
        val description: String?,
        val fullCoverUrl: String?,
        val iconUrl: String?,
        val launchUrl: String,
        val name: String,
        val rating: Double,
        val cookieParameter: String?
    )

    /**
     * The only item type with typeMaterial, a plain Int whose range is not checked here.
     */
    data class PopularOnTopic(
        val id: Int,
        val updatedAt: String?,
        val createdAt: String?,
        val description: String?,
        val fullCoverUrl: String?,
        val iconUrl: String?,
        val launchUrl: String,
        val name: String,
        val rating: Double,
        val author: String?,
        val typeMaterial: Int,
        val cookieParameter: String?
    )
}
