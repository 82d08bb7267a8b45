/*
 * Achievement filter categories, each with a Moshi JSON name and a selection flag; a companion
 * extension maps each category to the string resource that labels it.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json

import ru.telvenex.schoolboy.R

/**
 * isSelected is a var on shared enum constants, so a change made anywhere is seen everywhere; only
 * ALL starts selected.
 */
enum class AchievementCategoryType(var isSelected: Boolean) {
    @Json(name = "ALL")
    ALL(true),
    @Json(name = "LOCKED")
    LOCKED(false),
    @Json(name = "UNLOCKED")
    UNLOCKED(false),
    @Json(name = "ORDINARY")
    ORDINARY(false),
    @Json(name = "SPECIAL")
    SPECIAL(false),
    @Json(name = "ARCHIVED")
    ARCHIVED(false),
    @Json(name = "NEW")
    NEW(false);

    companion object {
        /**
         * Every constant has its own branch here, so none of them falls through to
         * R.string.unknown.
         */
        fun AchievementCategoryType.toLanguage(): Int = when (this) {
            ALL -> R.string.all
            LOCKED -> R.string.achievement_locked
            UNLOCKED -> R.string.achievement_unlocked
            ORDINARY -> R.string.achievement_ordinary
            SPECIAL -> R.string.achievement_special
            NEW -> R.string.achievement_new
            ARCHIVED -> R.string.achievement_archived
            else -> R.string.unknown
        }
    }
}
