/*
 * Keeps one registration field list per screen in a ConcurrentHashMap, and merges stored lists
 * with extra fields when asked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak
import java.util.concurrent.ConcurrentHashMap

internal class RegistrationScreenFieldsHolder {
    private val fieldsByScreen =
        ConcurrentHashMap<SchemeStatSak.EventScreen, ArrayList<SchemeStatSak.RegistrationFieldItem>>()

    fun addFieldsForScreen(
        screen: SchemeStatSak.EventScreen,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
    ) {
        // Replaces any list already stored for this screen. The caller's list object itself is
        // stored, not a copy.
        fieldsByScreen[screen] = fields
    }

    /**
     * Builds a new list in this order: fields stored for from, then fields for to, then the given
     * fields. A null argument or a screen with nothing stored adds nothing. Duplicates are kept,
     * so from == to adds that screen's fields twice.
     */
    fun getFieldsForScreens(
        from: SchemeStatSak.EventScreen? = null,
        to: SchemeStatSak.EventScreen? = null,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>? = null
    ): ArrayList<SchemeStatSak.RegistrationFieldItem> = arrayListOf<SchemeStatSak.RegistrationFieldItem>().apply {
        from?.let { addAll(fieldsByScreen[it] ?: arrayListOf()) }
        to?.let { addAll(fieldsByScreen[it] ?: arrayListOf()) }
        fields?.let { addAll(it) }
    }
}
