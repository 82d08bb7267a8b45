package ru.telvenex.schoolboy.data.network.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

// это модель для конкретного ДЗ(уроков)
@Parcelize
@JsonClass(generateAdapter = true)
data class HomeworkMaterials(
    @Json(name = "id") val id: Int?,
    @Json(name = "material_uuid") val materialUuid: String?,
    @Json(name = "button_link") val link: String,
    @Json(name = "title") val title: String,
    @Json(name = "type_name") val typeName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "button_name") val buttonName: String,
    @Json(name = "group") val group: GroupType?,
    @Json(name = "file_size") val fileSize: Long?,
    @Json(name = "result") val result: HomeworkResult? = null,
    @Json(name = "isAnswerError") val isResponseReceived: Boolean = false,
    @Json(name = "hideTeacherFiles") val hideTeacherFiles: Boolean = false,
) : Parcelable
