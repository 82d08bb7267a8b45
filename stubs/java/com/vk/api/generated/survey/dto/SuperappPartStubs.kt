// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.survey.dto): called members only.
package com.vk.api.generated.survey.dto

import com.google.gson.annotations.SerializedName

/** survey.getSurveyData: the script that shows the survey. */
class SurveyGetSurveyDataResponseDto(
    @SerializedName("script")
    val script: String = "",
)
