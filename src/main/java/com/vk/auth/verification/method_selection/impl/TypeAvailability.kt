/*
 * Encodes whether a registration field is hidden, enabled or disabled as a number, and wraps that
 * number into a stat-scheme field item.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.stat.sak.scheme.SchemeStatSak

internal enum class TypeAvailability(val value: Int) {
    GONE(0),
    ENABLED(1),
    DISABLED(2);

    /**
     * The number is passed as a string, so DISABLED becomes "2".
     */
    fun toRegistrationField(name: SchemeStatSak.RegistrationFieldItem.Name) =
        SchemeStatSak.RegistrationFieldItem(name, "","", value.toString())
}
