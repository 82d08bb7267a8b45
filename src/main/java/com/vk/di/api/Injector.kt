package com.vk.di.api

/**
 * Инжектор для ленивого получения компонента
 */
abstract class Injector<T : Any> {
    /**
     * Инициализируемое значение
     */
    @Volatile
    private lateinit var delegateValue: T

    /**
     * Место получения
     */
    @Volatile
    private lateinit var borrower: ComponentConsumerHolder

    /**
     * Called once by InjectorsRegistrar.register; until then injectWith and inlineInject throw
     * because the lateinit fields are unset.
     */
    internal fun init(delegate: T, borrower: ComponentConsumerHolder) {
        this.delegateValue = delegate
        this.borrower = borrower
    }

    /**
     * Получить инстанс через эту точку входа. Только [Subject]
     */
    @Deprecated("""
        This di api is too complex. Prefer direct access to Component.
        Read more in [confluence](https://docs.example/display/MD/DI)
        """)
    fun <Subject> injectWith(
        componentConsumer: ComponentConsumer,
        factory: T.() -> Subject
    ): Subject {
        // Runs the factory under the holder's lock, unlike inlineInject, which reads delegateValue
        // with no lock.
        return borrower.borrow(componentConsumer) {
            delegateValue.factory()
        }
    }

    /**
     * Исполнение блока сразу с доступом к одному инстансу delegate, без замка borrower'а.
     *
     * Вместо него предпочтительно использовать [injectWith].
     *
     * @property factory хранится только на время вызова функции.
     */
    @Deprecated(
        """
            Используется только для перехода приложения на полный граф зависимостей.
            Не используйте этот метод нигде кроме :app вашего приложения.
            Вместо этого предоставьте владельца компонента с помощью метода injectWith
            """,
        ReplaceWith("this.injectWith(consumer, factory)")
    )
    /**
     * Throws UninitializedPropertyAccessException if register has not been called for this
     * injector.
     */
    fun <Subject> inlineInject(factory: T.() -> Subject): Subject {
        return delegateValue.factory()
    }

    /**
     * Проверка на инициализацию
     */
    fun isInitialized(): Boolean = ::delegateValue.isInitialized && ::borrower.isInitialized
}
