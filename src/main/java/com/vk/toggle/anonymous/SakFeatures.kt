/*
 * Defines the feature keys this module checks and routes their on/off queries to one shared
 * ToggleManager. Constructing SakFeatures stores the passed manager in the companion, so a later
 * instance replaces it for every Type entry. The FeatureSet keys list is built from all enum
 * entries. Query methods only work after at least one SakFeatures has been constructed.
 */
package com.vk.toggle.anonymous

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager
import io.reactivex.rxjava3.core.Observable

/**
 * Фичи, которые нужны в sak
 */
class SakFeatures(manager: ToggleManager) : FeatureSet {

    /**
     * Each entry carries the remote key string it is looked up by, and answers through the shared
     * managerSak rather than any instance field.
     */
    enum class Type(override val key: String) : FeatureManager.FeatureType {
        FEATURE_TEST_TOGGLE("test_sak_toggle"),
        FEATURE_OAUTH_TOGGLE("vkc_oauth_enable"),
        FEATURE_STRONG_PASSWORD("vkc_strong_password_android"),
        FEATURE_CONTINUE_OTP_DISABLED("vkc_otp_continue_disabled"),
        FEATURE_SIGN_ANONYMOUS_TOKEN("sak_sign_anonymous_token"),
        FEATURE_TEST_ANONYMOUS_TOGGLE("vkc_test_anonymous_toggle"),
        FEATURE_TINKOFF_APP_TO_APP_TOGGLE("vkc_tinkoff_app_to_app_android"),
        FEATURE_VKC_USE_MULTI_SESSIONS_DEBUG("vkc_use_multi_sessions_debug"),
        FEATURE_VKC_USE_MULTI_SESSIONS_PROD("vkc_use_multi_sessions_prod"),
        FEATURE_CHOOSE_HOST("sak_vk_ru_android"),
        FEATURE_VKC_USE_SWITCHER_DEBUG("vkc_use_switcher_debug"),
        FEATURE_VKC_USE_SWITCHER_BETA("vkc_use_switcher_beta"),
        FEATURE_VKC_USE_SWITCHER_RELEASE("vkc_use_switcher_release"),
        FEATURE_REFRESH_CAPTCHA("vkc_refresh_captcha"),
        FEATURE_CAPTCHA_IMAGE_RATIO("vkc_captcha_image_ratio_androi"),
        FEATURE_VOIP_ANONYM_QUEUE("voip_anonym_queue"),
        FEATURE_VKC_TGFLOW_SEND_TRUSTED_HASH("vkc_tgflow_send_trusted_hash"),
        FEATURE_VKC_TGFLOW_SUPPORTED_WAYS("vkc_tgflow_supported_ways"),
        ;

        /**
         * Reading managerSak before any SakFeatures is built throws
         * UninitializedPropertyAccessException, because it is lateinit.
         */
        override fun hasFeatureEnabled(): Boolean {
            return managerSak.isFeatureEnabled(this)
        }

        override fun observeFeatureEnabled(): Observable<Boolean> {
            return managerSak.observeIsFeatureEnabled(this)
        }

    }

    companion object {
        /**
         * Shared across all instances; only this class can assign it, so the most recently
         * constructed SakFeatures decides which manager every Type entry queries.
         */
        lateinit var managerSak: ToggleManager
            private set
    }

    /**
     * Keys follow enum declaration order, one per entry.
     */
    override val keys: List<String> = Type.values().map { it.key }

    init {
        managerSak = manager
    }
}
