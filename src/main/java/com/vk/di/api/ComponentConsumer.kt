package com.vk.di.api

/**
 * Маркировочный интерфейс для классов, которые используют di компоненты.
 */
interface ComponentConsumer
