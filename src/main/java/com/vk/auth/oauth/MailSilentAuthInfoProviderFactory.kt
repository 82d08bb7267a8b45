/*
 * Singleton one-argument function that builds a new MailSilentAuthInfoProvider from the given
 * Context on every call.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.oauth.mail.MailSilentAuthInfoProvider
import kotlin.jvm.internal.Lambda

internal object MailSilentAuthInfoProviderFactory :
    Lambda<MailSilentAuthInfoProvider>(1), (Context) -> MailSilentAuthInfoProvider {
    override fun invoke(context: Context) = MailSilentAuthInfoProvider(context)
}
