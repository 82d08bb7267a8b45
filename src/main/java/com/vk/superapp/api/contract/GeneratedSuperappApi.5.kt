package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkFlowDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkResponseDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoFlowDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoResponseDto
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.api.generated.friends.dto.FriendsGetOrderDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersGoodItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.EmailMapper
import com.vk.superapp.api.contract.mappers.FriendsMapper
import com.vk.superapp.api.contract.mappers.GroupMapper
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.esia.EsiaCheckEsiaLinkFlow
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.generated.email.EmailService
import com.vk.superapp.api.generated.esia.EsiaService
import com.vk.superapp.api.generated.friends.FriendsService
import com.vk.superapp.api.generated.goodsOrders.GoodsOrdersService
import com.vk.superapp.api.generated.groups.GroupsService
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class GeneratedSuperappApi : SuperappApi {

    open class Email : SuperappApi.Email {
        private val emailMapper: Lazy<EmailMapper> = lazy { EmailMapper() }

        /**
         * The lambda result is cast to Unit; any other return type would throw ClassCastException
         * inside map and fail the Single.
         */
        private fun invokeSetAdsAcceptance(function: (Any?) -> Any?, value: Any?): Unit = function(value) as Unit

        override fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse> {
            // Service calls, request building and auth override run inside try, so a synchronous
            // throw before subscription is returned as Single.error instead of escaping to the
            // caller.
            return try {
                val request = EmailService().emailCanCreate(username).toWebApiRequest()
                // A null token keeps the request's default auth; only a non-null token replaces
                // it.
                if (accessToken != null) request.overrideAuth(accessToken, null)
                val map = request.toUiSingle()
                map.map(emailMapper.value::map)
            } catch (e: Exception) {
                Single.error(e)
            }
        }

        override fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String?): Single<EmailCreationResponse> {
            return try {
                val request = EmailService().emailCreate(username, adsAcceptance).toWebApiRequest()
                if (accessToken != null) request.overrideAuth(accessToken, null)
                val map = request.toUiSingle()
                map.map(emailMapper.value::map)
            } catch (e: Exception) {
                Single.error(e)
            }
        }

        /**
         * Unlike canCreateEmail and createEmail, this setup is not wrapped in try, so a
         * synchronous throw here propagates to the caller directly.
         */
        override fun setAdsAcceptance(accepted: Boolean, accessToken: String?): Single<Unit> {
            val request = EmailService().emailSetAdsAcceptance(accepted).toWebApiRequest()
            if (accessToken != null) request.overrideAuth(accessToken, null)
            val map = request.toUiSingle()
            // The server response is discarded; any successful reply becomes Unit.
            val mapping: (Any?) -> Any? = { Unit }
            val map2 = map.map { invokeSetAdsAcceptance(mapping, it) }
            return map2
        }
    }

    class Esia : SuperappApi.Esia {
        private fun invokeCreateLink(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeLinkAndVerify(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeVerifyUser(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        override fun checkEsiaLink(flow: EsiaCheckEsiaLinkFlow): Single<EsiaCheckEsiaLinkResponseDto> {
            val dto = when (flow) {
                EsiaCheckEsiaLinkFlow.VERIFY -> EsiaCheckEsiaLinkFlowDto.VERIFY
                EsiaCheckEsiaLinkFlow.LOGIN -> EsiaCheckEsiaLinkFlowDto.LOGIN
            }
            return EsiaService().esiaCheckEsiaLink(dto).toWebApiRequest().toUiSingle()
        }

        override fun createLink(esiaSid: String, cuaToken: String): Single<Boolean> {
            // The service takes the token first and the session id second, the reverse of this
            // method's parameters, so the arguments are swapped here.
            val map = EsiaService().esiaCreateLink(cuaToken, esiaSid).toWebApiRequest().toUiSingle()
            // True only when the response equals BaseOkResponseDto.OK; any other value gives false
            // rather than an error.
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            val map2 = map.map { invokeCreateLink(mapping, it) }
            return map2
        }

        override fun getEsiaUserInfo(esiaSid: String, flow: EsiaCheckEsiaLinkFlow): Single<EsiaGetEsiaUserInfoResponseDto> {
            val dto = when (flow) {
                EsiaCheckEsiaLinkFlow.VERIFY -> EsiaGetEsiaUserInfoFlowDto.VERIFY
                EsiaCheckEsiaLinkFlow.LOGIN -> EsiaGetEsiaUserInfoFlowDto.LOGIN
            }
            return EsiaService().esiaGetEsiaUserInfo(esiaSid, dto).toWebApiRequest().toUiSingle()
        }

        override fun linkAndVerify(esiaSid: String, cuaToken: String): Single<Boolean> {
            // Argument order is reversed relative to the method parameters, as in createLink.
            val map = EsiaService().esiaLinkAndVerify(cuaToken, esiaSid).toWebApiRequest().toUiSingle()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            val map2 = map.map { invokeLinkAndVerify(mapping, it) }
            return map2
        }

        override fun verifyUser(cuaToken: String): Single<Boolean> {
            val map = EsiaService().esiaVerifyUser(cuaToken).toWebApiRequest().toUiSingle()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            val map2 = map.map { invokeVerifyUser(mapping, it) }
            return map2
        }
    }

    open class Friends : SuperappApi.Friends {
        private val friendsMapper: Lazy<FriendsMapper> = lazy { FriendsMapper() }

        private fun invokeFriendsList(function: (Any?) -> Any?, value: Any?): List<WebUserShortInfo> = function(value) as List<WebUserShortInfo>

        override fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>> {
            val service = FriendsService()
            val dto = FriendsGetOrderDto.NAME
            val list = listOf(
                UsersFieldsDto.FIRST_NAME_NOM,
                UsersFieldsDto.LAST_NAME_NOM,
                UsersFieldsDto.SEX,
                UsersFieldsDto.PHOTO_200,
            )
            // Results are sorted by name and paged by offset and count; only the four listed user
            // fields are requested, so the mapper receives nothing beyond them.
            val map = service.friendsGet(null, dto, null, count, offset, list, null, null, null, null).toWebApiRequest().toUiObservable()
            val function = { value: Any? ->
                val response = value as FriendsGetFieldsResponseDto
                val mapper = friendsMapper.value
                mapper.map(response)
            }
            val map2 = map.map { invokeFriendsList(function, it) }
            return map2
        }
    }

    class GoodsOrders : SuperappApi.GoodsOrders {
        override fun sendAppCreateGoodsOrder(appId: Long, itemId: String): Single<GoodsOrdersNewOrderItemDto> {
            // appId is narrowed with toInt(); values outside the Int range wrap silently instead
            // of failing.
            return GoodsOrdersService().goodsOrdersCreateOrder(appId.toInt(), itemId).toWebApiRequest().toUiSingle()
        }

        override fun sendAppGetGoodsOrder(orderId: Int): Single<GoodsOrdersOrderItemDto> {
            return GoodsOrdersService().goodsOrdersGetOrder(orderId).toWebApiRequest().toUiSingle()
        }

        override fun sendAppGetGoodsOrderInfo(appId: Long, itemId: String): Single<GoodsOrdersGoodItemDto> {
            // Same narrowing of appId to Int as in sendAppCreateGoodsOrder.
            return GoodsOrdersService().goodsOrdersGetItemData(appId.toInt(), itemId).toWebApiRequest().toUiSingle()
        }
    }

    class Group : SuperappApi.Group {
        private val groupMapper: Lazy<GroupMapper> = lazy { GroupMapper() }

        private fun invokeFirstGroupShortInfo(function: (Any?) -> Any?, value: Any?): WebGroupShortInfo = function(value) as WebGroupShortInfo

        private fun invokeFirstWebGroup(function: (Any?) -> Any?, value: Any?): WebGroup = function(value) as WebGroup

        private fun invokeIsMember(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeJoin(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        /**
         * Delegates to the list variant with a one-element list so both share the same request and
         * field set.
         */
        override fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo> {
            val map = sendGetGroupsShortInfo(listOf(groupId))
            // Takes the first element of the list for the single id; an empty list makes first()
            // throw NoSuchElementException, which map turns into an error on the stream.
            val mapping: (Any?) -> Any? = { (it as List<*>).first() }
            val map2 = map.map { invokeFirstGroupShortInfo(mapping, it) }
            return map2
        }

        override fun sendGetGroupsShortInfo(groupIds: List<Long>): Observable<List<WebGroupShortInfo>> {
            val service = GroupsService()
            // Group ids are wrapped in UserId because groupsGetById takes that type; order and
            // duplicates of groupIds are kept as given.
            val list = ArrayList<UserId>(groupIds.size)
            for (longValue in groupIds) {
                list.add(UserId(longValue))
            }
            // This field list is wider than the one in sendGroupsGetByIds; the short-info mapper
            // may rely on fields such as members count and description.
            val map = service.groupsGetById(
                list,
                null,
                listOf(
                    GroupsFieldsDto.ID,
                    GroupsFieldsDto.NAME,
                    GroupsFieldsDto.SCREEN_NAME,
                    GroupsFieldsDto.IS_CLOSED,
                    GroupsFieldsDto.TYPE,
                    GroupsFieldsDto.IS_MEMBER,
                    GroupsFieldsDto.DESCRIPTION,
                    GroupsFieldsDto.MEMBERS_COUNT,
                    GroupsFieldsDto.PHOTO_50,
                    GroupsFieldsDto.PHOTO_100,
                    GroupsFieldsDto.PHOTO_200,
                ),
            ).toWebApiRequest().toUiObservable()
            val map2 = map.map(groupMapper.value::mapToWebGroupShortInfo)
            return map2
        }

        override fun sendGroupsGetById(groupId: Long): Observable<WebGroup> {
            val map = sendGroupsGetByIds(listOf(groupId))
            // Same rule as the short-info variant: first() on an empty list throws
            // NoSuchElementException inside map, so an empty response reaches subscribers as an
            // error.
            val mapping: (Any?) -> Any? = { (it as List<*>).first() }
            val map2 = map.map { invokeFirstWebGroup(mapping, it) }
            return map2
        }

        override fun sendGroupsGetByIds(groupIds: List<Long>): Observable<List<WebGroup>> {
            val service = GroupsService()
            val list = ArrayList<UserId>(groupIds.size)
            for (longValue in groupIds) {
                list.add(UserId(longValue))
            }
            // Only id, name, closed flag and the 100px photo are requested, which is all
            // mapToWebGroup gets to work with.
            val map = service.groupsGetById(
                list,
                null,
                listOf(
                    GroupsFieldsDto.ID,
                    GroupsFieldsDto.NAME,
                    GroupsFieldsDto.IS_CLOSED,
                    GroupsFieldsDto.PHOTO_100,
                ),
            ).toWebApiRequest().toUiObservable()
            val map2 = map.map(groupMapper.value::mapToWebGroup)
            return map2
        }

        override fun sendGroupsIsMember(groupId: Long, userId: UserId): Observable<Boolean> {
            // The group id is passed as a UserId for the same type reason as in groupsGetById.
            val map = GroupsService().groupsIsMember(UserId(groupId), userId, null, null).toWebApiRequest().toUiObservable()
            // Membership is true only for BaseBoolIntDto.YES; every other value counts as not a
            // member.
            val mapping: (Any?) -> Any? = { it == BaseBoolIntDto.YES }
            val map2 = map.map { invokeIsMember(mapping, it) }
            return map2
        }

        override fun sendGroupsJoin(groupId: Long, unsure: Boolean, refer: String?, inviteCode: String?): Observable<Boolean> {
            // The unsure flag is sent as the string "1" or "0" rather than a Boolean.
            val map = GroupsService().groupsJoin(UserId(groupId), if (unsure) "1" else "0", refer, null, inviteCode).toWebApiRequest().toUiObservable()
            // Joining reports true only on an OK response, false otherwise.
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            val map2 = map.map { invokeJoin(mapping, it) }
            return map2
        }
    }
}
