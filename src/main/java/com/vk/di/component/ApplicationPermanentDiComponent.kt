package com.vk.di.component

/**
 * Компоненты аппликейшн уровня, гарантированно существующие всю жизнь приложения.
 */
interface ApplicationPermanentDiComponent : PermanentDiComponent
