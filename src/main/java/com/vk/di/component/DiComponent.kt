package com.vk.di.component

/**
 * Описание типового di компонента.
 *
 * Пример генерируемого компонента:
 * ```
 * class SomeDiComponent ...
 * class SomeDiComponentFactory : DiComponentFactory<SomeDiComponent> {
 *     fun createComponent(provider: DiComponentProvider): SomeDiComponent {
 *         return SomeDiComponent(...)
 *     }
 * }
 * ```
 *
 * Компонент получает [DiComponentProvider] для возможности получения других компонентов.
 * Невозможно получить чужой компонент в обход [provider].
 * Доступ к DiContext также отсутствует.
 */
interface DiComponent
