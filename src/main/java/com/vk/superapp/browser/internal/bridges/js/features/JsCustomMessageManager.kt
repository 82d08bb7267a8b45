package com.vk.superapp.browser.internal.bridges.js.features

import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair
import org.json.JSONObject

/**
 * Registry for custom message handlers used by [JsCustomMessageDelegate].
 * Maps action names to handler lambdas that process incoming JS custom message payloads.
 * Handlers are invoked on the UI thread by the delegate.
 */
object JsCustomMessageManager {

    /**
     * Registration can happen from any thread while lookups run on the UI thread, hence a
     * concurrent map.
     */
    private val handlers: ConcurrentHashMap<String, (JSONObject?) -> JSONObject?> = ConcurrentHashMap()

    /**
     * Registers a handler for the given action, replacing any existing handler for that action.
     */
    fun add(action: String, handler: (JSONObject?) -> JSONObject?) {
        handlers[action] = handler
    }

    /**
     * Registers multiple handlers at once. Each pair contains an action name and its handler.
     */
    fun add(handlersList: List<Pair<String, (JSONObject?) -> JSONObject?>>) {
        // Pairs are applied in order, so for a repeated action the last handler in the list is the
        // one kept.
        handlersList.forEach { (action, handler) ->
            handlers[action] = handler
        }
    }

    /**
     * Removes the handler registered for the given action.
     */
    fun remove(action: String) {
        handlers.remove(action)
    }

    /**
     * Removes all registered custom message handlers.
     */
    fun clear() {
        handlers.clear()
    }

    /**
     * Invokes the handler registered for the given [action] with the provided [data].
     *
     * @return the JSON result from the handler, or null if no handler is registered for the action.
     */
    internal fun handleMessage(action: String, data: JSONObject?): JSONObject? {
        // A handler is only looked up here; removing or replacing it does not affect a call
        // already in progress.
        return handlers[action]?.invoke(data)
    }
}
