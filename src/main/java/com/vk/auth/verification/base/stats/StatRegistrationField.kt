/*
 * Contract for stat enums that turn themselves into a registration-field analytics item.
 */
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak

interface StatRegistrationField {
    fun toRegistrationField(): SchemeStatSak.RegistrationFieldItem
}
