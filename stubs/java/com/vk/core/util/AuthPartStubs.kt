// Stand-in for VK SDK classes not in the tree (package com.vk.core.util): called members only (auth part).
package com.vk.core.util

import android.content.Context
import java.util.Locale
import java.util.UUID

/** Gives a stable id for this install, made once and kept in the storage given to init. */
object DeviceIdProvider {
    interface Storage {
        fun getDeviceId(): String?
        fun saveDeviceId(deviceId: String)
    }

    private var storage: Storage? = null
    private var deviceId: String? = null

    @JvmStatic
    fun init(storage: Storage) {
        this.storage = storage
    }

    /** The id of this install; made anew when init gave no storage. */
    @JvmStatic
    @Synchronized
    fun getDeviceId(): String {
        deviceId?.let { return it }
        val id = storage?.getDeviceId() ?: UUID.randomUUID().toString().also { storage?.saveDeviceId(it) }
        deviceId = id
        return id
    }

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        deviceId?.let { return it }
        val stored = storage?.getDeviceId()
        val id = stored ?: UUID.randomUUID().toString().also { storage?.saveDeviceId(it) }
        deviceId = id
        return id
    }
}

object LangUtils {
    @JvmStatic
    fun getAppLanguage(): String = Locale.getDefault().language
}

object PackageInfoProvider {
    @JvmStatic
    fun getAppVersionCode(context: Context): Int = runCatching {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }.getOrDefault(0)
}

object EnumUtils {
    inline fun <reified T : Enum<T>> findByNameIgnoreCase(name: String?): T? =
        enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }

    inline fun <reified T : Enum<T>> enumValueOfOrDefault(name: String?, default: T): T =
        findByNameIgnoreCase<T>(name) ?: default
}
