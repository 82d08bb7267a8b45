/*
 * Builds store names: meta stores become "toggles_meta_<name>", toggle stores become
 * "toggles_<name>_user" or "toggles_<name>_common" depending on userValue.
 */
package com.vk.toggle

class AnonymousTogglesPrefsPathHelper {

    fun getMetaStorageName(metaStorageName: String): String {
        return "toggles_meta_$metaStorageName"
    }

    fun getAnonymousTogglePrefsStorageName(storageName: String, userValue: Boolean): String {
        return "toggles_${storageName}_${if (userValue) "user" else "common"}"
    }

    companion object
}
