/*
 * Groups shared constant values in nested objects: database file and table names, refresh
 * intervals, the schema version, JSON type labels, hashing settings, and small values for
 * performance, rating and skeleton screens.
 */
package ru.telvenex.schoolboy

class Constants {
    object DB {
        const val SCHOOLBOY_PROFILE_DB = "schoolboy_profile.db"
        const val SCHOOLBOY_SCHEDULE_DB = "schoolboy_schedule.db"
        const val SCHOOLBOY_HOMEWORK_DB = "schoolboy_homework.db"
        const val SCHOOLBOY_PERFORMANCE_DB = "schoolboy_performance.db"
        const val UPDATE_INTERVAL_HOURS_COMMON = 6L
        const val UPDATE_INTERVAL_ONE_HOUR = 1L
        const val VERSION_DB = 3
        const val PROFILE_TABLE = "profile"
        const val SERVICES_TABLE = "services"
        const val PERIOD_TABLE = "period"
        const val COLLECTIONS_TABLE = "collections"
        const val ACHIEVEMENTS_TABLE = "achievements"
        const val AVERAGE_MARKS_TABLE = "average_marks"
        const val SUBJECT_AVERAGE_MARKS_TABLE = "subject_average_marks"
        const val SUBJECT_YEAR_MARKS_TABLE = "subject_year_marks"
        const val HOMEWORKS_TABLE = "homeworks"
        const val HOMEWORKS_PROGRESS_TABLE = "homeworks_progress"
        const val STORIES_TABLE = "stories"
        const val STORIES_FAVORITES_TABLE = "stories_favorites"
        const val SCHEDULE_TABLE = "schedule"
        const val LESSON_TABLE = "lesson"
        const val ACADEMIC_TERMS_TABLE = "academic_terms"
        const val SUBJECT_PERFORMANCE = "subject_performance"
        const val MARK_HISTORY = "mark_history"
        const val MARKS_RATING_SUBJECT = "marks_rating_subject"
        const val CLASSROOM_MARKS = "classroom_marks"
        const val SETTINGS_MARKS = "settings_marks"
        /**
         * Key and values used as a Moshi type label: the field named type holds LESSON or BREAK.
         */
        const val MOSHI_JSON_TYPE_FIELD = "type"
        const val MOSHI_LESSON_SUBTYPE = "LESSON"
        const val MOSHI_BREAK_SUBTYPE = "BREAK"
        /**
         * A salt string and a Mac algorithm name; HmacSHA1 is a standard javax.crypto algorithm
         * name.
         */
        const val SALT = "access_token_salt"
        const val CRYPTO_METHOD = "HmacSHA1"
    }

    object Performance {
        /**
         * Sentinel meaning no term is chosen; -1 lies outside every valid list index.
         */
        const val UNSELECTED_TERM = -1
    }

    object Rating {
        /**
         * Threshold of 5 places; how it is compared is left to the code that uses it.
         */
        const val LEADERBOARD_PLACE_THRESHOLD = 5
    }

    object Skeleton {
        const val REFRESH_DELAY_MS = 10L
    }
}
