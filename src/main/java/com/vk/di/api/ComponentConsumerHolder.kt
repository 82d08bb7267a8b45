package com.vk.di.api

/**
 * Хранилище зависимостей используемых разными классами.
 */
@Deprecated("Use component factories")
abstract class ComponentConsumerHolder {
    /**
     * Значение потокобезопасного объекта-монитора для блоков [synchronized]
     */
    abstract val lock: Any

    /**
     * Контекстное освобождение и получение для потокобезопасного использования.
     */
    fun <Subject> borrow(consumer: ComponentConsumer, factory: () -> Subject): Subject {
        // The consumer argument is not read here; every call serialises on the single monitor
        // lock, so factory must not block on another thread that also borrows.
        return synchronized(lock) {
            return@synchronized factory()
        }
    }
}
