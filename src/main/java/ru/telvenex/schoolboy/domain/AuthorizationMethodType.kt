/*
 * Lists the sign-in methods the app knows, each with an API version string, a string-resource id
 * for its title and a visibility flag that defaults to false. Moshi maps each JSON name to its
 * constant through the @Json annotations.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import ru.telvenex.schoolboy.R

enum class AuthorizationMethodType(
    val versionApi: String,
    val titleId: Int,
    val isVisibility: Boolean = false
) {

    /**
     * UNKNOWN keeps the default false visibility.
     */
    @Json(name = "UNKNOWN")
    UNKNOWN(versionApi = "v0", titleId = R.string.authorization_method_type__title__unknown),

    @Json(name = "EDU_TATAR")
    EDU_TATAR(
        versionApi = "v0",
        titleId = R.string.authorization_method_type__title__edu_tatar_ru,
        isVisibility = true
    ),

    @Json(name = "ESIA")
    ESIA(
        versionApi = "v3",
        titleId = R.string.authorization_method_type__title__ms_edu_tatar__gos_service,
        isVisibility = true
    ),

    @Json(name = "KAUTH")
    KAUTH(
        versionApi = "v3",
        titleId = R.string.authorization_method_type__title__ms_edu_tatar__login,
        isVisibility = true
    ),

    /**
     * AFM is hidden and takes its title from a common string resource.
     */
    @Json(name = "AFM")
    AFM(
        versionApi = "v3",
        titleId = R.string.common_login_change_account,
        isVisibility = false
    )

}
