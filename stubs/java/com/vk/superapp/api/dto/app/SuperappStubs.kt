// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.app): called members only.
package com.vk.superapp.api.dto.app

/** What a mini app may send a user about: a named intent, or a subscription by its id. */
sealed class AppIntent {
    data class Named(val name: String) : AppIntent()
    data class Subscription(val subscribeId: Int) : AppIntent()

    companion object {
        fun listOf(intents: List<String>, subscribeIds: List<Int>?): List<AppIntent> =
            intents.map { Named(it) } + subscribeIds.orEmpty().map { Subscription(it) }

        fun getIntentNames(intents: List<AppIntent>): List<String> = intents.filterIsInstance<Named>().map { it.name }

        fun getSubscribeIds(intents: List<AppIntent>): List<Int> = intents.filterIsInstance<Subscription>().map { it.subscribeId }
    }
}

enum class AppLifecycleEvent { ON_START, ON_CLOSE }

enum class AutoBuyStatus { CHECKED, UNCHECKED, DISABLED, NULL }

/** The apps the action menu recommends, under a title. */
data class ActionMenuApps(val title: String?, val apps: List<WebApiApplication>)

data class AdvertisementConfig(val configs: List<ConfigItem>) {
    data class ConfigItem(
        val appId: Long,
        val rewarded: SlotConfig,
        val interstitialConfig: SlotConfig,
        val bannerConfig: SlotConfig,
    )

    data class SlotConfig(val slotIds: List<Int>, val autoupdateMs: Int, val limitMs: Int, val timeoutMs: Int) {
        companion object {
            val EMPTY = SlotConfig(emptyList(), 0, 0, 0)
        }
    }
}

class WebAdConfig

data class WebImageSize(val url: String, val width: Int, val height: Int)

/** One picture in several sizes. */
data class WebImage(val images: List<WebImageSize>) {
    /** The smallest size at least [width] wide, else the widest there is. */
    fun getImageByWidth(width: Int): WebImageSize =
        images.filter { it.width >= width }.minByOrNull { it.width } ?: images.maxByOrNull { it.width } ?: WebImageSize("", 0, 0)

    val bestQuality: WebImageSize? get() = images.maxByOrNull { it.width }
}
class AppFields
class AppLaunchParams
/** What a mini app asks of the user: its legal links and the access scopes. */
data class AppPermissions(
    val privacyPolicyLink: String?,
    val termsLink: String?,
    val scopes: List<com.vk.superapp.api.dto.auth.VkAuthAppScope>,
)
class AppsSearchResponse
/** The signed hash a mini app asked for. */
data class AppsSecretHash(val hash: String, val timestamp: Long, val payload: String?, val eduSign: String?)
class AppsSection
/** A user's subscription in a mini app or game; expireTime is a unix time in seconds. */
data class GameSubscription(
    val title: String,
    val applicationName: String,
    val iconUrl: String,
    val expireTime: Long,
    val isGame: Boolean,
)
class GamesPage
class WebAppActivities
class WebGameLeaderboard
class WebOrder
/** An order a mini app created: its id and the hash to confirm it with. */
data class WebOrderInfo(val orderId: Int, val confirmHash: String?)
/** A mini app or game as the catalog and the browser know it. */
data class WebApiApplication(
    val id: Long,
    val title: String = "",
    val webViewUrl: String = "",
    val icon: WebImage = WebImage(emptyList()),
    val isHtmlGame: Boolean = false,
    val isRecommended: Boolean? = null,
    val isInFave: Boolean = false,
    val isBadgesAllowed: Boolean = false,
    val isButtonAddedToProfile: Boolean = false,
    val profileButtonAvailable: Boolean = false,
    val isInternalVkUi: Boolean = false,
    val trackCode: String? = null,
    val adConfig: WebAdConfig? = null,
    val termsLink: String? = null,
    val privacyPolicyLink: String? = null,
    var notificationsEnabled: Boolean = false,
    val callsAvailable: Boolean = false,
    val installed: Boolean = false,
    val authorOwnerId: Long = 0,
) {
    fun isCallsAvailable(): Boolean = callsAvailable

    /** The id as the API calls that take an Int id want it. */
    fun vkId(): Int = id.toInt()

    fun vkIdLong(): Long = id

    val isMiniApp: Boolean get() = !isHtmlGame
    val isFavorite: Boolean get() = isInFave
}

/** A subscription a mini app offers. */
data class WebSubscriptionInfo(val id: Int, val title: String, val price: Int, val period: Int)

data class WebAppEmbeddedUrl(val viewUrl: String, val originalUrl: String = viewUrl)

data class ResolvingResult(val app: WebApiApplication, val embeddedUrl: WebAppEmbeddedUrl, val groupId: Long?)
