package com.vk.di.component

/**
 * Компоненты, которые могут быть созданы только с ключом
 */
interface WithKeyOnlyDiComponent : DiComponent
