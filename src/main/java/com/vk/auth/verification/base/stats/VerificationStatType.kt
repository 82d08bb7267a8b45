/*
 * Lists verification methods with their stat strings. toRegistrationField reports that string
 * under the VERIFICATION_TYPE name (PUSH sends "ecosystem_push") and leaves the other fields
 * empty. Renaming a constant does not change the string that is sent.
 */
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak

enum class VerificationStatType(val value: String) : StatRegistrationField {
    SMS("sms"),
    CALL("call"),
    APP("app"),
    SMS_LIBVERIFY("sms_libverify"),
    CALL_LIBVERIFY("call_libverify"),
    EMAIL("email"),
    PUSH("ecosystem_push"),
    PASSKEY("passkey"),
    RESERVE_CODE("reserve_code");

    override fun toRegistrationField() = SchemeStatSak.RegistrationFieldItem(
        name = SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_TYPE,
        type_verify_field = "",
        value = "",
        verification_type = value
    )
}
