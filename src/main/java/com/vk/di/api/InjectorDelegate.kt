package com.vk.di.api

/**
 * Интерфейс для реализации в делегатах, чтобы указать соответствующие [Injector]
 */
interface InjectorDelegate
