// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.survey): called members only.
package com.vk.superapp.api.dto.survey

/** A survey to show inside a mini app: the script to run on the page. */
data class SurveyData(val script: String)
