package com.vk.di.component

/**
 * Компоненты аппликейшн уровня
 */
interface ApplicationDiComponent : DiComponent
