/*
 * Builds a SessionManagementApi in one of two ways. When isEnabled returns false, a single
 * EmptyRepository serves as both repositories and SessionStatInteractor.STUB handles stats.
 * Otherwise the objects are built in dependency order: stat interactor, SQLite helpers, key
 * storage, AesEncryptionManager, shared preferences, then extractor and editor,
 * SessionDataSourceImpl, and finally one SessionRepositoryImpl that serves both the load and write
 * roles. The extractor, editor and data source share the same database helper, encryption manager,
 * preferences and interactor.
 */
package com.vk.superapp.sessionmanagment.impl

import android.content.Context
import android.content.SharedPreferences
import com.vk.core.preference.crypto.AesEncryptionManager
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.SessionManagementApi
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import com.vk.superapp.sessionmanagment.impl.data.repository.EmptyRepository
import com.vk.superapp.sessionmanagment.impl.data.repository.SessionRepositoryImpl
import com.vk.superapp.sessionmanagment.impl.data.source.DatabaseKeyStorage
import com.vk.superapp.sessionmanagment.impl.data.source.KeyStorageSQLiteHelper
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSourceImpl
import com.vk.superapp.sessionmanagment.impl.data.source.SessionSQLiteHelper
import com.vk.superapp.sessionmanagment.impl.data.source.SessionsEditor
import com.vk.superapp.sessionmanagment.impl.data.source.SessionsExtractor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

public class SessionManagementImpl {
    public fun provideApi(
        context: Context,
        initExecutorProvider: () -> Executor,
        dataSourceExecutorProvider: () -> Executor,
        encryptionExecutorProvider: () -> ExecutorService,
        isEnabled: () -> Boolean,
    ): SessionManagementApi {
        // The flag is checked first, so on the disabled path no executor, database helper or
        // preferences file is created.
        if (!isEnabled.invoke()) {
            val repo = EmptyRepository()
            return SessionManagementApi(
                loadRepository = repo,
                writeRepository = repo,
                statInteractor = SessionStatInteractor.STUB
            )
        }
        // A single-thread executor makes statistics events run one at a time, in submission order,
        // off the caller's thread.
        val statExecutor = Executors.newSingleThreadExecutor()
        val interactor = SessionStatInteractorImpl(statExecutor)

        val sessionHelper = SessionSQLiteHelper(context)
        val keyStorageHelper = KeyStorageSQLiteHelper(context)
        // Key storage reports through the same interactor, so key failures and session failures
        // reach one event stream.
        val keyStorage = DatabaseKeyStorage(db = keyStorageHelper, interactor = interactor)

        // The encryption executor provider is only invoked on the enabled path. The error listener
        // logs the throwable and reports at most 2,000 characters of its stack trace under
        // "encryption_init_error".
        val aesManager = run {
            val executor = encryptionExecutorProvider.invoke()
            AesEncryptionManager(
                context = context,
                executor = executor,
                setErrorListener = {
                    L.e(it)
                    interactor.sendError(mapOf("encryption_init_error" to it.partStackTrace()))
                },
                keyStorage = keyStorage,
                onMasterKeyInited = { L.i("Master key for session was created") }
            )
        }

        // The extractor and editor get this same preferences object and the same sessionHelper, so
        // reads and writes go through one file and one helper.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("SessionManagement.prefs", Context.MODE_PRIVATE)

        val extractor = SessionsExtractor(
            dbHelper = sessionHelper,
            encryptionManager = aesManager,
            statInteractor = interactor,
            sharedPreferences = sharedPreferences,
        )

        // Unlike the extractor, the editor also receives keyStorage.
        val editor = SessionsEditor(
            sharedPreferences = sharedPreferences,
            dbHelper = sessionHelper,
            encryptionManager = aesManager,
            statInteractor = interactor,
            keyStore = keyStorage,
        )

        // The executor providers are passed on without being invoked, so SessionDataSourceImpl
        // decides when to obtain its executors.
        val dataSource = SessionDataSourceImpl(
            initExecutorProvider = initExecutorProvider,
            executorProvider = dataSourceExecutorProvider,
            extractor = extractor,
            editor = editor,
            dbHelper = sessionHelper,
            keyStore = keyStorage,
            statInteractor = interactor
        )
        val api = SessionRepositoryImpl(dataSource)
        return SessionManagementApi(
            loadRepository = api,
            writeRepository = api,
            statInteractor = interactor
        )
    }

    /**
     * isEnabled returns false, so provideApi takes its early return and never invokes the executor
     * providers given here.
     */
    public fun provideEmpty(context: Context): SessionManagementApi {
        return provideApi(
            context = context,
            initExecutorProvider = { Executor { } },
            dataSourceExecutorProvider = { Executor { } },
            encryptionExecutorProvider = { Executors.newSingleThreadExecutor() },
            isEnabled = { false }
        )
    }
}
