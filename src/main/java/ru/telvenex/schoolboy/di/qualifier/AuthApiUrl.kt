/*
 * Qualifier annotation that separates this binding from others of its type.
 */
package ru.telvenex.schoolboy.di.qualifier

import javax.inject.Qualifier

@Qualifier
annotation class AuthApiUrl
