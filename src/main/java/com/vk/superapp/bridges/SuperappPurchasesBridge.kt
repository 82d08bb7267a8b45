package com.vk.superapp.bridges

import android.app.Activity
import com.vk.superapp.bridges.dto.MiniAppPaymentType
import io.reactivex.rxjava3.core.Single

public interface SuperappPurchasesBridge {

    /**
     * Результат покупки
     */
    public enum class PurchaseResult {
        /**
         * Покупка была успешно произведена.
         */
        SUCCESS,

        /**
         * Покупка произошла с ошибкой.
         */
        ERROR,

        /**
         * Пользователь отменил покупку.
         */
        CANCEL,

        /**
         * Покупка не доступна.
         */
        UNAVAILABLE,

        /**
         * Соединение покупки было потеряно.
         */
        CONNECTION_LOST
    }

    /**
     * Данные покупки
     */
    public data class PurchaseResultData(val result: PurchaseResult, val orderId: Long? = null)

    /**
     * Default is an empty list, so implementations that do not override it report no ids.
     */
    public fun getAvailableIds(): List<Long> = emptyList()

    public fun isInstalledFromGoogle(): Boolean
    /**
     * The outcome arrives as PurchaseResultData; orderId defaults to null, so callers must handle
     * a missing id.
     */
    public fun makeMiniAppPurchase(merchantProductId: String, paymentType: MiniAppPaymentType, activity: Activity): Single<PurchaseResultData>
}
