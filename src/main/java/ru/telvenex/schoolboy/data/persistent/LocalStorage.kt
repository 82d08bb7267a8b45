/*
 * Keeps session tokens, login data, settings and widget caches in one private SharedPreferences
 * file, and exposes each key as a property or a getter and setter pair. Strings are written
 * through putString, which removes the key when given null, so a later read falls back to its
 * default. Objects go to JSON through Moshi in putObject and come back through getObject, which
 * yields null for a missing or unreadable value. Every write uses apply(), so it returns before
 * the value reaches disk. firstIdOf reads the first element's id from the widget caches.
 */
package ru.telvenex.schoolboy.data.persistent

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import javax.inject.Inject
import org.json.JSONArray
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.OAuthUrlData
import ru.telvenex.schoolboy.domain.Oauth2Type

/**
 * Every value lives in this file, so renaming it starts the app from empty storage.
 */
private const val PREFS_NAME = "schoolboy_local_storage"

/**
 * Values are read back by these exact strings. Renaming a key leaves its stored value unreachable,
 * so the spelling of "cashed_schedule" and "cashed_notification" must be kept as written.
 */
private const val KEY_ACCESS_TOKEN = "access_token"
private const val KEY_REFRESH_TOKEN = "refresh_token"
private const val KEY_EDU_TATAR_TOKEN = "edu_tatar_token"
private const val KEY_OAUTH_URL_DATA = "oauth_url_data"
private const val KEY_EDU_TATAR_OAUTH_URL_DATA = "edu_tatar_oauth_url_data"
private const val KEY_OAUTH2_TYPE = "oauth2_type"
private const val KEY_DATA_ACCOUNTS = "data_accounts"
private const val KEY_ID_PROFILE = "id_profile"
private const val KEY_FCM_TOKEN = "fcm_token"
private const val KEY_ONBOARDING_FINISHED = "onboarding_finished"
private const val KEY_START_PAGE = "start_page_opening_number"
private const val KEY_LANGUAGE = "language_tag"
private const val KEY_THEME_MODE = "theme_mode"
private const val KEY_HIDE_RATING = "hide_rating"
private const val KEY_INVITE_STATE = "invite_state"
private const val KEY_MARK_THREE = "mark_three"
private const val KEY_MARK_FOUR = "mark_four"
private const val KEY_MARK_FIVE = "mark_five"
/**
 * This is a prefix with the term position appended, for example position "2" gives key
 * "previous_average_mark_2".
 */
private const val KEY_PREVIOUS_AVERAGE_MARK = "previous_average_mark_"
private const val KEY_IN_APP_REVIEW = "in_app_review"
private const val KEY_RECENT_ACHIEVEMENTS = "recent_saved_achievements"
private const val KEY_CACHED_SCHEDULE = "cashed_schedule"
private const val KEY_CACHED_NOTIFICATION = "cashed_notification"
private const val KEY_BUTTON_ACTIVATED = "button_activated"
private const val KEY_DELETE_STATE = "delete_state"
private const val KEY_HAVE_ICON = "have_icon"

/**
 * Key-value store of the app over one SharedPreferences file: tokens, OAuth data, stored accounts,
 * settings and the widgets' caches. Objects are kept as JSON through Moshi.
 */
class LocalStorage @Inject constructor(context: Context, private val moshi: Moshi) {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the token was never stored or was cleared by assigning null.
     */
    var accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)
        set(value) = putString(KEY_ACCESS_TOKEN, value)

    var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN, null)
        set(value) = putString(KEY_REFRESH_TOKEN, value)

    /**
     * Token of edu.tatar.ru kept apart from the session token; achievements are synced with it.
     */
    var eduTatarToken: String?
        get() = prefs.getString(KEY_EDU_TATAR_TOKEN, null)
        set(value) = putString(KEY_EDU_TATAR_TOKEN, value)

    /**
     * PKCE data of the last login request; its method type also picks the API version.
     */
    var oAuthUrlData: OAuthUrlData?
        get() = getObject(KEY_OAUTH_URL_DATA, OAuthUrlData::class.java)
        set(value) = putObject(KEY_OAUTH_URL_DATA, value, OAuthUrlData::class.java)

    /**
     * Stored under its own key, so writing it leaves oAuthUrlData untouched.
     */
    var eduTatarOAuthUrlData: OAuthUrlData?
        get() = getObject(KEY_EDU_TATAR_OAUTH_URL_DATA, OAuthUrlData::class.java)
        set(value) = putObject(KEY_EDU_TATAR_OAUTH_URL_DATA, value, OAuthUrlData::class.java)

    /**
     * What the next OAuth redirect is for: a login or the achievements sync.
     */
    var oauth2Type: Oauth2Type
        get() = Oauth2Type.toOauth2Type(prefs.getInt(KEY_OAUTH2_TYPE, Oauth2Type.LOGIN.id))
        set(value) = prefs.edit().putInt(KEY_OAUTH2_TYPE, value.id).apply()

    /**
     * Accounts signed in on this device (at most five), as a JSON list of AccountInfo.
     */
    var dataAccounts: String?
        get() = prefs.getString(KEY_DATA_ACCOUNTS, null)
        set(value) = putString(KEY_DATA_ACCOUNTS, value)

    /**
     * Null until set; assigning null removes the key.
     */
    var idProfile: String?
        get() = prefs.getString(KEY_ID_PROFILE, null)
        set(value) = putString(KEY_ID_PROFILE, value)

    var fcmToken: String?
        get() = prefs.getString(KEY_FCM_TOKEN, null)
        set(value) = putString(KEY_FCM_TOKEN, value)

    /**
     * A fresh install reads false, since the key is absent until set.
     */
    var isOnboardingFinished: Boolean
        get() = prefs.getBoolean(KEY_ONBOARDING_FINISHED, false)
        set(value) = prefs.edit().putBoolean(KEY_ONBOARDING_FINISHED, value).apply()

    /**
     * Sessions of edu.tatar.ru have no notifications, stories or achievements to show.
     */
    val isHideEduTatar: Boolean
        get() = oAuthUrlData?.authorizationMethodType == AuthorizationMethodType.EDU_TATAR

    /**
     * Tab opened at start: 0 schedule, 1 homework, 2 performance, 3 profile.
     */
    var startPageOpeningNumber: Int
        get() = prefs.getInt(KEY_START_PAGE, 0)
        set(value) = prefs.edit().putInt(KEY_START_PAGE, value).apply()

    /**
     * Falls back to Language.RU's tag when no tag is stored.
     */
    fun getLanguageTag(): String = prefs.getString(KEY_LANGUAGE, null) ?: Language.RU.tag

    /**
     * The tag is stored as given, without any check against Language.
     */
    fun setLanguageTag(tag: String) = putString(KEY_LANGUAGE, tag)

    var themeMode: String?
        get() = prefs.getString(KEY_THEME_MODE, null)
        set(value) = putString(KEY_THEME_MODE, value)

    /**
     * False until setHideRating stores true.
     */
    fun isHideRating(): Boolean = prefs.getBoolean(KEY_HIDE_RATING, false)

    fun setHideRating(hide: Boolean) = prefs.edit().putBoolean(KEY_HIDE_RATING, hide).apply()

    /**
     * False until setInviteState stores true.
     */
    fun getInviteState(): Boolean = prefs.getBoolean(KEY_INVITE_STATE, false)

    fun setInviteState(state: Boolean) = prefs.edit().putBoolean(KEY_INVITE_STATE, state).apply()

    /**
     * Lower bounds of the average mark for a three, four and five, as text.
     */
    var three: String?
        get() = prefs.getString(KEY_MARK_THREE, null)
        set(value) = putString(KEY_MARK_THREE, value)

    /**
     * Null when unset, like three.
     */
    var four: String?
        get() = prefs.getString(KEY_MARK_FOUR, null)
        set(value) = putString(KEY_MARK_FOUR, value)

    /**
     * Null when unset, like three and four.
     */
    var five: String?
        get() = prefs.getString(KEY_MARK_FIVE, null)
        set(value) = putString(KEY_MARK_FIVE, value)

    /**
     * Stores the average mark of the term at the given position.
     */
    fun setPreviousAverageMark(position: String, averageMark: String?) =
        putString(KEY_PREVIOUS_AVERAGE_MARK + position, averageMark)

    /**
     * Returns null for a position never stored. Positions "1" and "01" are separate keys.
     */
    fun getPreviousAverageMark(position: String): String? =
        prefs.getString(KEY_PREVIOUS_AVERAGE_MARK + position, null)

    /**
     * Unreadable stored JSON gives null through getObject instead of an exception.
     */
    var inAppReview: AndroidAppReview?
        get() = getObject(KEY_IN_APP_REVIEW, AndroidAppReview::class.java)
        set(value) = putObject(KEY_IN_APP_REVIEW, value, AndroidAppReview::class.java)

    /**
     * Raw JSON text is kept and returned unparsed.
     */
    fun getRecentSavedAchievements(): String? = prefs.getString(KEY_RECENT_ACHIEVEMENTS, null)

    fun setRecentSavedAchievements(json: String) = putString(KEY_RECENT_ACHIEVEMENTS, json)

    /**
     * The widgets' copy of the week's lessons, as a JSON list.
     */
    var cashedSchedule: String?
        get() = prefs.getString(KEY_CACHED_SCHEDULE, null)
        set(value) = putString(KEY_CACHED_SCHEDULE, value)

    /**
     * The widgets' copy of the first page of notifications, as a JSON list.
     */
    var cashedNotification: String?
        get() = prefs.getString(KEY_CACHED_NOTIFICATION, null)
        set(value) = putString(KEY_CACHED_NOTIFICATION, value)

    /**
     * The "lessonId" of the first element of cashedSchedule. It is null when the cache is missing,
     * is not a JSON array, starts with a non-object, or has no such field.
     */
    val idFirstSchedule: String?
        get() = firstIdOf(cashedSchedule, "lessonId")

    /**
     * The "id" of the first cached notification, with the same null cases as idFirstSchedule.
     */
    val idFirstNotification: String?
        get() = firstIdOf(cashedNotification, "id")

    /**
     * This flag and the two below read false until first set.
     */
    var buttonActivated: Boolean
        get() = prefs.getBoolean(KEY_BUTTON_ACTIVATED, false)
        set(value) = prefs.edit().putBoolean(KEY_BUTTON_ACTIVATED, value).apply()

    var deleteState: Boolean
        get() = prefs.getBoolean(KEY_DELETE_STATE, false)
        set(value) = prefs.edit().putBoolean(KEY_DELETE_STATE, value).apply()

    var haveIcon: Boolean
        get() = prefs.getBoolean(KEY_HAVE_ICON, false)
        set(value) = prefs.edit().putBoolean(KEY_HAVE_ICON, value).apply()

    private fun putString(key: String, value: String?) {
        // A null value removes the key rather than storing anything, so getters return their
        // defaults again.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    /**
     * runCatching turns a Moshi parse failure into null, just as a missing key does.
     */
    private fun <T> getObject(key: String, type: Class<T>): T? =
        prefs.getString(key, null)?.let { runCatching { moshi.adapter(type).fromJson(it) }.getOrNull() }

    /**
     * A null value gives null JSON, which putString turns into removing the key.
     */
    private fun <T> putObject(key: String, value: T?, type: Class<T>) =
        putString(key, value?.let { moshi.adapter(type).toJson(it) })

    /**
     * optString gives "" for a missing field, and takeIf turns that into null. For example,
     * `[{"lessonId":"42"}]` gives "42", `[]` gives null, and text that is not an array throws
     * inside runCatching and also gives null.
     */
    private fun firstIdOf(json: String?, name: String): String? = json
        ?.let { runCatching { JSONArray(it).optJSONObject(0)?.optString(name) }.getOrNull() }
        ?.takeIf { it.isNotEmpty() }
}
