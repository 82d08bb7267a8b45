/*
 * Holds one mark payload: status, optional value, subject and type, a reassignable date and error
 * text.
 */
package ru.telvenex.schoolboy.domain.profile

import java.time.ZonedDateTime

data class PayloadEstimateEntity(
    val status: String,
    val value: Int? = null,
    val subject: String? = null,
    var setMarkDate: ZonedDateTime,
    val type: String? = null,
    val errorText: PromoDialogContent.Text?,
)
