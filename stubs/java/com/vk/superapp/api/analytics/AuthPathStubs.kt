// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.analytics): called members only.
package com.vk.superapp.api.analytics

/** Which sign-in flow the registration stat events belong to. */
enum class RegistrationStatFlowType { AUTH_WITHOUT_PASSWORD, AUTH_SUB_APP, AUTH_LK, AUTH_OLD, TG_FLOW }

/** Gives the flow and source that registration requests and stat events are sent with. */
class RegistrationStatParamsFactory {

    /** The analytic request parameters of the current flow, by name. */
    fun getAnalyticParams(): Map<String, String> = buildMap {
        flowType?.let { put("flow_type", it.name.lowercase()) }
        flowSource?.let { put("flow_source", it) }
        subAppIds?.let { (subAppId, appId) ->
            put("sub_app_id", subAppId.toString())
            put("app_id", appId.toString())
        }
    }

    companion object {
        var flowType: RegistrationStatFlowType? = null
        var flowSource: String? = null
        private var subAppIds: Pair<Int, Int>? = null

        @JvmStatic
        @JvmName("changeFlowType")
        fun setFlowType(type: RegistrationStatFlowType?) {
            flowType = type
        }

        @JvmStatic
        @JvmName("changeFlowSource")
        fun setFlowSource(source: String?) {
            flowSource = source
        }

        @JvmStatic
        fun setSubAppIds(subAppId: Int, appId: Int) {
            subAppIds = subAppId to appId
        }
    }
}
