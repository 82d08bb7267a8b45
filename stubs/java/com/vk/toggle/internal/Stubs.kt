// Stand-in for VK SDK classes not in the tree (package com.vk.toggle.internal): called members only.
package com.vk.toggle.internal

import com.vk.log.L
import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.storage.FeatureRepository
import com.vk.toggle.internal.storage.FeatureStorageImpl
import com.vk.toggle.internal.storage.PriorityFeatureStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the toggles of one named storage: loads them on init, replaces them on each sync with what
 * the update source returns, and answers from memory.
 */
open class ToggleManager : ToggleManagerInterface {

    data class Config(
        val repositoryProvider: Lazy<FeatureRepository>,
        val features: FeatureSet,
        val featuresProvider: () -> FeatureManager.FeatureUpdateSource,
        val shouldPreloaded: Boolean = false,
        val storageName: String? = null
    )

    class Features(private val set: FeatureSet?) {
        val supportedFeatures: List<String> get() = set?.getSupportedFeatures().orEmpty()
    }

    private var config: Config? = null

    lateinit var storage: FeatureStorageImpl
        private set

    var features = Features(null)
        private set

    val toggles: MutableMap<String, FeatureManager.Toggle> = ConcurrentHashMap()

    val debugMemoryStorage: MutableMap<String, FeatureManager.Toggle> = ConcurrentHashMap()

    private var priorityStorage: PriorityFeatureStorage? = null
    private val events = FeaturePublishSubject()

    @Volatile
    private var synced = false

    @Synchronized
    open fun init(config: Config) {
        this.config = config
        features = Features(config.features)
        storage = FeatureStorageImpl(config.storageName ?: DEFAULT_STORAGE_NAME, config.repositoryProvider)
        toggles.clear()
        debugMemoryStorage.clear()
        toggles.putAll(config.features.getDefaultFeatures())
        storage.readForEach(false, ValidToggleLoader(this))
        storage.readForEach(true, DebugStorageLoader(this))
        synced = !storage.isEmpty()
    }

    fun fromJSONString(key: String, json: String): FeatureManager.Toggle = ToggleToJson.fromJsonString(key, json)

    fun isValidToggle(toggle: FeatureManager.Toggle): Boolean = isToggleUsed(toggle.key)

    fun isToggleUsed(key: String): Boolean = features.supportedFeatures.contains(key)

    /** Forgets the synced toggles: the store is emptied and the defaults hold until the next sync. */
    @Synchronized
    fun clearFeatures() {
        val config = config ?: return
        storage.removeAll()
        toggles.clear()
        toggles.putAll(config.features.getDefaultFeatures())
        synced = false
    }

    fun removeFeatureFromStore(key: String) {
        storage.removeAll(key)
    }

    fun getFeatureImpl(key: String, userValue: Boolean): FeatureManager.Toggle? =
        if (userValue) {
            if (storage.contains(key, true)) storage.helper.restore(key, true) else null
        } else {
            toggles[key]
        }

    private fun currentToggle(key: String): FeatureManager.Toggle? =
        priorityStorage?.get(key) ?: debugMemoryStorage[key] ?: toggles[key]

    override fun canSync(): Boolean = config != null

    override fun changePriorityFeatureStorage(storage: PriorityFeatureStorage?) {
        priorityStorage = storage
    }

    override fun initialSync(): Boolean {
        val source = config?.featuresProvider?.invoke() ?: return false
        return try {
            sync(source.getUpdates(supportedToggles()).blockingFirst())
            true
        } catch (e: Throwable) {
            L.e(e)
            false
        }
    }

    override fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean = currentToggle(type.key)?.enable == true

    override fun isInitialSyncRequired(): Boolean = !synced

    override fun isSynced(): Boolean = synced

    override fun observeIsFeatureEnabled(type: FeatureManager.FeatureType): Observable<Boolean> =
        events.events.map { isFeatureEnabled(type) }.startWithItem(isFeatureEnabled(type)).distinctUntilChanged()

    override fun observeTogglesEvents(): Observable<TogglesEvent> = events.events

    override fun onStorageNameChanged(storageName: String) {
        config?.let { init(it.copy(storageName = storageName)) }
    }

    override fun reportFeatureUsed(type: FeatureManager.FeatureType) {
        config?.featuresProvider?.invoke()?.reportFeatureUsed(type)?.subscribe({}, L::e)
    }

    override fun reportFeatureUsedList(types: List<FeatureManager.FeatureType>) {
        config?.featuresProvider?.invoke()?.reportFeatureUsedList(types)?.subscribe({}, L::e)
    }

    @Deprecated("use observeTogglesEvents() instead", ReplaceWith("observeTogglesEvents()"))
    override fun subscribe(success: () -> Unit, error: (() -> Unit)?): Disposable =
        events.events.ofType(TogglesEvent.SyncCompleted::class.java).subscribe({ success() }, { error?.invoke() })

    override fun supportedToggles(): FeatureManager.SupportedToggles =
        FeatureManager.SupportedToggles(version(), features.supportedFeatures.map { toggles[it] ?: FeatureManager.Toggle(it) })

    override fun sync() {
        val source = config?.featuresProvider?.invoke() ?: return
        sync(source.getUpdates(supportedToggles()))
    }

    @Synchronized
    override fun sync(response: FeatureManager.SupportedToggles) {
        val received = response.toggles.filter { isValidToggle(it) }.associateBy { it.key }
        storage.readForEach(false, StaleToggleRemover(received, this))
        for (toggle in received.values) {
            storage.helper.save(toggle)
            toggles[toggle.key] = toggle
        }
        storage.version = response.version
        storage.hash = received.keys.sorted().hashCode().toLong() or 1L
        synced = true
        events.publishEvent(TogglesEvent.SyncCompleted)
    }

    override fun sync(task: Observable<FeatureManager.SupportedToggles>) {
        task.subscribe({ sync(it) }, L::e)
    }

    override fun version(): Int = storage.version

    companion object {
        private const val DEFAULT_STORAGE_NAME = "features"
    }
}
