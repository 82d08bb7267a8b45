/*
 * Holds grade thresholds together with an access token and update date; toSettingsRule copies only
 * the three thresholds into a SettingsRule and drops the token and date.
 */
package ru.telvenex.schoolboy.data.network.response

import ru.telvenex.schoolboy.data.network.request.SettingsRule

data class SettingsRuleRoomEntity(
    val dateUpdate: String?,
    val accessToken: String,
    val markFiveFrom: Double,
    val markFourFrom: Double,
    val markThreeFrom: Double
) {

    fun toSettingsRule(): SettingsRule {
        return SettingsRule(
            mark_five_from = markFiveFrom,
            mark_four_from = markFourFrom,
            mark_three_from = markThreeFrom
        )
    }
}
