/*
 * Factory returning a SurveyService that uses only its default method bodies.
 */
package com.vk.superapp.api.generated.survey

public fun SurveyService(): SurveyService = object : SurveyService {
}
