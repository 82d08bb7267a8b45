/*
 * Authorizes a sub-app for the current user and reports the outcome only through a Result
 * callback. The profile with its superapp token is loaded first, and the server is asked whether a
 * service policy consent is needed. With a token and no consent required, the app is authorized
 * and its credentials are loaded right away. Otherwise the sub-app info is fetched and a dialog is
 * shown first, which leads to authorization or consent. Every request shares one progress dialog,
 * and all nested subscriptions go into the CompositeDisposable that authInnerService returns.
 */
package com.vk.auth.ui.subapp

import androidx.fragment.app.FragmentActivity
import com.vk.auth.passport.ProfileShortInfoWithSATProvider
import com.vk.auth.passport.VkPassportContract
import com.vk.core.extensions.addTo
import com.vk.core.util.Dismissable
import com.vk.core.util.Optional
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException

@Suppress("unused")
internal class VkSubAppAuthHelper(
    private val activity: FragmentActivity,
    private val subAppId: Long,
) {

    fun authInnerService(
        needServiceToInnerPolicy: Boolean,
        permissions: List<VkAuthAppScope>,
        resultCallback: (Result<SilentAuthInfo>) -> Unit,
    ): Disposable {
        val authResult: (Result<SilentAuthInfo>) -> Unit = { result -> resultCallback(result) }
        // Statistics parameters are set before any request starts, so events raised later in this
        // flow carry the sub-app ids and the AUTH_SUB_APP flow type.
        RegistrationStatParamsFactory.setSubAppIds(subAppId.toInt(), SuperappApiCore.apiAppId)
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_SUB_APP)
        val compositeDisposable = CompositeDisposable()
        getProfileDataWithNecessaryPolicy()
            .doOnSubscribe { progressDialog.show() }
            .doOnTerminate { progressDialog.dismiss() }
            .subscribe(
                { (first, second) ->
                    val data = first.value
                    // The dialog path is taken when consent is needed, when the caller asks for
                    // the inner policy, or when there is no profile or token. For example, second
                    // = false, needServiceToInnerPolicy = false and token "abc" go to direct
                    // authorization, while second = true with the same token shows the dialog.
                    if (second || needServiceToInnerPolicy || data?.superappToken.isNullOrBlank() || data == null) {
                        // Requested permissions are forwarded only when the caller asked for the
                        // inner policy; otherwise the consent screen gets an empty list.
                        val permissionsToSend = if (needServiceToInnerPolicy) permissions else emptyList()
                        loadSubAppInfo(
                            data = data,
                            permissions = permissionsToSend,
                            withScopes = second,
                            resultCallback = authResult,
                            compositeDisposable = compositeDisposable
                        )
                    } else {
                        authAndLoadCredentialsForApp(data, compositeDisposable, null, authResult)
                    }
                },
                {
                    // IOExceptions from the profile load end here as a failure; other profile
                    // errors are already turned into an empty profile.
                    authResult(Result.failure(it))
                }
            ).addTo(compositeDisposable)
        // This returns before the asynchronous work finishes, so later nested subscriptions are
        // added to the same container and disposing it cancels the whole chain.
        return compositeDisposable
    }

    fun needShowConsentSingle(): Single<Boolean> {
        // The same profile and policy chain is used without the progress dialog, keeping only the
        // consent flag.
        return getProfileDataWithNecessaryPolicy().map { it.second }
    }

    /**
     * The chain emits the profile Optional paired with the consent flag. Only IOException is
     * rethrown, so network failures stay errors, while any other error becomes an empty Optional.
     */
    private fun getProfileDataWithNecessaryPolicy() =
        ProfileShortInfoWithSATProvider().getProfileShortInfo()
            .map { data -> Optional.of(data as VkPassportContract.ProfileProviderData?) }
            .onErrorReturn { error ->
                when (error) {
                    is IOException -> throw error
                    else -> Optional.empty<VkPassportContract.ProfileProviderData?>()
                }
            }
            .flatMap { profileValue ->
                if (profileValue.hasValue()) {
                    val profileData = profileValue.value
                    getSuperappApi().account
                        .checkNeedServicePolicy(subAppId, profileData?.superappToken)
                } else {
                    // With no profile, no server check is made and consent is treated as required.
                    Single.just(true)
                }.map { needConsent -> profileValue to needConsent }
            }

    private fun authAndLoadCredentialsForApp(
        data: VkPassportContract.ProfileProviderData?,
        compositeDisposable: CompositeDisposable,
        dismissable: Dismissable?,
        resultCallback: (Result<SilentAuthInfo>) -> Unit,
    ) {
        RegistrationFunnel.onAuthSubApp()
        // A new loader is created on each call and shares the progress dialog. The auth dialog is
        // dismissed before the result is forwarded.
        VkSubAppCredentialsLoader(activity, subAppId, progressDialog)
            .authAndLoadCredentialsForApp(data, compositeDisposable) { result ->
                dismissable?.dismiss()
                resultCallback(result)
            }
    }

    private fun loadSubAppInfo(
        data: VkPassportContract.ProfileProviderData?,
        permissions: List<VkAuthAppScope>,
        withScopes: Boolean,
        resultCallback: (Result<SilentAuthInfo>) -> Unit,
        compositeDisposable: CompositeDisposable,
    ) {
        getSuperappApi().auth.getSubAppInfo(subAppId.toInt())
            .doOnSubscribe { progressDialog.show() }
            .doOnTerminate { progressDialog.dismiss() }
            .subscribe(
                { subAppInfo ->
                    val scopes = if (withScopes) subAppInfo.scopes else emptyList()
                    val consentDelegate =
                        VKSubAppConsentDelegate(activity, permissions, scopes, subAppInfo)
                    val migrationDelegate =
                        VkSubAppMigrationDelegate(activity, data, subAppInfo)
                    // The dialog handle is captured so that it can be closed once credentials are loaded
                    var dismissable: Dismissable? = null
                    // The success lambda reads dismissable when it runs, so it sees the handle
                    // assigned here if it fires after showAuthSubAppDialog has returned.
                    dismissable = migrationDelegate.showAuthSubAppDialog(
                        { profileData ->
                            authAndLoadCredentialsForApp(profileData, compositeDisposable, dismissable, resultCallback)
                        },
                        { error ->
                            resultCallback(Result.failure(error))
                        },
                        {
                            consentDelegate.showConsent(data)
                        }
                    )
                },
                {
                    resultCallback(Result.failure(it))
                }
            ).addTo(compositeDisposable)
    }

    /**
     * One loading dialog, created for the activity at construction, is shared by every request
     * this helper makes.
     */
    private val progressDialog: VkDelayedProgressDialog =
        VkDelayedProgressDialog(getSuperappUiRouter().createLoadingDialog(activity, true))
}
