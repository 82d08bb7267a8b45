/*
 * Holds a promo dialog's code, an optional text block, an optional tele2ResponseCode and an
 * isEditPhone flag, all read from JSON through Moshi adapters that @JsonClass requests.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoDialogContent(

    @Json(name = "code") val code: String?,
    @Json(name = "text") val text: Text?,
    @Json(name = "tele2ResponseCode") val tele2ResponseCode: String? = null,
    @Json(name = "isEditPhone") var isEditPhone: Boolean = false

) {

    /**
     * The header, body, button label and redirect URL, each of them nullable.
     */
    @JsonClass(generateAdapter = true)
    data class Text(

        @Json(name = "header") val header: String?,
        @Json(name = "text") val text: String?,
        @Json(name = "button") val button: String?,
        @Json(name = "redirectUrl") val redirectUrl: String?

    )

}
