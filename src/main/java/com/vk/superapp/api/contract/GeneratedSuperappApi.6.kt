package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.identity.dto.IdentityAddAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityGetLabelsTypeDto
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.IdentityMapper
import com.vk.superapp.api.contract.mappers.MessagesMapper
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.superapp.api.generated.groups.GroupsService
import com.vk.superapp.api.generated.identity.IdentityService
import com.vk.superapp.api.generated.messages.MessagesService
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.MessageDigest

open class GeneratedSuperappApi : SuperappApi {

    class Group : SuperappApi.Group {

        override fun sendGroupsLeave(groupId: Long): Observable<Boolean> {
            return GroupsService()
                .groupsLeave(UserId(groupId))
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendGroupsSendPayload(
            appId: Long,
            groupId: Long,
            payload: String,
            time: Long
        ): Observable<Boolean> {
            // Request signature: SHA-256 hex of the pipe-joined fields followed by the salt
            val sign = sha256Hex(
                listOf(
                    time.toString(),
                    SuperappApiCore.apiAppSecret,
                    appId.toString(),
                    groupId.toString(),
                    "SEND_PAYLOAD_SALT_PLACEHOLDER"
                ).joinToString("|")
            )
            // Long-to-Int conversions here keep only the low 32 bits, so an appId or time above
            // Int.MAX_VALUE goes out with a different value than the one hashed into sign above.
            return GroupsService()
                .groupsSendPayload(
                    appId = appId.toInt(),
                    groupId = UserId(groupId),
                    payload = payload,
                    time = time.toInt(),
                    sign = sign
                )
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        /**
         * Hashes the UTF-8 bytes of value, so the same text gives the same signature whatever the
         * platform default charset is.
         */
        private fun sha256Hex(value: String): String {
            val bytes = MessageDigest.getInstance("SHA-256")
                .digest(value.toByteArray(Charsets.UTF_8))
            return buildString {
                for (byte in bytes) {
                    // Each byte becomes exactly two lowercase hex digits; a negative Byte is
                    // formatted as its two's-complement value, so -1 gives "ff". A 32-byte digest
                    // therefore always yields a 64-character string.
                    append(String.format("%02x", byte))
                }
            }
        }
    }


    class Identity : SuperappApi.Identity {

        /**
         * IdentityMapper is created on first use and then reused by this instance.
         */
        private val mapper = lazy { IdentityMapper() }

        override fun addAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countryId: Int,
            cityId: Int,
            postalCode: String
        ): Single<WebIdentityAddress> {
            // Address labels map only ids 1 and 2; any other id becomes null.
            val typeLabel = when (label.id) {
                1 -> IdentityAddAddressLabelIdDto.TYPE_1
                2 -> IdentityAddAddressLabelIdDto.TYPE_2
                else -> null
            }
            return IdentityService()
                .identityAddAddress(
                    countryId = countryId,
                    cityId = cityId,
                    address = specifiedAddress,
                    postalCode = postalCode,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityAddress(
                        label,
                        postalCode,
                        cityId,
                        countryId,
                        specifiedAddress,
                        response.id
                    )
                }
        }

        override fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail> {
            // Email labels map ids 1 and 3 only, unlike addresses (1, 2) and phones (1, 2, 3).
            val typeLabel = when (label.id) {
                1 -> IdentityAddEmailLabelIdDto.TYPE_1
                3 -> IdentityAddEmailLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityAddEmail(
                    email = email,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityEmail(label, email, response.id)
                }
        }

        override fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone> {
            // Phone labels accept ids 1, 2 and 3.
            val typeLabel = when (label.id) {
                1 -> IdentityAddPhoneLabelIdDto.TYPE_1
                2 -> IdentityAddPhoneLabelIdDto.TYPE_2
                3 -> IdentityAddPhoneLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityAddPhone(
                    phone = phoneNumber,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityPhone(label, response.phone, response.id)
                }
        }

        /**
         * Returns true only when the response equals BaseOkResponseDto.OK.
         */
        override fun deleteAddress(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeleteAddress(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun deleteEmail(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeleteEmail(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun deletePhone(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeletePhone(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> {
            val label = address.label
            val typeLabel = when (label.id) {
                1 -> IdentityEditAddressLabelIdDto.TYPE_1
                2 -> IdentityEditAddressLabelIdDto.TYPE_2
                else -> null
            }
            return IdentityService()
                .identityEditAddress(
                    id = address.id,
                    countryId = address.countryId,
                    cityId = address.cityId,
                    address = address.specifiedAddress,
                    postalCode = address.postalCode,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { address }
        }

        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> {
            val label = email.label
            val typeLabel = when (label.id) {
                1 -> IdentityEditEmailLabelIdDto.TYPE_1
                3 -> IdentityEditEmailLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityEditEmail(
                    id = email.id,
                    email = email.email,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { email }
        }

        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> {
            val label = phone.label
            val typeLabel = when (phone.label.id) {
                1 -> IdentityEditPhoneLabelIdDto.TYPE_1
                2 -> IdentityEditPhoneLabelIdDto.TYPE_2
                3 -> IdentityEditPhoneLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityEditPhone(
                    id = phone.id,
                    phoneNumber = phone.phoneNumber,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { mapper.value.mapToWebIdentityPhone(it, label) }
        }

        override fun getCard(): Single<WebIdentityCardData> {
            return IdentityService()
                .identityGetCard()
                .toWebApiRequest()
                .toUiSingle()
                .map(mapper.value::mapToWebIdentityCardData)
        }

        override fun getLabels(type: String): Single<List<WebIdentityLabel>> {
            // An unrecognised type string gives a null typeDto, which is passed on to the request
            // as it is.
            val typeDto = IdentityGetLabelsTypeDto.values().find { it.value == type }
            return IdentityService()
                .identityGetLabels(typeDto)
                .toWebApiRequest()
                .toUiSingle()
                .map(mapper.value::mapToWebIdentityLabels)
        }
    }

    open class Messages : SuperappApi.Messages {

        /**
         * MessagesMapper is created on first use and then reused by this instance.
         */
        private val mapper = lazy { MessagesMapper() }

        override fun sendGroupsAllowMessages(
            appId: Long,
            groupId: Long,
            intents: List<AppIntent>,
            key: String?
        ): Observable<Boolean> {
            // accessToken is always sent as null; key is passed on as given, including null.
            return MessagesService()
                .messagesAllowMessagesFromGroup(
                    groupId = UserId(groupId),
                    accessToken = null,
                    key = key,
                    appId = appId.toInt(),
                    intentNames = AppIntent.getIntentNames(intents),
                    subscribeIds = AppIntent.getSubscribeIds(intents)
                )
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendGroupsIsMessagesAllowed(
            groupId: Long,
            userId: UserId,
            intents: List<AppIntent>
        ): Observable<WebGroupMessageStatus> {
            // The status is built by MessagesMapper from the response rather than reduced to an OK
            // check.
            return MessagesService()
                .messagesIsMessagesFromGroupAllowed(
                    groupId = UserId(groupId),
                    userId = userId,
                    intentNames = AppIntent.getIntentNames(intents),
                    subscribeIds = AppIntent.getSubscribeIds(intents)
                )
                .toWebApiRequest()
                .toUiObservable()
                .map(mapper.value::mapToWebGroupMessageStatus)
        }
    }
}
