/*
 * Forwards a PhoneNumberUtil instance to the library's own setInstance, so code in other packages
 * can call it.
 */
package com.google.i18n.phonenumbers

object PhoneNumberUtilHack {
    fun setInstance(instance: PhoneNumberUtil) {
        PhoneNumberUtil.setInstance(instance)
    }
}
