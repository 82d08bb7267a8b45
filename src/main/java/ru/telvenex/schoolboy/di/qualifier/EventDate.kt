/*
 * Qualifier annotation that tells apart injected values sharing one type.
 */
package ru.telvenex.schoolboy.di.qualifier

import javax.inject.Qualifier

@Qualifier
annotation class EventDate
