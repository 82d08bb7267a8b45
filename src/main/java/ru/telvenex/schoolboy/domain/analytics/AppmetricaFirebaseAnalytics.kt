/*
 * Implements the profile contract by passing the id to YandexMetrica and Firebase Crashlytics. It
 * then reports whether the app's notifications are enabled as a profile attribute.
 */
package ru.telvenex.schoolboy.domain.analytics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import javax.inject.Inject

class AppmetricaFirebaseAnalytics @Inject constructor(
    private val context: Context,
) : AnalyticsRepository {
    /**
     * The instance is fetched on first use, and the nullable type lets the call below be skipped
     * when it is null.
     */
    private val firebaseCrashlytics: FirebaseCrashlytics? by lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun setUserProfile(id: String) {
        YandexMetrica.setUserProfileID(id)
        firebaseCrashlytics?.setUserId(id)
        // The notification state is read at each call, so every setUserProfile call refreshes this
        // attribute.
        setUserPushesAreEnabled(isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    private fun setUserPushesAreEnabled(isEnabled: Boolean) {
        YandexMetrica.reportUserProfile(UserProfile.newBuilder()
            .apply(Attribute.notificationsEnabled().withValue(isEnabled))
            .build())
    }
}
