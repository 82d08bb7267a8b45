/*
 * Holds the scope names passed to Toothpick, which identifies scopes by name: opening a name that
 * is already open returns that scope rather than a new one, so each constant must stay unique.
 */
package ru.telvenex.schoolboy.di

object Scopes {
    const val APP_SCOPE = "APP_SCOPE" // keep object as long as the app is running
    const val APP_ACTIVITY_SCOPE = "APP_ACTIVITY_SCOPE" // keep object as long as MainActivity is alive

    /**
     * The lifetime of each feature scope is set by the code that opens and closes it, not by this
     * object.
     */
    const val ONBOARDING_SCOPE = "ONBOARDING_SCOPE"
    const val LOGIN_SCOPE = "LOGIN_SCOPE"
    const val SCHEDULE_TAB_SCOPE = "SCHEDULE_TAB_SCOPE"
    const val HOMEWORK_TAB_SCOPE = "HOMEWORK_TAB_SCOPE"
    const val EVENT_DIALOG_SCOPE = "EVENT_DIALOG_SCOPE"
    const val LESSON_SCOPE = "LESSON_SCOPE"
    const val PROFILE_SCOPE = "PROFILE_SCOPE"
    const val DIGEST_SCOPE = "DIGEST_SCOPE"
    const val ACHIEVEMENT_SCOPE = "ACHIEVEMENT_SCOPE"
    const val HOMEWORK_DAY_DIALOG_SCOPE = "HOMEWORK_DAY_DIALOG_SCOPE"
    const val HOMEWORK_ARCHIVE_SCOPE = "HOMEWORK_ARCHIVE_SCOPE"
    const val MARK_DETAIL_SCOPE = "MARK_DETAIL_SCOPE"
    const val WIDGET_SCOPE = "WIDGET_SCOPE"
    const val COLLECTIONS_SCOPE = "COLLECTIONS_SCOPE"
    const val SETTINGS_SCOPE = "SETTINGS_SCOPE"
    const val HOMEWORK_MATERIALS_SCOPE = "HOMEWORK_MATERIALS_SCOPE"
    const val PROFILE_STORY_ARCHIVE_SCOPE = "PROFILE_STORY_ARCHIVE_SCOPE"
    const val PROFILE_STORY_DETAIL_SCOPE = "PROFILE_STORY_DETAIL_SCOPE"
    const val PROFILE_STORY_IMAGE_DOWNLOAD = "PROFILE_STORY_IMAGE_DOWNLOAD"
}
