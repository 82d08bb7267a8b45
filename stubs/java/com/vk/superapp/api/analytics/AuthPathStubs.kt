// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.analytics): called members only.
package com.vk.superapp.api.analytics

/** Which sign-in flow the registration stat events belong to. */
enum class RegistrationStatFlowType { AUTH_WITHOUT_PASSWORD, AUTH_SUB_APP, AUTH_LK }

/** Remembers the flow and source that registration stat events are sent with. */
object RegistrationStatParamsFactory {
    @set:JvmName("assignFlowType")
    var flowType: RegistrationStatFlowType? = null

    @set:JvmName("assignFlowSource")
    var flowSource: String? = null
    private var subAppIds: Pair<Int, Int>? = null

    @JvmStatic
    fun setFlowType(type: RegistrationStatFlowType?) {
        flowType = type
    }

    @JvmStatic
    fun setFlowSource(source: String?) {
        flowSource = source
    }

    @JvmStatic
    fun setSubAppIds(subAppId: Int, appId: Int) {
        subAppIds = subAppId to appId
    }
}
