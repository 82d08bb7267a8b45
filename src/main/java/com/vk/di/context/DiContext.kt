package com.vk.di.context

/**
 * Интерфейс, скрывающий возможность получения зависимостей.
 */
interface DiContext
