/*
 * Holds a group's donation payment details, read from JSON by Gson through the SerializedName
 * keys, and passes them between Android components as a Parcelable. writeToParcel writes the
 * status first and then each optional field in declaration order. The companion CREATOR reads them
 * back in exactly that order, so the two methods must change together. A null optional field takes
 * a single zero int in the parcel. The status is stored by its enum constant name, not by its JSON
 * value.
 */
package com.vk.api.generated.groups.dto

import parcelhelpers.ParcelListWriter
import parcelhelpers.ParcelWriteHelper
import android.os.Parcel
import android.os.Parcelable
import booleanparcel.ParcelBooleanWriter
import com.google.gson.annotations.SerializedName

data class GroupsGroupDonutPaymentInfoDto(
    /**
     * Status of user's payment system: can_subscribe or can_resubscribe, forbidden, can_change_amount
     */
    @SerializedName("status")
    val status: StatusDto,
    /**
     * Maximum subscription price
     */
    @SerializedName("max_price")
    val maxPrice: Int? = null,
    /**
     * Subscription price for user
     */
    @SerializedName("price_for_user")
    val priceForUser: Int? = null,
    /**
     * Next payment date
     */
    @SerializedName("next_payment_date")
    val nextPaymentDate: Int? = null,
    /**
     * Minimum subscription price
     */
    @SerializedName("min_price")
    val minPrice: Int? = null,
    /**
     * Current payment period
     */
    @SerializedName("current_period")
    val currentPeriod: Int? = null,
    /**
     * If an annual amount is available
     */
    @SerializedName("is_year_subscription_available")
    val isYearSubscriptionAvailable: Boolean? = null,
    /**
     * If true - means, that donut provided by boosty
     */
    @SerializedName("is_powered_by_boosty")
    val isPoweredByBoosty: Boolean? = null,
    /**
     * If trial subscription is available
     */
    @SerializedName("is_trial_subscription_available")
    val isTrialSubscriptionAvailable: Boolean? = null,
    /**
     * Preset prices for changing the amount
     */
    @SerializedName("change_amount_preset_prices")
    val changeAmountPresetPrices: List<Int>? = null
) : Parcelable {
    /**
     * The parcel holds no file descriptors, so the content mask is zero.
     */
    override fun describeContents(): Int = 0

    // Each nullable value is written as a presence flag (0 or 1) followed by the value itself
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Status is written first and with no presence flag, because the field is non-null and
        // createFromParcel reads it before any flag.
        status.writeToParcel(dest, flags)
        if (maxPrice == null) {
            writeInt(0)
        } else {
            // The reader takes a flag int and, only when that flag is nonzero, the value int after
            // it; for maxPrice = 500 it expects 1 followed by 500.
            ParcelWriteHelper.writeFlaggedInt(dest, 1, maxPrice)
        }
        if (priceForUser == null) {
            writeInt(0)
        } else {
            ParcelWriteHelper.writeFlaggedInt(dest, 1, priceForUser)
        }
        if (nextPaymentDate == null) {
            writeInt(0)
        } else {
            ParcelWriteHelper.writeFlaggedInt(dest, 1, nextPaymentDate)
        }
        if (minPrice == null) {
            writeInt(0)
        } else {
            ParcelWriteHelper.writeFlaggedInt(dest, 1, minPrice)
        }
        if (currentPeriod == null) {
            writeInt(0)
        } else {
            ParcelWriteHelper.writeFlaggedInt(dest, 1, currentPeriod)
        }
        if (isYearSubscriptionAvailable == null) {
            writeInt(0)
        } else {
            // On reading, the value int after a nonzero flag becomes true when nonzero and false
            // when zero.
            ParcelBooleanWriter.writeFlaggedBoolean(dest, 1, isYearSubscriptionAvailable)
        }
        if (isPoweredByBoosty == null) {
            writeInt(0)
        } else {
            ParcelBooleanWriter.writeFlaggedBoolean(dest, 1, isPoweredByBoosty)
        }
        if (isTrialSubscriptionAvailable == null) {
            writeInt(0)
        } else {
            ParcelBooleanWriter.writeFlaggedBoolean(dest, 1, isTrialSubscriptionAvailable)
        }
        if (changeAmountPresetPrices == null) {
            writeInt(0)
        } else {
            // The reader expects the flag, then the list size, then one int per element; for [100,
            // 300] that is 1, 2, 100, 300. An empty list therefore reads back as an empty list,
            // not as null.
            val iterator = ParcelListWriter.writeFlagAndSize(dest, 1, changeAmountPresetPrices)
            while (iterator.hasNext()) {
                // Each element is written from the iterator returned above as a plain int.
                writeInt((iterator.next() as Number).toInt())
            }
        }
    }

    /**
     * Status of user's payment system: can_subscribe or can_resubscribe, forbidden, can_change_amount
     */
    enum class StatusDto(
        val value: String
    ) : Parcelable {
        @SerializedName("can_subscribe")
        CAN_SUBSCRIBE("can_subscribe"),
        @SerializedName("can_resubscribe")
        CAN_RESUBSCRIBE("can_resubscribe"),
        @SerializedName("can_change_amount")
        CAN_CHANGE_AMOUNT("can_change_amount"),
        @SerializedName("forbidden")
        FORBIDDEN("forbidden");

        override fun describeContents(): Int = 0

        /**
         * The constant name, such as CAN_SUBSCRIBE, is written rather than value, because the
         * matching createFromParcel resolves it with valueOf.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
            writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatusDto> = object : Parcelable.Creator<StatusDto> {
                // The non-null assertion throws if the string at this position is null. valueOf
                // throws IllegalArgumentException for a name that matches no constant, so renaming
                // a constant breaks parcels written under the old name.
                override fun createFromParcel(source: Parcel): StatusDto = valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupDonutPaymentInfoDto> = object : Parcelable.Creator<GroupsGroupDonutPaymentInfoDto> {
            // Kotlin evaluates named arguments in the order they are written, so these reads
            // consume the parcel in the same order that writeToParcel wrote it.
            override fun createFromParcel(source: Parcel): GroupsGroupDonutPaymentInfoDto  = with(source) {
                GroupsGroupDonutPaymentInfoDto(
                    status = StatusDto.CREATOR.createFromParcel(source),
                    maxPrice = if (readInt() == 0) null else readInt(),
                    priceForUser = if (readInt() == 0) null else readInt(),
                    nextPaymentDate = if (readInt() == 0) null else readInt(),
                    minPrice = if (readInt() == 0) null else readInt(),
                    currentPeriod = if (readInt() == 0) null else readInt(),
                    isYearSubscriptionAvailable = if (readInt() == 0) null else readInt() != 0,
                    isPoweredByBoosty = if (readInt() == 0) null else readInt() != 0,
                    isTrialSubscriptionAvailable = if (readInt() == 0) null else readInt() != 0,
                    changeAmountPresetPrices = if (readInt() != 0) {
                        // The stored size presizes the list and sets how many ints the loop reads;
                        // a size of 0 adds nothing.
                        val size = readInt()
                        ArrayList<Int>(size).apply {
                            for (i in 0 until size) {
                                add(readInt())
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            // Returns an array of the requested length with every slot null, for the platform to
            // fill.
            override fun newArray(size: Int): Array<GroupsGroupDonutPaymentInfoDto?> = arrayOfNulls(size)
        }
    }
}
