package ru.telvenex.schoolboy.di.provider

import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.MockApi

class MockApiProvider @Inject constructor() : Provider<Api> {
    override fun get(): Api = MockApi()
}
