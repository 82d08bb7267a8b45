package com.vk.toggle.debug

import android.text.TextUtils
import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.ToggleManager
import com.vk.toggle.internal.ToggleToJson

/**
 * Эта штука позволяет переназначать локально значения фичей.
 */
open class UserToggleManager(val featureManager: ToggleManager) {

    /**
     * @return может ли featureManager выполнить синк
     */
    fun canSync() = featureManager.canSync()

    /**
     * Локальное принудительное включение фичи
     */
    fun enableLocal(toggle: FeatureManager.FeatureType) {
        save(UserToggle(FeatureManager.Toggle(toggle.key, true)))
    }

    /**
     * Возвращает тоглы из пользовательского стораджа для всех поддерживаемых фич, отсортированные по ключу.
     */
    @Synchronized
    fun getDebugUserToggles(): ArrayList<FeatureManager.Toggle> {
        val toggles = ArrayList<FeatureManager.Toggle>()
        for (key in featureManager.features.supportedFeatures) {
            // The second argument asks for the user-storage value; keys with no stored toggle are
            // skipped.
            val toggle = featureManager.getFeatureImpl(key, true)
            if (toggle != null) {
                toggles.add(UserToggle(toggle))
            }
        }
        // Sorted by key, for example "a_x" before "b_y", so the debug list order is stable between
        // calls.
        toggles.sortWith(Comparator { t0, t1 -> t0.key.compareTo(t1.key) })
        return toggles
    }

    /**
     * @param key ключ фичи
     * @return true, если тоггл, сохраненный в локальных тоглах, отличается от основного
     */
    fun isChangedByUser(key: String): Boolean {
        // Any parse or read failure is treated as "not changed" rather than propagated.
        return try {
            val saved = featureManager.storage.read(key)
            // нет основного значения в сторадже
            if (saved.isEmpty()) {
                false
            } else {
                val userSaved = featureManager.storage.read(key, true)
                if (userSaved.isEmpty()) {
                    false
                } else isChangedByUser(
                    ToggleToJson.fromJsonString(key, saved),
                    ToggleToJson.fromJsonString(key, userSaved)
                )
            }

        } catch (error: Exception) {
            false
        }

    }

    /**
     * Для UserToggle: если значение отличается от основного, сохраняет его в локальные тоглы, иначе удаляет локальное значение.
     * Остальные тоглы сохраняются в основной сторадж.
     *
     * @param toggle сохраняемый тоггл
     * @return для UserToggle - используется ли тоггл, иначе результат сохранения
     */
    fun save(toggle: FeatureManager.Toggle): Boolean {
        // A UserToggle is stored only while it differs from the main value; matching values delete
        // the override from both disk and memory so the main value shows again.
        return if (toggle is UserToggle) {
            val saved = featureManager.storage.read(toggle.key)
            // With no main value the override is dropped silently and false is returned.
            if (saved.isNotEmpty()) {
                val default = ToggleToJson.fromJsonString(toggle.key, saved)
                if (isChangedByUser(default, toggle)) {
                    featureManager.storage.helper.save(toggle,true)
                    featureManager.debugMemoryStorage.set(toggle.key, toggle)
                } else {
                    featureManager.storage.remove(toggle.key, true)
                    featureManager.debugMemoryStorage.remove(toggle.key)
                }
                // The return tells whether the key is in use, not whether the write succeeded.
                featureManager.isToggleUsed(toggle.key)
            } else {
                false
            }
        } else {
            featureManager.storage.helper.save(toggle)
        }
    }

    fun isChangedByUser(toggle: FeatureManager.Toggle?, userToggle: FeatureManager.Toggle?): Boolean {
        // A missing override never counts as a change, but an override against a missing main
        // value always does.
        if (userToggle == null) return false
        if (toggle == null) return true
        // TextUtils.equals treats two nulls as equal, so enable alone decides when neither has a
        // value.
        return toggle.enable != userToggle.enable || !TextUtils.equals(
            toggle.value,
            userToggle.value
        )
    }

}
