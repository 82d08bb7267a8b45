package com.vk.di.component

/**
 * Компоненты, гарантированно существующие на время существования уровня приложения к которому они принадлежат.
 */
interface PermanentDiComponent : DiComponent
