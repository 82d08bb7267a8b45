/*
 * Marks whether a verification step is the first or second factor. toRegistrationField sends the
 * number as text in verification_type (SECOND gives "2") and leaves type_verify_field and value
 * empty.
 */
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak

enum class VerificationStatFactor(val value: Int) : StatRegistrationField {
    FIRST(1), SECOND(2);

    override fun toRegistrationField() = SchemeStatSak.RegistrationFieldItem(
        name = SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_FACTOR_NUMBER,
        type_verify_field = "",
        value = "",
        verification_type = value.toString()
    )
}
