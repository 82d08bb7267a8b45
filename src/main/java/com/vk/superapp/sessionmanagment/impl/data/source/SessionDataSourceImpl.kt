/*
 * Keeps an in-memory, ordered cache of sessions and mirrors every change to storage on a
 * background executor. The cache changes at once on the caller's thread, while editor and
 * key-store work is queued on executorProvider(), so storage can briefly lag the cache. warmUp
 * loads stored sessions on the init executor and then opens a one-shot latch. getSessions blocks
 * on that latch, so warmUp must have been called or the first read waits with no timeout.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.LongLiveSession
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.alias
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.random.Random

internal class SessionDataSourceImpl(
    private val initExecutorProvider: () -> Executor,
    private val executorProvider: () -> Executor,
    private val extractor: SessionsExtractor,
    private val editor: SessionsEditor,
    dbHelper: SessionSQLiteHelper,
    private val keyStore: DatabaseKeyStorage,
    private val statInteractor: SessionStatInteractor,
) : SessionDataSource {

    /**
     * CopyOnWriteArraySet keeps insertion order and drops entries equal to one already present,
     * and each iteration sees a snapshot.
     */
    private val cachedSessions: MutableSet<Session> = CopyOnWriteArraySet()
    /**
     * Starts at one, and warmUp's countDown is its only release.
     */
    private val warmUpLatch: CountDownLatch = CountDownLatch(1)

    override fun addSession(session: Session) {
        synchronized(cachedSessions) {
            // The set can only append, so the list rebuild is what puts the new session first. If
            // it is already cached, addAll keeps the first copy: cache [A, B] plus B gives list
            // [B, A, B], which becomes set [B, A].
            cachedSessions.toMutableList().apply {
                add(0, session)
            }.also {
                // Readers in getSessions take the same lock, so they do not see the cache between
                // clear and addAll.
                cachedSessions.clear()
                cachedSessions.addAll(it)
            }
        }

        // Persistence runs after the cache update, so the stored copy can trail the cache.
        executorProvider().execute {
            when (session) {
                is Session.Anonymous -> {
                    editor.writeAnonymous(session)
                }

                is Session.Authorized -> {
                    // Authorized and Exchange sessions both go to the database, into the table
                    // chosen by the editor.
                    editor.writeLongLive(session)
                }

                is Session.Authenticated.Exchange -> {
                    editor.writeLongLive(session)
                }

                is Session.Authenticated.Silent -> {
                    // Silent sessions are not persisted
                }
            }
        }
    }

    /**
     * The cache empties at once, but the preferences, every table in TABLES and all keys are wiped
     * later on the executor.
     */
    override fun clear() {
        cachedSessions.clear()
        executorProvider().execute {
            editor.clearAnonymous()
            editor.clearDatabase(SessionSQLiteHelper.TABLES)
            keyStore.clearAll()
        }
    }

    override fun getSessions(): List<Session> {
        // After warm-up this fast path skips the latch.
        if (warmUpLatch.count == 0L) {
            return synchronized(cachedSessions) { cachedSessions.toList() }
        }
        try {
            // If the wait is interrupted or fails, the error is reported and whatever the cache
            // holds is returned.
            warmUpLatch.await()
        } catch (e: Throwable) {
            L.e(e)
            statInteractor.sendError(
                mapOf(
                    "action" to "warm_up_sessions",
                    "stacktrace" to e.partStackTrace()
                )
            )
        }
        return synchronized(cachedSessions) { cachedSessions.toList() }
    }

    override fun removeSession(session: Session): Boolean {
        // Returns whether the cache held the session, but the storage cleanup is queued either
        // way.
        return cachedSessions.remove(session).also {
            executorProvider().execute {
                when (session) {
                    is Session.Anonymous -> {
                        editor.clearAnonymous()
                    }

                    is Session.Authorized -> {
                        // The token key is dropped by the session's alias together with its row.
                        keyStore.clearEncryptionKey(session.alias())
                        editor.clearLongLive(session)
                    }

                    is Session.Authenticated.Exchange -> {
                        keyStore.clearEncryptionKey(session.alias())
                        editor.clearLongLive(session)
                    }

                    is Session.Authenticated.Silent -> {
                        // Silent sessions are not persisted
                    }
                }
            }
        }
    }

    override fun replaceAllSessions(sessions: List<Session>) {
        // Replaces the cache wholesale; the order of the list becomes the cache order.
        cachedSessions.clear()
        cachedSessions.addAll(sessions)
        executorProvider()
            .execute {
                // writeAnonymous uses fixed preference keys, so if several anonymous sessions are
                // given, the last one is what stays stored.
                sessions.filterIsInstance<Session.Anonymous>()
                    .forEach {
                        editor.writeAnonymous(it)
                    }
                // writeAllLongLive first wipes both tables and all keys, so with no long-lived
                // sessions it is skipped and earlier stored rows remain.
                sessions.filterIsInstance<LongLiveSession>().takeIf { it.isNotEmpty() }
                    ?.also { editor.writeAllLongLive(it) }

            }
    }

    override fun warmUp() {
        initExecutorProvider()
            .execute {
                try {
                    // Database sessions are added first and the anonymous one after. Any session
                    // already added by addSession before warm-up is kept and not duplicated.
                    cachedSessions.addAll(extractor.db.all())

                    extractor.anonymous()?.also {
                        cachedSessions.add(it)
                    }
                } finally {
                    // Released before the debug stat so readers are not held up by reporting; it is
                    // released even if extraction throws.
                    warmUpLatch.countDown()
                }


                // nextInt(0, 3) yields 0, 1 or 2, so the stat is sent on about one warm-up in
                // three.
                if (Random.nextInt(0, 3) == 0) {
                    statInteractor.sendForDebug(
                        mapOf(
                            "init_time" to System.currentTimeMillis().toString()
                        )
                    )
                }
            }
    }

}
