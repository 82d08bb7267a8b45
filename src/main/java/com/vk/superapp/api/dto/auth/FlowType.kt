package com.vk.superapp.api.dto.auth

/**
 * Constant values that describe the type of communication with the server
 */
enum class FlowType(val value: String) {
    /**
     * Each value string is matched exactly by find, so renaming one breaks parsing of that flow.
     */
    PASSWORD("bind_with_password"),
    VERIFIED_PHONE("bind_with_verified_phone"),
    UNVERIFIED_PHONE("bind_with_unverified_phone"),
    NEW_PHONE("bind_with_new_phone");

    /**
     * find returns null for null or unknown values.
     */
    companion object {
        /**
         * Find constant by [value]
         */
        fun find(value: String?): FlowType? = entries.find { it.value == value }
    }
}
