/*
 * Models the entries of a verification method picker as a sealed hierarchy that every entry shares
 * through a title and a priority. VerificationType adds an info text, a drawable icon and a
 * timeout in seconds, and eight data classes share that shape. Each of the eight implements a
 * one-argument copy so that code holding only a VerificationType can change the timeout and keep
 * the concrete subtype. RestoreType carries only title and priority, has no timeout, and cannot go
 * through that copy.
 */
package com.vk.auth.verification.method_selection.api

import androidx.annotation.DrawableRes

/**
 * Being sealed, a when over this type can be exhaustive across VerificationType's subtypes and
 * RestoreType without an else branch; priority is only stored here, and nothing in this code sorts
 * by it.
 */
sealed class MethodSelectorItem(open val title: String, open val priority: Int) {

    /**
     * Subclasses override these open properties from their own data class constructors and pass
     * the same values up, so equals, hashCode and toString come from the data class fields.
     * Generated equals also checks the class, so an Sms and an EmailType with identical fields are
     * not equal.
     */
    sealed class VerificationType(
        override val title: String,
        override val priority: Int,
        open val info: String,
        @DrawableRes open val iconResId: Int,
        open val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
    ) : MethodSelectorItem(title, priority) {

        data class Sms(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Passing five arguments selects the generated data class copy rather than this
             * overload, so there is no recursion. The arguments are positional, and title and info
             * are both String, so swapping them would compile and silently mix up the text.
             */
            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class CallReset(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class EmailType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class PushType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class PasswordType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class PasskeyType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class AppGeneratorType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        data class ReserveType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            @DrawableRes override val iconResId: Int,
            override val timeoutSeconds: Int = NO_TIMEOUT_SECONDS,
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            override fun copy(timeoutSeconds: Int): VerificationType =
                copy(title, priority, info, iconResId, timeoutSeconds)
        }

        /**
         * Example: an Sms whose timeoutSeconds is 0, after copy(60), becomes an Sms with 60 and
         * every other field unchanged.
         */
        abstract fun copy(timeoutSeconds: Int): VerificationType

        companion object {

            /**
             * This is the default timeout for every VerificationType subtype when a caller does
             * not pass one.
             */
            const val NO_TIMEOUT_SECONDS = 0
        }
    }

    /**
     * RestoreType is not a VerificationType, so code that reads info, iconResId or timeoutSeconds
     * has to handle it on a separate branch.
     */
    data class RestoreType(
        override val title: String,
        override val priority: Int,
    ) : MethodSelectorItem(title, priority)
}
