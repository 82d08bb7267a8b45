/*
 * Loads three JSON entries from Firebase Remote Config, parses them with Gson and both publishes
 * each result through a state flow and returns it to the caller. Construction applies the config
 * settings and XML defaults. Each fetch method suspends until fetchAndActivate completes. It then
 * reads and parses its entry through the IRemoteConfigApi getters, stores the result in its
 * backing MutableStateFlow and resets the config. The public flows skip the initial null, so
 * subscribers see only stored values. On failure, auth and hide-elements fall back to a default
 * object, while maintenance resumes the caller with an exception.
 */
package ru.telvenex.schoolboy.data.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.IRemoteConfigApi
import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.AlternativeAuthBody
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.data.network.response.MaintenanceRemoteBody
import ru.telvenex.schoolboy.util.fromJsonOrNull
import ru.telvenex.schoolboy.util.getDefaultGson

private const val ALTERNATIVE_AUTH = "alternativeAuth"
private const val MAINTENANCE = "maintenance"

/**
 * One injected FirebaseRemoteConfig instance backs all three fetch methods and all three getters.
 */
class FirebaseConfig @Inject constructor(
   private val mFirebaseConfig: FirebaseRemoteConfig,
   configSettings: FirebaseRemoteConfigSettings
) : IRemoteConfigApi {

   /**
    * Both calls return tasks that are not awaited, so construction does not block on them.
    */
   init {
      mFirebaseConfig.setConfigSettingsAsync(configSettings)
      mFirebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults)
   }

   /**
    * Each backing state starts at null, so its public flow emits nothing until a fetch, a fallback
    * or fetchOldData stores a value; the other two pairs work the same way.
    */
   private val _alternativeAuthFlow: MutableStateFlow<AlternativeAuth?> = MutableStateFlow(null)
   val alternativeAuthFlow: Flow<AlternativeAuth>
      get() = _alternativeAuthFlow.filterNotNull()

   private val _hideElementsFlow: MutableStateFlow<HideViewElements?> = MutableStateFlow(null)
   val hideViewElementsFlow: Flow<HideViewElements>
      get() = _hideElementsFlow.filterNotNull()

   private val _maintenanceFlow: MutableStateFlow<Maintenance?> = MutableStateFlow(null)
   val maintenanceFlow: Flow<Maintenance>
      get() = _maintenanceFlow.filterNotNull()

   // Results are published through the flows above and also returned to the caller.
   suspend fun fetchAlternativeAuth(): AlternativeAuth = suspendCancellableCoroutine { cont ->
      mFirebaseConfig.fetchAndActivate()
         .addOnCompleteListener { task ->
            if (task.isSuccessful) {
               // Clearing to null first makes the next assignment a change even when it equals the
               // previous value, which StateFlow would otherwise ignore; filterNotNull keeps the
               // null from subscribers.
               _alternativeAuthFlow.value = null
               _alternativeAuthFlow.value = this.getAlternativeAuth()
            } else {
               // On a failed fetch the flow gets an object with the flag false and the other
               // fields null, so subscribers still receive a value.
               _alternativeAuthFlow.value =
                  AlternativeAuth(AlternativeAuthBody(false, null, null, null))
            }
            // Runs after the parsed value is stored, so clearing the config does not lose this
            // result.
            mFirebaseConfig.reset()
            // getAlternativeAuth may return null; the flow then stays null and the caller gets the
            // same disabled object as on failure.
            cont.resume(
               _alternativeAuthFlow.value ?: AlternativeAuth(AlternativeAuthBody(false, null, null, null))
            )
         }

   }

   /**
    * Follows the same steps as fetchAlternativeAuth, reading through loadHideElementsView and
    * falling back to a default-constructed HideViewElements.
    */
   suspend fun fetchHideViewElements(): HideViewElements = suspendCancellableCoroutine { cont ->
      mFirebaseConfig.fetchAndActivate()
         .addOnCompleteListener { task ->
            if (task.isSuccessful) {
               _hideElementsFlow.value = null
               _hideElementsFlow.value = this.loadHideElementsView()
            } else {
               _hideElementsFlow.value = HideViewElements()
            }
            mFirebaseConfig.reset()
            cont.resume(_hideElementsFlow.value ?: HideViewElements())
         }
   }

   /**
    * Writes the given value straight to the flow with no fetch and no reset; a later fetch
    * overwrites it.
    */
   fun fetchOldData(oldData: HideViewElements) {
      _hideElementsFlow.value = oldData
   }

   /**
    * Unlike the other fetches, this resumes with an exception when the fetch fails or the entry
    * cannot be read. It returns the raw body to the caller while the flow carries its toEntity()
    * conversion.
    */
   suspend fun fetchMaintenance(): MaintenanceRemoteBody.MaintenanceBody = suspendCancellableCoroutine { cont ->
      mFirebaseConfig.fetchAndActivate()
         .addOnCompleteListener { task ->
            if (task.isSuccessful) {
               _maintenanceFlow.value = null
               val body = this.getMaintenance()
               val remote = body?.toEntity()
               _maintenanceFlow.value = remote

               // The config is reset only when maintenance is to be shown; otherwise the activated
               // values are kept.
               if (remote != null && remote.showMaintenance) {
                  mFirebaseConfig.reset()
               }

               if (body != null) {
                  cont.resume(body)
               } else {
                  cont.resumeWithException(IllegalStateException("Maintenance config is missing or unreadable"))
               }
            } else {
               // Subscribers see a maintenance value with showing off, while the caller gets the
               // task's exception.
               _maintenanceFlow.value = Maintenance(false, null, null, null, null, null)
               cont.resumeWithException(task.exception ?: IllegalStateException("Maintenance config fetch failed"))
            }

         }

   }

   /**
    * Each getter reads the string stored under its key and passes it to Gson with a TypeToken for
    * the target type.
    */
   override fun getAlternativeAuth(): AlternativeAuth? =
      getDefaultGson().fromJson(
         mFirebaseConfig.getString(ALTERNATIVE_AUTH),
         object : TypeToken<AlternativeAuth>() {}.type
      )

   override fun loadHideElementsView(): HideViewElements? =
      getDefaultGson().fromJson(
         mFirebaseConfig.getString(ALTERNATIVE_AUTH),
         object : TypeToken<HideViewElements>() {}.type
      )

   /**
    * Parsed through fromJsonOrNull; a null result here makes fetchMaintenance resume with an
    * exception.
    */
   override fun getMaintenance(): MaintenanceRemoteBody.MaintenanceBody? =
      getDefaultGson().fromJsonOrNull(
         mFirebaseConfig.getString(MAINTENANCE),
         object : TypeToken<MaintenanceRemoteBody.MaintenanceBody>() {}.type
      )

}
