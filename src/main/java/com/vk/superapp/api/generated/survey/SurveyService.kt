package com.vk.superapp.api.generated.survey

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.survey.dto.SurveyGetSurveyDataResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Each method builds a call object and returns it; the response parser reads the payload from the
 * root wrapper's response field.
 */
interface SurveyService {
	/**
	 * @param appId - Application ID. Must be a positive number (&gt; 0)
	 * @param requestId - Request ID within application, max 255 characters
	 * @param preload - Request survey data before showing
	 * @param testMode - Allow to get a test survey data
	 */
	public fun surveyGetSurveyData(
		appId: Int,
		requestId: String? = null,
		preload: Boolean? = null,
		testMode: Boolean? = null
	): ApiMethodCall<SurveyGetSurveyDataResponseDto> = InternalApiMethodCall(
		"survey.getSurveyData",
		{ it: JsonReader ->
			GsonHolder.gson
					.fromJson<RootResponseDto<SurveyGetSurveyDataResponseDto>>(it,
							TypeToken.getParameterized(RootResponseDto::class.java, SurveyGetSurveyDataResponseDto::class.java).type).response
		},
	).apply {
		// The trailing 1 matches APP_ID_MIN, the lower bound the parameter docs give for app_id.
		addParam("app_id", appId, 1)
		// Optional parameters are added only when non-null, so omitted ones are never sent; the
		// 255 limit mirrors REQUEST_ID_MAX_LENGTH.
		requestId?.let { addParam("request_id", it, maxLength = 255) }
		preload?.let { addParam("preload", it) }
		testMode?.let { addParam("test_mode", it) }
	}

	/**
	 * @param appId - Application ID. Must be a positive number (&gt; 0)
	 */
	public fun surveyStoreSurveyDecline(appId: Int): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall(
		"survey.storeSurveyDecline",
		{ it: JsonReader ->
			GsonHolder.gson
					.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
							TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
		},
	).apply {
		addParam("app_id", appId, 1)
	}

	/**
	 * These constants repeat the bounds passed to addParam; change both places together.
	 */
	public object SurveyGetSurveyDataRestrictions {
		public const val APP_ID_MIN: Long = 1

		public const val REQUEST_ID_MAX_LENGTH: Int = 255
	}

	public object SurveyStoreSurveyDeclineRestrictions {
		public const val APP_ID_MIN: Long = 1
	}
}
