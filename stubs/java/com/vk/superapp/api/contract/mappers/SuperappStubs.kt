// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.contract.mappers): called members only.
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.apps.dto.*
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.api.generated.groups.dto.GroupsGroupFullDto
import com.vk.api.generated.identity.dto.IdentityGetCardResponseDto
import com.vk.api.generated.identity.dto.IdentityLabelDto
import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto
import com.vk.api.generated.orders.dto.OrdersBuyItemResponseDto
import com.vk.api.generated.orders.dto.OrdersCancelUserSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersCreateOrderResponseDto
import com.vk.api.generated.orders.dto.OrdersCreateSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersGetUserSubscriptionResponseDto
import com.vk.api.generated.restore.dto.RestoreGetInstantAuthByNotifyInfoResponseDto
import com.vk.api.generated.settings.dto.SettingsOAuthServicesResponseDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.superApp.dto.SuperAppGetAnimationsResponseDto
import com.vk.api.generated.survey.dto.SurveyGetSurveyDataResponseDto
import com.vk.superapp.api.dto.app.*
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.*
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.SuperAppAnimationConfig
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth
import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import org.json.JSONObject
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.users.dto.UsersSearchResponseDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.user.WebUserShortInfo

class ImageMapper {
    fun map(images: List<BaseImageDto>): WebImage = WebImage(images.map { WebImageSize(it.url, it.width, it.height) })
}

class UsersMapper(private val imageMapper: ImageMapper = ImageMapper()) {
    fun map(dto: UsersUserFullDto): WebUserShortInfo = WebUserShortInfo(
        id = dto.id,
        firstName = dto.firstName.orEmpty(),
        lastName = dto.lastName.orEmpty(),
        photo = listOfNotNull(
            dto.photo100?.let { BaseImageDto(it, 100, 100) },
            dto.photo200?.let { BaseImageDto(it, 200, 200) },
        ).takeIf { it.isNotEmpty() }?.let(imageMapper::map),
    )

    fun map(dtos: List<UsersUserFullDto>): List<WebUserShortInfo> = dtos.map { map(it) }

    fun map(dto: UsersSearchResponseDto): VkList<WebUserShortInfo> = VkList(map(dto.items), dto.count)
}

/** Maps the DTOs several areas share. */
class CommonMapper {
    fun mapToWebApiApplication(dto: AppsAppDto): WebApiApplication = WebApiApplication(
        id = dto.id.toLong(),
        title = dto.title.orEmpty(),
        webViewUrl = dto.webviewUrl.orEmpty(),
    )

    /** The stand-in badge carries no counter, so any badge of the answer maps to a plain one. */
    fun mapToBadgeInfo(dto: SuperAppBadgeInfoDto): BadgeInfo = BadgeInfo()

    /** The stand-in animation config carries no fields. */
    fun mapToAnimationConfig(dto: SuperAppGetAnimationsResponseDto): SuperAppAnimationConfig = SuperAppAnimationConfig()
}

/** Maps the answers of the apps.* and orders.* methods. Domain classes that carry no fields in the stand-in are made plain. */
class AppMapper(private val commonMapper: CommonMapper = CommonMapper()) {
    /** The first app of the answer; an answer without apps is an error. */
    fun mapToWebApiApplication(dto: AppsGetResponseDto): WebApiApplication =
        commonMapper.mapToWebApiApplication(
            dto.items.firstOrNull() ?: throw NoSuchElementException("apps.get answered no app"),
        )

    fun mapToWebApiApplicationList(dto: AppsGetResponseDto): List<WebApiApplication> =
        dto.items.map(commonMapper::mapToWebApiApplication)

    fun mapToWebAppEmbeddedUrl(dto: AppsGetEmbeddedUrlResponseDto): WebAppEmbeddedUrl =
        WebAppEmbeddedUrl(dto.viewUrl, dto.originalUrl ?: dto.viewUrl)

    /** The stand-in AppFields names no field, so none is asked for; null stays null. */
    fun mapAppsFields(appFields: List<AppFields>?): List<AppsAppFieldsDto>? = appFields?.let { emptyList() }

    fun mapToActionMenuApps(dto: AppsGetActionMenuAppsResponseDto): ActionMenuApps =
        ActionMenuApps(dto.title, dto.items.map(commonMapper::mapToWebApiApplication))

    fun mapToAddActionSuggestion(dto: AppsNeedToShowActionResponseDto): AddActionSuggestion = AddActionSuggestion(
        needToShowOnStart = dto.needToShowOnStart,
        needToShowOnClose = dto.needToShowOnClose,
        showOnCloseAfter = dto.showOnCloseAfter,
        actionType = AddActionSuggestion.Action.values().firstOrNull { it.value == dto.actionType } ?: AddActionSuggestion.Action.NONE,
        recommendationText = dto.recommendationText,
    )

    fun mapToAllowedScopesMap(items: List<AppsCheckAllowedScopesItemDto>): Map<String, Boolean> =
        items.associate { it.scope to it.allowed }

    fun mapToScopesMap(dto: AppsGetScopesResponseDto): Map<String, String> =
        dto.items.associate { it.name to it.title.orEmpty() }

    fun mapToAppsCatalogSectionsResponse(dto: AppsGetMiniAppsCatalogResponseDto): AppsCatalogSectionsResponse = AppsCatalogSectionsResponse()

    fun mapToConfirmResult(dto: OrdersConfirmOrderResponseDto): ConfirmResult = ConfirmResult()

    fun mapToSubscriptionConfirmResult(dto: OrdersConfirmSubscriptionResponseDto): SubscriptionConfirmResult = SubscriptionConfirmResult()

    fun mapToCancelResult(dto: OrdersCancelUserSubscriptionResponseDto): OrdersCancelUserSubscription.CancelResult =
        OrdersCancelUserSubscription.CancelResult()

    fun mapToCreateSubscriptionResult(dto: OrdersCreateSubscriptionResponseDto): CreateSubscriptionResult = CreateSubscriptionResult()

    fun mapToGameSubscription(dto: OrdersGetUserSubscriptionResponseDto): GameSubscription =
        GameSubscription(dto.title, dto.appTitle, dto.photoUrl, dto.expireTime, dto.isGame)

    fun mapToWebOrder(dto: OrdersBuyItemResponseDto): WebOrder = WebOrder()

    fun mapToWebOrderInfo(dto: OrdersCreateOrderResponseDto): WebOrderInfo = WebOrderInfo(dto.orderId, dto.confirmHash)

    fun mapToWebGameLeaderboardList(dto: AppsGetLeaderboardByAppResponseDto): List<WebGameLeaderboard> =
        dto.items.map { WebGameLeaderboard() }

    fun mapToWebUserShortInfoList(dto: AppsGetFriendsListExtendedResponseDto): List<WebUserShortInfo> =
        UsersMapper().map(dto.items)

    fun mapToWebAppActivitiesList(dto: AppsGetCatalogActivitiesResponseDto): List<WebAppActivities> =
        dto.items.map { WebAppActivities() }

    fun mapToAppsSearchResponse(dto: AppsSearchResponseDto): AppsSearchResponse = AppsSearchResponse()

    fun mapToAppsSection(dto: AppsCatalogListDto, sectionId: String): AppsSection = AppsSection()

    fun mapToAppsSectionList(dto: AppsGetVkAppsResponseDto): List<AppsSection> = dto.items.map { AppsSection() }

    fun mapToAppLaunchParams(json: JSONObject): AppLaunchParams = AppLaunchParams()

    fun mapToAppsSecretHash(dto: AppsGetSecretHashResponseDto): AppsSecretHash =
        AppsSecretHash(dto.sign, dto.ts, dto.payload, dto.eduSign)

    fun mapToAppsCategoryList(dto: AppsGetMiniAppCategoriesResponseDto): List<AppsCategory> = dto.items.map { AppsCategory() }
}

/** Maps the answer of database.getCities. */
class DatabaseMapper {
    fun mapCities(dto: DatabaseGetCitiesResponseDto): List<WebCity> = dto.items.map { WebCity(it.id, it.title) }
}

/** Maps the answers of email.canCreate and email.create; the stand-in response carries no fields. */
class EmailMapper {
    fun map(dto: EmailCreationResponseDto): EmailCreationResponse = EmailCreationResponse()
}

/** Maps the answer of friends.get. */
class FriendsMapper(private val usersMapper: UsersMapper = UsersMapper()) {
    fun map(dto: FriendsGetFieldsResponseDto): List<WebUserShortInfo> = usersMapper.map(dto.items)
}

/** Maps the answer of groups.getById. */
class GroupMapper {
    fun mapToWebGroup(dto: GroupsGetByIdObjectResponseDto): List<WebGroup> = dto.groups.map(::toWebGroup)

    fun mapToWebGroupShortInfo(dto: GroupsGetByIdObjectResponseDto): List<WebGroupShortInfo> = dto.groups.map {
        WebGroupShortInfo(info = toWebGroup(it), isClosed = it.isClosed ?: 0, isMember = it.isMember == 1)
    }

    private fun toWebGroup(dto: GroupsGroupFullDto): WebGroup = WebGroup(
        id = dto.id,
        name = dto.name.orEmpty(),
        screenName = dto.screenName.orEmpty(),
        photo100 = dto.photo100,
        photo200 = dto.photo200,
        isClosed = (dto.isClosed ?: 0) != 0,
    )
}

/** Maps the answers of the identity.* methods. */
class IdentityMapper {
    fun mapToWebIdentityPhone(dto: IdentityPhoneResponseDto, label: WebIdentityLabel): WebIdentityPhone =
        WebIdentityPhone(label, dto.phone, dto.id)

    fun mapToWebIdentityLabels(labels: List<IdentityLabelDto>): List<WebIdentityLabel> = labels.map(::toLabel)

    fun mapToWebIdentityCardData(dto: IdentityGetCardResponseDto): WebIdentityCardData = WebIdentityCardData(
        phones = dto.phones.map { WebIdentityPhone(toLabel(it.label), it.number, it.id ?: 0) },
        emails = dto.emails.map { WebIdentityEmail(toLabel(it.label), it.email, it.id) },
        addresses = dto.addresses.map {
            WebIdentityAddress(toLabel(it.label), it.postalCode, it.cityId, it.countryId, it.specifiedAddress, it.id)
        },
    )

    /** A label with id 0 is one the user named. */
    private fun toLabel(dto: IdentityLabelDto): WebIdentityLabel = WebIdentityLabel(dto.id, dto.name, isCustom = dto.id == 0)
}

/** Maps the answers of the messages.* methods. */
class MessagesMapper {
    fun mapToWebGroupMessageStatus(dto: MessagesIsMessagesFromGroupAllowedResponseDto): WebGroupMessageStatus =
        WebGroupMessageStatus(dto.isAllowed == 1, AppIntent.listOf(dto.intents.orEmpty(), dto.subscribeIds))
}

/** Maps the answer of restore.getInstantAuthByNotifyInfo; the status goes by its name, e.g. "already_allowed". */
class RestoreMapper {
    fun mapToVkRestoreInstantAuth(dto: RestoreGetInstantAuthByNotifyInfoResponseDto): VkRestoreInstantAuth = VkRestoreInstantAuth(
        status = VkRestoreInstantAuth.Status.values().firstOrNull { it.name.equals(dto.status, ignoreCase = true) }
            ?: VkRestoreInstantAuth.Status.WAIT_CONFIRMATION,
        deviceName = dto.deviceName,
        place = dto.place,
        time = dto.time,
        photo = dto.photo.orEmpty(),
        fullName = dto.fullName.orEmpty(),
        city = dto.city.orEmpty(),
    )
}

/** Maps the answer of settings.getOAuthServices: each service to whether it is linked. */
class SettingsMapper {
    fun map(dto: SettingsOAuthServicesResponseDto): Map<String, Boolean> = dto.items.associate { it.service to it.isActive }
}

/** Maps the answer of survey.getSurveyData. */
class SurveyMapper {
    fun mapToSurveyData(dto: SurveyGetSurveyDataResponseDto): SurveyData = SurveyData(dto.script)
}
