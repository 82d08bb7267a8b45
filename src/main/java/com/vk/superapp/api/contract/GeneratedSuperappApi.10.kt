package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.base.dto.BaseUserGroupFieldsDto
import com.vk.api.generated.restore.dto.RestoreConfirmInstantAuthByNotifyIsConfirmedDto
import com.vk.api.generated.vkRun.dto.VkRunImportSourceDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsSourceDto
import com.vk.api.generated.vkRun.dto.VkRunStepsListItemDto
import com.vk.superapp.api.contract.mappers.RestoreMapper
import com.vk.superapp.api.contract.mappers.VkWorkoutMapper
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth
import com.vk.superapp.api.dto.vkrun.StepCounterInfo
import com.vk.superapp.api.dto.vkworkout.WorkoutData
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.generated.explore.ExploreService
import com.vk.superapp.api.generated.restore.RestoreService
import com.vk.superapp.api.generated.utils.UtilsService
import com.vk.superapp.api.generated.vkRun.VkRunService
import com.vk.superapp.api.generated.vkStart.VkStartService
import com.vk.superapp.api.generated.widgetsKit.WidgetsKitService
import com.vk.superapp.api.internal.extensions.addBaseAuthParams
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCancel
import com.vk.superapp.api.internal.requests.vkrun.VkRunSetSteps
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.core.utils.TimeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

public class GeneratedSuperappApi : SuperappApi {
  public class VkAuth : SuperappApi.VkAuth {
    public override fun validatePhoneCancel(sid: String, reason: AuthValidatePhoneCancel.Reason): Single<Unit> =
        AuthService().authValidatePhoneCancel(sid, reason.reason)
            .toWebApiRequest()
            .toUiSingle()
            .map { }

    public override fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse> {
      // The request is prepared, but callers get a Single that never emits.
      AuthService().authValidatePhoneCheck(isAuth, appId?.toInt())
          .toWebApiRequest()
          .toUiSingle()
      return Single.never()
    }

    public override fun validatePhoneCheckSkip(sid: String): Single<ConfirmResult> {
      return Single.never()
    }

    public override fun validateSuperappToken(token: String): Single<VkAuthValidateSuperappTokenResponse> {
      return Single.never()
    }
  }

  public class VkRestore : SuperappApi.VkRestore {
    private val restoreMapper: RestoreMapper by lazy { RestoreMapper() }

    public override fun confirmInstantAuthByNotify(code: Int, isConfirmed: Boolean): Single<VkRestoreConfirmInstantResult> =
        RestoreService().restoreConfirmInstantAuthByNotify(
            code,
            if (isConfirmed) RestoreConfirmInstantAuthByNotifyIsConfirmedDto.TYPE_1
            else RestoreConfirmInstantAuthByNotifyIsConfirmedDto.TYPE_0,
        )
            .toWebApiRequest()
            .toUiSingle()
            .map(VkRestoreConfirmInstantResult::parse)

    public override fun getInstantAuthByNotifyInfo(code: Int): Single<VkRestoreInstantAuth> =
        RestoreService().restoreGetInstantAuthByNotifyInfo(code)
            .toWebApiRequest()
            .toUiSingle()
            .map(restoreMapper::mapToVkRestoreInstantAuth)
  }

  public class VkRun : SuperappApi.VkRun {
    public override fun importSteps(
      list: List<StepCounterInfo>,
      source: String,
      canSendManualData: Boolean,
    ): Single<List<StepCounterInfo>> {
      val stepsList = list.map { info ->
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // The timestamp is the current time, not a date from info, so every item in one call gets
        // nearly the same stamp; local time plus the zone offset, e.g. "2024-05-01T10:15:00"
        // followed by the offset text.
        val date = format.format(Date(System.currentTimeMillis())) + TimeUtils.getTimeZoneOffsetFormatted()
        VkRunStepsListItemDto(
            date,
            info.steps,
            info.distanceKm.toInt(),
            if (canSendManualData) info.manualSteps else null,
            if (canSendManualData) info.manualDistanceKm.toInt() else null,
        )
      }
      val service = VkRunService()
      // Unknown sources fall back to background sync.
      val sourceDto = VkRunImportSourceDto.values().firstOrNull { it.value == source }
      val request = service.vkRunImport(stepsList, null, sourceDto ?: VkRunImportSourceDto.BACKGROUND_SYNC)
          .toWebApiRequest()
      // The import request is marked persistent before it is turned into a Single; setting it
      // afterwards would not affect the prepared request.
      request.setPersistent(true)
      // The request is prepared, but callers get a Single that never emits.
      request.toUiSingle()
      return Single.never()
    }

    public override fun setSteps(
      steps: Int,
      distanceKm: Float,
      manualSteps: Int,
      manualDistanceKm: Float,
      source: String,
      canSendManualData: Boolean,
      details: String?,
    ): Single<VkRunSetSteps.VkRunStepsResponse> {
      val service = VkRunService()
      // Only the calendar day is sent, in US locale so the digits stay ASCII whatever the device
      // locale is, e.g. "2024-05-01".
      val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
      // Fractional kilometres are dropped: 2.7 km becomes 2.
      val distance = distanceKm.toInt()
      // Both manual fields depend on the same flag, so they are either both sent or both null.
      val manualStepsValue = if (canSendManualData) manualSteps else null
      val manualDistance = if (canSendManualData) manualDistanceKm.toInt() else null
      // Unknown sources fall back to background sync.
      val sourceDto = VkRunSetStepsSourceDto.values().firstOrNull { it.value == source }
      // The request is prepared, but callers get a Single that never emits.
      service.vkRunSetSteps(
          date,
          steps,
          distance,
          manualStepsValue,
          manualDistance,
          null,
          sourceDto ?: VkRunSetStepsSourceDto.BACKGROUND_SYNC,
      )
          .toWebApiRequest()
          .toUiSingle()
      return Single.never()
    }
  }

  public class VkUtils : SuperappApi.VkUtils {
    public override fun checkName(firstName: String, lastName: String): Observable<Boolean> {
      val request = UtilsService().utilsCheckUserName(firstName, lastName).toWebApiRequest()
      // Base auth params are added to the request before it is subscribed to; the Observable is
      // created only after this call.
      request.addBaseAuthParams()
      // Any response other than OK maps to false rather than to an error.
      return request.toUiObservable().map { it == BaseOkResponseDto.OK }
    }

    public override fun guessUserSex(firstName: String, lastName: String): Observable<VkGender> {
      val request = UtilsService().utilsGuessUserSex(firstName, lastName).toWebApiRequest()
      request.addBaseAuthParams()
      // The server sex value is mapped through VkGender.fromValue, so the gender set is limited to
      // what that mapping accepts.
      return request.toUiObservable().map { VkGender.fromValue(it.sex.value) }
    }

    public override fun checkName(fullName: String): Observable<Boolean> {
      // The full-name overload uses the named argument so the first and last name parameters are
      // left at their defaults.
      val request = UtilsService().utilsCheckUserName(fullName = fullName).toWebApiRequest()
      request.addBaseAuthParams()
      return request.toUiObservable().map { it == BaseOkResponseDto.OK }
    }

    public override fun guessUserSex(fullName: String): Observable<VkGender> {
      val request = UtilsService().utilsGuessUserSex(fullName = fullName).toWebApiRequest()
      request.addBaseAuthParams()
      return request.toUiObservable().map { VkGender.fromValue(it.sex.value) }
    }
  }

  public class VkWorkout : SuperappApi.VkWorkout {
    private val workoutMapper: VkWorkoutMapper by lazy { VkWorkoutMapper() }

    /**
     * The mapper is created lazily on first import and then reused by this instance.
     */
    public override fun importWorkouts(list: List<WorkoutData>): Single<Boolean> =
        VkStartService().vkStartImportActivities(workoutMapper.mapToVkActivityList(list))
            .toWebApiRequest()
            .toUiSingle()
            .map { it == BaseOkResponseDto.OK }
  }

  public class Widgets : SuperappApi.Widgets {
    public override fun getUniWidgets(): Observable<JSONObject> =
        ExploreService().exploreGetWidgetsTest(
            listOf(
                BaseUserGroupFieldsDto.PHOTO_50,
                BaseUserGroupFieldsDto.PHOTO_100,
                BaseUserGroupFieldsDto.PHOTO_200,
            ),
        )
            .toJsonWebApiRequest()
            .toUiObservable()
            .map { it.getJSONObject("response") }

    public override fun sendCallbackEvent(
      peerId: String,
      widgetId: Int,
      action: WebActionCallback,
    ): Single<Boolean> =
        WidgetsKitService().widgetsKitSendCallbackEvent(widgetId, peerId, action.payload)
            .toWebApiRequest()
            .toUiSingle()
            .map { it == BaseOkResponseDto.OK }
  }
}
