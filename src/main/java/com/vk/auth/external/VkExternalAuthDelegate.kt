/*
 * Resolves a provider package for external login, either from the silent-auth user's own provider
 * or, when absent, from the first freshly loaded silent-auth service on an io thread. The package
 * is then filtered through providerFilter. The result moves to the main thread, becomes a provider
 * or web start argument and goes to LoginServiceClickHandler; API errors are logged and shown as a
 * toast.
 */
package com.vk.auth.external

import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.util.Optional
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.VkProviderFilter
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Provides flow "Login with VK".
 *
 * @see VkExternalServiceAuthMethod
 * */
internal class VkExternalAuthDelegate(internal val view: VkExternalAuthContract.View) : CommonApiErrorHandler {

    override val commonApiErrorViewDelegate by lazy { view.createCommonApiErrorViewDelegate() }

    internal val appContext = VkClientAuthLib.appContext

    private val silentAuthServicesProvider = VkClientAuthLib.vkSilentAuthInfoProvider.servicesProvider

    /**
     * Real filtering happens only when an external service auth method is configured; otherwise
     * DUMMY is used.
     */
    private val providerFilter: VkProviderFilter = if (VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
        VkExternalAuthProviderFilter(appContext)
    } else {
        VKCLogger.e("wtf, why do use VkExternalAuthDelegate for a non external service?")
        VkProviderFilter.DUMMY
    }

    private fun fetchProviderPackage(userProviderPackageName: String?): Single<Optional<String?>> = userProviderPackageName
        .takeIf { it != null }
        .let {
            // A given package is checked synchronously; only the service lookup runs on the io
            // scheduler.
            if (it != null) {
                Single.just(Optional.of(checkProviderPackage(it)))
            } else {
                Single.fromCallable { findSilentAuthProviderPackage() }
                    .subscribeOn(Schedulers.io())
            }
        }.observeOn(AndroidSchedulers.mainThread())

    fun startExternalAuthFlow(silentAuthInfo: SilentAuthInfo?): Disposable {
        // A given user must carry a provider package, or requireNotNull throws before any work
        // starts; a null user triggers the service lookup instead.
        silentAuthInfo?.let { info ->
            requireNotNull(info.applicationProviderPackage) {
                "Provided user without provider info. User have to be retrieved using IPC."
            }
        }

        return view.wrapProgress(fetchProviderPackage(silentAuthInfo?.applicationProviderPackage))
            .map(ProviderArgumentMapper)
            .subscribeWithApiErrorHandle(
                onSuccess = LoginServiceClickHandler,
                onError = { error ->
                    val msg = error.error
                    VKCLogger.e(msg)
                    error.show(ShowErrorToastAction(this, msg))
                }
            )
    }

    private fun findSilentAuthProviderPackage(): Optional<String?> {
        // No services, or a rejected first package, leave the Optional empty, so web auth opens.
        return silentAuthServicesProvider.getSilentAuthServices(forceReload = true)
            .firstOrNull()
            ?.packageName
            ?.let { checkProviderPackage(it) }
            .let { Optional.of(it) }
    }

    private fun checkProviderPackage(packageName: String): String? {
        // Rejected packages are logged and turned into null.
        return packageName.takeIf { providerFilter.checkProvider(it) } ?: run {
            VKCLogger.d("User was found, but provider $packageName is old.")
            null
        }
    }

}
