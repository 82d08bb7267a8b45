/*
 * Builds display names and old-versus-new comparison rows (MigrationData) from user profiles of
 * two DTO types, with a matching set of methods for each type. Each mapToMigrationData asks
 * createMigrationData for up to six rows, one per field (first name, last name, middle name, birth
 * date, phone, sex), and keeps only the non-null ones. A row appears only when the diff profile
 * has a value for that field. Sex values become lowercased labels read from the context's string
 * resources.
 */
package com.vk.superapp.verification.account

import android.content.Context
import com.vk.api.generated.accountVerification.dto.AccountVerificationVerificationUserInfoDto
import com.vk.api.generated.esia.dto.EsiaEsiaUserInfoDto
import com.vk.superapp.verification.account.VkVerificationAccountContentState.MigrationData
import java.util.Locale

/**
 * Контекст требуется для получения строковых значений
 */
class VkVerificationAccountDataMapper(
    private val context: Context
) {

    /**
     * Returns null when oldValue is null, and callers wrap it in listOfNotNull, so that field gets
     * no row. A null newValue becomes an empty string: oldValue "A" with newValue null gives a row
     * with newValue "".
     */
    private fun createMigrationData(
        oldValue: String?,
        labelResId: Int,
        newValue: String?,
        type: String
    ): MigrationData? = oldValue?.let {
        MigrationData(
            oldValue = it,
            labelResId = labelResId,
            newValue = newValue.orEmpty(),
            type = type
        )
    }

    /**
     * Joins the non-null names with one space. With only lastName set the result is just that name
     * with no leading space, and with both null it is "".
     */
    fun getUserName(dto: EsiaEsiaUserInfoDto): String {
        return listOfNotNull(
            dto.firstName,
            dto.lastName
        ).joinToString(separator = " ")
    }

    /**
     * Rows come from vkUserDiff, and esiaUser only supplies the new values. A null vkUserDiff, or
     * one whose fields are all null, gives an empty list. The argument order fixes the row order
     * the caller receives.
     */
    fun mapToMigrationData(
        esiaUser: EsiaEsiaUserInfoDto,
        vkUserDiff: EsiaEsiaUserInfoDto?
    ): List<MigrationData> = listOfNotNull(

        createMigrationData(
            oldValue = vkUserDiff?.firstName,
            labelResId = R.string.vk_auth_sign_up_first_name,
            newValue = esiaUser.firstName,
            type = "first_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.lastName,
            labelResId = R.string.vk_auth_sign_up_last_name,
            newValue = esiaUser.lastName,
            type = "last_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.middleName,
            labelResId = R.string.vk_verification_account_middle_name,
            newValue = esiaUser.middleName,
            type = "middle_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.bdate,
            labelResId = R.string.vk_verification_account_birthday,
            newValue = esiaUser.bdate,
            type = "dob"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.phone,
            labelResId = R.string.vk_verification_account_phone_number,
            newValue = esiaUser.phone,
            type = "phone"
        ),

        createMigrationData(
            oldValue = getAccountSexLabel(vkUserDiff?.sex),
            labelResId = R.string.vk_verification_account_sex,
            newValue = getAccountSexLabel(esiaUser.sex),
            type = "sex"
        )
    )

    /**
     * FEMALE and MALE resolve localized strings, which are then lowercased with Locale.ROOT.
     * UNDEFINED gives "", which is non-null, so as an old value it still produces a sex row with
     * an empty label. Null, and anything else reaching else, gives null, which drops the row when
     * it is the old value.
     */
    private fun getAccountSexLabel(sex: EsiaEsiaUserInfoDto.SexDto?): String? =
        when (sex) {
            EsiaEsiaUserInfoDto.SexDto.FEMALE -> context.getString(R.string.vk_verification_account_gender_female)
            EsiaEsiaUserInfoDto.SexDto.MALE -> context.getString(R.string.vk_verification_account_gender_male)
            EsiaEsiaUserInfoDto.SexDto.UNDEFINED -> ""
            else -> null
        }?.lowercase(Locale.ROOT)

    /**
     * Same joining rule as the ESIA overload: non-null names separated by one space, and "" when
     * both are null.
     */
    fun getUserName(dto: AccountVerificationVerificationUserInfoDto): String {
        return listOfNotNull(
            dto.firstName,
            dto.lastName
        ).joinToString(separator = " ")
    }

    /**
     * Mirrors the ESIA overload for this DTO type, with the same labels, type strings and row
     * order. providerUser supplies the new values, and rows exist only for fields set in
     * vkUserDiff.
     */
    fun mapToMigrationData(
        providerUser: AccountVerificationVerificationUserInfoDto,
        vkUserDiff: AccountVerificationVerificationUserInfoDto?
    ): List<MigrationData> = listOfNotNull(

        createMigrationData(
            oldValue = vkUserDiff?.firstName,
            labelResId = R.string.vk_auth_sign_up_first_name,
            newValue = providerUser.firstName,
            type = "first_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.lastName,
            labelResId = R.string.vk_auth_sign_up_last_name,
            newValue = providerUser.lastName,
            type = "last_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.middleName,
            labelResId = R.string.vk_verification_account_middle_name,
            newValue = providerUser.middleName,
            type = "middle_name"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.bdate,
            labelResId = R.string.vk_verification_account_birthday,
            newValue = providerUser.bdate,
            type = "dob"
        ),

        createMigrationData(
            oldValue = vkUserDiff?.phone,
            labelResId = R.string.vk_verification_account_phone_number,
            newValue = providerUser.phone,
            type = "phone"
        ),

        createMigrationData(
            oldValue = getAccountSexLabel(vkUserDiff?.sex),
            labelResId = R.string.vk_verification_account_sex,
            newValue = getAccountSexLabel(providerUser.sex),
            type = "sex"
        )
    )

    /**
     * Same mapping as the ESIA variant: localized lowercase labels for FEMALE and MALE, "" for
     * UNDEFINED, and null otherwise.
     */
    private fun getAccountSexLabel(sex: AccountVerificationVerificationUserInfoDto.SexDto?): String? =
        when (sex) {
            AccountVerificationVerificationUserInfoDto.SexDto.FEMALE -> context.getString(R.string.vk_verification_account_gender_female)
            AccountVerificationVerificationUserInfoDto.SexDto.MALE -> context.getString(R.string.vk_verification_account_gender_male)
            AccountVerificationVerificationUserInfoDto.SexDto.UNDEFINED -> ""
            else -> null
        }?.lowercase(Locale.ROOT)
}
