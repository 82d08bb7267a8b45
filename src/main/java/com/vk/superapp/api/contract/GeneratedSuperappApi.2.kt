package com.vk.superapp.api.contract

import com.vk.api.generated.apps.dto.AppsSetActionShownActionTypeDto
import com.vk.api.generated.apps.dto.AppsSetActionShownShowTypeDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderAutoBuyCheckedDto
import com.vk.superapp.api.contract.mappers.AppMapper
import com.vk.superapp.api.contract.mappers.BannerMapper
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.personal.Banner
import com.vk.superapp.api.generated.ads.AdsService
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.generated.orders.OrdersService
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

import okhttp3.Request

/**
 * Each method builds a fresh generated service, turns its call into a web API request and exposes
 * the result as an Rx stream for the UI.
 */
open class GeneratedSuperappApi : SuperappApi {

    class Advertisement : SuperappApi.Advertisement {
        override fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean> {
            val service = AdsService()
            // Ids are narrowed with toInt, so a Long above Int.MAX_VALUE wraps silently instead of
            // failing. A null targetGroupId, priceListId or appId stays null.
            return service.adsRetargetingHit(
                params.baseParams.code,
                params.event,
                params.targetGroupId?.toInt(),
                params.priceListId?.toInt(),
                params.productsEvent,
                params.productsParams,
                params.baseParams.httpRef,
                params.baseParams.appId?.toInt()
            ).toWebApiRequest()
                .toUiObservable()
                .map { it.success == true }
        }

        companion object {
            /**
             * Each entry becomes a query parameter on SuperappApiCore.adUrl. The call is enqueued
             * asynchronously, and SendRequestBannerCallback reports its outcome to the emitter.
             */
            private fun enqueueAdRequest(params: Map<String, String>, emitter: ObservableEmitter<out Any>) {
                val url = SuperappApiCore.adUrl.newBuilder().apply {
                    params.forEach {
                        addQueryParameter(it.key, it.value)
                    }
                }.build()
                val request = Request.Builder()
                    .url(url)
                    .build()
                SuperappApiCore.apiConfig.okHttpProvider.getClient()
                    .newCall(request)
                    .enqueue(SendRequestBannerCallback(emitter))
            }
        }
    }

    class App : SuperappApi.App {
        /**
         * Created lazily on first use and then shared by every mapping call on this instance.
         */
        private val appMapper by lazy { AppMapper() }

        /**
         * appId is narrowed with toInt, so values beyond the Int range wrap.
         */
        override fun markAppAsRecommended(appId: Long, isRecommended: Boolean): Single<BaseBoolIntDto> {
            val service = AppsService()
            return service.appsRecommend(
                appId.toInt(),
                isRecommended
            ).toWebApiRequest()
                .toUiSingle()
        }

        override fun sendActionShown(
            appId: Long,
            event: AppLifecycleEvent,
            actionType: String
        ): Observable<Boolean> {
            // An action type string with no matching DTO value never reaches the server; the call
            // emits false at once.
            val actionTypeDto = when (actionType) {
                AppsSetActionShownActionTypeDto.ADD_TO_MAIN_SCREEN.value ->
                    AppsSetActionShownActionTypeDto.ADD_TO_MAIN_SCREEN
                AppsSetActionShownActionTypeDto.RECOMMEND.value ->
                    AppsSetActionShownActionTypeDto.RECOMMEND
                AppsSetActionShownActionTypeDto.RECOMMENDATION_NOTIFICATION.value ->
                    AppsSetActionShownActionTypeDto.RECOMMENDATION_NOTIFICATION
                AppsSetActionShownActionTypeDto.NOTIFICATIONS_AUTO_PERMISSION.value ->
                    AppsSetActionShownActionTypeDto.NOTIFICATIONS_AUTO_PERMISSION
                else -> null
            } ?: return Observable.just(false)

            val service = AppsService()
            // The when has no else branch, so adding a new AppLifecycleEvent breaks compilation
            // until it is mapped here.
            val showTypeDto = when (event) {
                AppLifecycleEvent.ON_START -> AppsSetActionShownShowTypeDto.ON_START
                AppLifecycleEvent.ON_CLOSE -> AppsSetActionShownShowTypeDto.ON_CLOSE
            }
            // Emits true only when the response equals BaseOkResponseDto.OK; any other response
            // maps to false rather than an error.
            return service.appsSetActionShown(
                appId.toInt(),
                actionTypeDto,
                showTypeDto
            ).toWebApiRequest()
                .toUiObservable()
                .map {
                    it == BaseOkResponseDto.OK
                }
        }

        override fun sendAppConfirmOrder(
            appId: Long,
            orderId: Int,
            confirmHash: String,
            autoBuyStatus: AutoBuyStatus
        ): Observable<ConfirmResult> {
            // AutoBuyStatus.NULL sends no auto-buy flag at all instead of one of the three
            // explicit values.
            val checkedDto = when (autoBuyStatus) {
                AutoBuyStatus.CHECKED -> OrdersConfirmOrderAutoBuyCheckedDto.CHECKED
                AutoBuyStatus.UNCHECKED -> OrdersConfirmOrderAutoBuyCheckedDto.UNCHECKED
                AutoBuyStatus.DISABLED -> OrdersConfirmOrderAutoBuyCheckedDto.DISABLED
                AutoBuyStatus.NULL -> null
            }

            val service = OrdersService()
            return service.ordersConfirmOrder(
                appId.toInt(),
                orderId,
                confirmHash,
                checkedDto
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToConfirmResult)
        }

        override fun sendAppConfirmGameSubscription(
            appId: Long,
            orderId: Int,
            confirmHash: String
        ): Observable<SubscriptionConfirmResult> {
            val service = OrdersService()
            return service.ordersConfirmSubscription(
                appId.toInt(),
                orderId,
                confirmHash
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToSubscriptionConfirmResult)
        }

        override fun sendAppCancelUserSubscription(
            appId: Long,
            subscriptionId: Int
        ): Observable<OrdersCancelUserSubscription.CancelResult> {
            val service = OrdersService()
            return service.ordersCancelUserSubscription(
                appId.toInt(),
                subscriptionId
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCancelResult)
        }

        /**
         * url may be null and is passed through unchanged.
         */
        override fun needToShowAction(appId: Long, url: String?): Observable<AddActionSuggestion> {
            val service = AppsService()
            return service.appsNeedToShowAction(
                appId.toInt(),
                url
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAddActionSuggestion)
        }

        override fun getActionMenuBanner(appId: Long): Single<Banner> {
            val service = AppsService()
            return service.appsGetActionMenuBanner(appId.toInt())
                .toWebApiRequest()
                .toUiSingle()
                .map { BannerMapper().map(it) }
        }
    }
}
