/*
 * Qualifier annotation letting the injector pick one binding among same-typed ones.
 */
package ru.telvenex.schoolboy.di.qualifier

import javax.inject.Qualifier

@Qualifier
annotation class ServerApiUrl
