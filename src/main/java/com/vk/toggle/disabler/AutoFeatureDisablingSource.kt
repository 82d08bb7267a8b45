/*
 * Wraps another toggle update source and decides which toggle set to pass on after crashes. Each
 * server result is zipped with two locally persisted sets: a fallback set saved by the last stable
 * update, and a fresh copy of the main storage's current contents (the "penultimate" set).
 * chooseStorage then picks one of the three using the crash detector and persisted settings (start
 * version, last remote version, fallback flag, dangerous versions). It may also rewrite the
 * fallback storage. Reporting calls pass straight through to the wrapped source, and reset clears
 * crash state and both copies but leaves mainStorage and settings as they are.
 */
package com.vk.toggle.disabler

import com.vk.log.L
import com.vk.toggle.FeatureManager
import com.vk.toggle.FeatureStorage
import com.vk.toggle.internal.storage.FeatureRepository
import com.vk.toggle.internal.storage.FeatureStorageImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * Источник тогглов, которые приходят с сервера с защитой от крашей «старых» тогглов.
 * Цель - обеспечить использование только рабочих тогглов.
 * Если на сервере пришли новые тогглы, то попробуем использовать их,
 *  подменить работающие в момент креша.
 * Если креши повторяются, предпочитаем тогглы, сохранённые последним стабильным обновлением.
 */
class AutoFeatureDisablingSource(
    storageName: String,
    private val featureSource: FeatureManager.FeatureUpdateSource,
    private val crashDetector: AutoFeatureDisablingDetector,
    private val settings: AutoFeatureDisablingSettings,
    private val statReporter: AutoFeatureDisablingReporter?,
    storageDbProvider: Lazy<FeatureRepository>
) : FeatureManager.FeatureUpdateSource {

    /**
     * All three storages share one repository, and only their names keep them apart. mainStorage
     * is only read in this class, while the other two are cleared and rewritten here.
     */
    private val mainStorage = FeatureStorageImpl(storageName, storageDbProvider)
    internal val penultimateStorage = FeatureStorageImpl("last_used_$storageName", storageDbProvider)
    private val fallbackStorage = FeatureStorageImpl("stable_$storageName", storageDbProvider)

    override fun getUpdates(features: FeatureManager.SupportedToggles): Observable<FeatureManager.SupportedToggles> {
        // Each server result becomes an in-memory storage so it can be compared and merged with
        // the persisted sets without touching the database.
        val serverStorageObservable = (featureSource.getUpdates(features).map { input ->
            MemoryFeatureStorage.from(input.version, input.toggles)
        })

        // Both local reads are deferred with fromCallable, so they run at subscription, not when
        // getUpdates is called. Each emits exactly one item, so zip produces at most one combined
        // result per subscription, using only the first server emission.
        val stableObservable = fallbackObservable()
        val penultimateObservable = penultimateObservable()

        // The lambda's parameter order must match StorageSnapshots(fallback, penultimate, server).
        return Observable.zip(serverStorageObservable, stableObservable, penultimateObservable) { server, stable, penultimate ->
            StorageSnapshots(stable, penultimate, server)
        }
            .map { snapshots ->
                L.d(LOG_TAG, "Server features set has " + snapshots.server.features.size + " items and " + snapshots.server.version + " version.")
                // chooseStorage has side effects on settings, the crash detector and fallback
                // storage, so it runs once for each combined emission.
                chooseStorage(snapshots)
            }
            .map { storage ->
                L.d(LOG_TAG, "Final features set has " + storage.features.size + " items and " + storage.version + " version.")
                FeatureManager.SupportedToggles(storage.version, storage.toList())
            }
    }

    override fun reportFeatureUsed(type: FeatureManager.FeatureType): Completable {
        return featureSource.reportFeatureUsed(type)
    }

    override fun reportFeatureUsedList(types: List<FeatureManager.FeatureType>): Completable {
        return featureSource.reportFeatureUsedList(types)
    }

    /**
     * Only the derived copies and crash state are cleared, so the next getUpdates starts with an
     * empty fallback.
     */
    override fun reset() {
        crashDetector.reset()
        penultimateStorage.removeAll()
        fallbackStorage.removeAll()
    }

    private fun fallbackObservable(): Observable<MemoryFeatureStorage> {
        return Observable.fromCallable {
            readFallbackStorage()
        }
    }

    private fun penultimateObservable(): Observable<MemoryFeatureStorage> {
        return Observable.fromCallable { readPenultimateStorage() }
    }

    private fun readFallbackStorage(): MemoryFeatureStorage {
        L.d(LOG_TAG, "Reading fallback storage")
        val features = HashMap<String, JSONObject>()
        // Each stored value is parsed back with JSONObject. A value that fails to parse throws,
        // and the observable errors instead of emitting.
        fallbackStorage.readForEach { entry ->
            features[entry.key] = JSONObject(entry.value)
        }
        L.d(LOG_TAG, "Fallback storage size = " + features.size + ", version = " + fallbackStorage.version)
        return MemoryFeatureStorage(fallbackStorage.version, features)
    }

    // Копирует основное хранилище в хранилище предпоследней версии и возвращает его содержимое
    private fun readPenultimateStorage(): MemoryFeatureStorage {
        val features = HashMap<String, JSONObject>()
        // The copy is cleared first so keys that are no longer in mainStorage do not linger from
        // an earlier run.
        penultimateStorage.removeAll()
        mainStorage.readForEach { entry ->
            penultimateStorage.write(entry.key, entry.value)
            features[entry.key] = JSONObject(entry.value)
        }
        // Hash and version are copied as well, so the snapshot matches mainStorage as it was at
        // the moment of reading.
        penultimateStorage.hash = mainStorage.hash
        penultimateStorage.version = mainStorage.version
        L.d(LOG_TAG, "Penultimate storage size = " + features.size + ", version = " + penultimateStorage.version)

        return MemoryFeatureStorage(penultimateStorage.version, features)
    }

    /**
     * Merges the server set over the penultimate set and saves the result as the new fallback.
     */
    private fun applyServerVersion(
        penultimateStorage: MemoryFeatureStorage,
        serverStorage: MemoryFeatureStorage
    ) {
        // The settings flag makes this run at most once until isNewAppVersion is set to true
        // again.
        if (!settings.isNewAppVersion) {
            L.d(LOG_TAG, "App version is old")
            return
        }

        // The flag is cleared before the dangerous-version check, so a dangerous server version
        // still uses up the one chance for this app version.
        settings.isNewAppVersion = false

        if (settings.dangerousVersions.contains(serverStorage.version)) {
            L.d(LOG_TAG, "Fallback will not be updated;")
            return
        }

        val features = penultimateStorage.features
        // Server values win on shared keys. For example, penultimate {a:1, b:1} and server {b:2,
        // c:2} give {a:1, b:2, c:2} under the server's version.
        features.putAll(serverStorage.features)

        updateFallback(MemoryFeatureStorage(serverStorage.version, features))
    }

    /**
     * Starts from the fallback set and replaces it with the server set in every branch except two:
     * repeated full crashes on an unchanged server version, and a dangerous server version while
     * in fallback mode.
     */
    private fun chooseStorage(snapshots: StorageSnapshots): MemoryFeatureStorage {
        var storage = snapshots.fallback
        val serverStorage = snapshots.server
        val penultimateStorage = snapshots.penultimate

        // Первый запуск - сохраняем изначальное значение, которое приходит с сервера, как стоп версию
        if (settings.startToggleVersion <= 0 && serverStorage.version > 0) {
            L.d(LOG_TAG, "startToggleVersion is less or equals 0 -" +
                    " [${settings.startToggleVersion}], try to apply server version to it" +
                    " - [${serverStorage.version}].")
            settings.startToggleVersion = serverStorage.version
            settings.lastRemoteVersion = serverStorage.version
            applyServerVersion(penultimateStorage, serverStorage)
        }

        if (settings.startToggleVersion == serverStorage.version) {
            L.d(LOG_TAG, "startToggleVersion ${settings.startToggleVersion} " +
                    "equals to storage.server.version ${serverStorage.version}, " +
                    "ignore checks and use server toggles")
            // At the start version the server set is always used. Hitting the crash limit only
            // marks the last remote version as dangerous for later decisions.
            if (crashDetector.hasMaxCrashCount()) {
                settings.addDangerousVersion(settings.lastRemoteVersion)
            }
            storage = serverStorage
        } else {
            if (crashDetector.hasCrash()) {
                // The fallback is kept only when the server version is unchanged since last time,
                // the crash limit is reached, and the fallback itself is not dangerous.
                if (settings.lastRemoteVersion == serverStorage.version
                    && crashDetector.hasMaxCrashCount()
                    && !settings.isDangerous(storage.version)
                ) {
                    //при повторном полном креше «старых» данных, используем последние сохраненные стабильные
                    L.d(LOG_TAG, "We have crash; trying to disable toggles; has reporter = ${statReporter != null}")
                    statReporter?.apply {
                        L.d(LOG_TAG, "calculating diff")
                        // The reported diff lists toggles in the penultimate set that are new or
                        // changed compared with the fallback being restored.
                        featuresDisabled(diffFeatures(storage, penultimateStorage))
                    }
                    settings.isFallback = true
                    settings.addDangerousVersion(settings.lastRemoteVersion)
                } else {
                    if (settings.isDangerous(storage.version)) {
                        L.d(LOG_TAG, "Fallback has dangerous version - ${storage.version}")
                    }

                    //при крашах старых данных, но первом крашее новых
                    L.d(
                        LOG_TAG,
                        "We have crash, but maybe server version will fix it. Versions: " +
                                "[penultimate: ${penultimateStorage.version}] " +
                                "[server: ${serverStorage.version}]. " +
                                "Have reached crash - ${crashDetector.hasMaxCrashCount()}"
                    )
                    // A crash that does not meet the fallback conditions still switches to the
                    // server set, but the version that was in use is marked dangerous.
                    storage = serverStorage
                    settings.isFallback = true //защищаемся фиксируя завалившийся набор фичей
                    settings.addDangerousVersion(settings.lastRemoteVersion)
                }
            } else {
                //если в прошлый раз креша не было
                L.d(
                    LOG_TAG,
                    "There is no crash last time; engine = ${settings.isFallback}; server = ${serverStorage.version} penultimate = ${penultimateStorage.version}"
                )
                when {
                    // While in fallback mode, a server version already known to be dangerous keeps
                    // the current fallback set.
                    settings.isFallback && settings.isDangerous(serverStorage.version) && !settings.isDangerous(storage.version) -> {
                        L.d(LOG_TAG, "Server version may contain dangerous toggle; return stable")
                    }

                    settings.lastRemoteVersion != serverStorage.version
                            && !settings.isDangerous(serverStorage.version) -> {
                        L.d(LOG_TAG, "Updating stable storage with penultimate; applying server version")
                        // A new, non-dangerous server version after a crash-free run promotes the
                        // penultimate set to fallback and resets the crash count.
                        updateFallback(penultimateStorage)
                        crashDetector.reset()
                        settings.isFallback = false
                        storage = serverStorage
                    }
                    else -> {
                        L.d(LOG_TAG, "Trying to apply server version")
                        // Covers an unchanged server version, and a dangerous one outside fallback
                        // mode. The fallback is refreshed only if this is a new app version.
                        applyServerVersion(penultimateStorage, serverStorage)
                        storage = serverStorage
                        crashDetector.reset()
                        settings.isFallback = false
                    }
                }
            }
        }

        // Recorded in every branch, so the next call compares against this server version.
        settings.lastRemoteVersion = serverStorage.version
        L.d(LOG_TAG, "Set new last remote version = ${serverStorage.version}")

        return storage
    }

    private fun updateFallback(source: MemoryFeatureStorage) {
        val dangerousVersions = settings.dangerousVersions
        // Repeats the dangerous check because chooseStorage calls this directly, not only through
        // applyServerVersion.
        if (dangerousVersions.contains(source.version)) {
            L.d(LOG_TAG, "Fallback will not be updated;")
            return
        }

        L.d(LOG_TAG, "Fallback will be updated; ${source.version} not in dangerous [$dangerousVersions]")

        fallbackStorage.removeAll()
        // The hash is built from the key array only, in the map's iteration order. Values do not
        // affect it.
        fallbackStorage.hash = source.features.keys.toTypedArray().contentHashCode().toLong()
        fallbackStorage.version = source.version
        for ((key, value1) in source.features) {
            // Values are stored as their JSON strings and parsed back in readFallbackStorage.
            fallbackStorage.write(key, value1.toString())
        }
    }

    /**@return – сообщение о новых или изменившихся тогглах */
    private fun diffFeatures(stable: MemoryFeatureStorage, failed: MemoryFeatureStorage): HashMap<String, JSONObject> {
        // Keys present only in stable are not reported. An empty stable set gives an empty diff
        // rather than every failed toggle. For example, stable {a:x} and failed {a:y, b:z} give
        // {a:y, b:z}.
        val diff = HashMap<String, JSONObject>()
        val failedFeatures = failed.features.keys
        val stableFeatures = stable.features.keys
        if (stableFeatures.isEmpty()) {
            L.d(LOG_TAG, "diff is empty")
            return diff
        }

        //новые тогглы
        for (item in failedFeatures.subtract(stableFeatures)) {
            diff[item] = failed.features[item] as JSONObject
        }


        //измененные тогглы
        for (item in failedFeatures.intersect(stableFeatures)) {
            val value1 = stable.features.getValue(item)
            val value2 = failed.features.getValue(item)
            // Values are compared by their JSON string form, not structurally.
            if (value1.toString() != value2.toString()) {
                diff[item] = value2
            }
        }

        L.d(LOG_TAG, "diff size = ${diff.size}")
        return diff
    }

    /**
     * Holds one zipped result: the stored fallback, the fresh copy of main storage, and the server
     * set.
     */
    private class StorageSnapshots(
        val fallback: MemoryFeatureStorage,
        val penultimate: MemoryFeatureStorage,
        val server: MemoryFeatureStorage)

    companion object {
        const val LOG_TAG = "TOGGLE_DISABLER"
    }
}
