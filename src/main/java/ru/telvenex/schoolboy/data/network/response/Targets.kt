/*
 * Holds a targets response: a required achievement plus optional mark targets for five, four and
 * three, read by Moshi and java.io.Serializable.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Targets (

	@Json(name="achievement")
	val achievement : Achievement,
	@Json(name="marksToFive")
	val marksToFive : MarksToFive?,
	@Json(name="marksToFour")
	val marksToFour : MarksToFour?,
	@Json(name="marksToThree")
	val marksToThree : MarksToThree?) : Serializable {
}
