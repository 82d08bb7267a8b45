/*
 * Runs process-wide setup in Application.onCreate: the super app kit, Yandex AppMetrica analytics,
 * the default mode, a Toothpick scope and the Lingver locale, one after another.
 */
package ru.telvenex.schoolboy

import android.app.Application
import android.util.Log
import com.facebook.stetho.Stetho
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yariksoffice.lingver.Lingver
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.util.initSuperAppKit
import ru.telvenex.schoolboy.util.setModeDefault
import timber.log.Timber
import toothpick.Toothpick

class App : Application() {

    override fun onCreate() {

        super.onCreate()
        // If the kit setup fails, the error is only logged at debug level, so startup goes on with
        // the remaining steps.
        try {
            initSuperAppKit(this)
        } catch (e: Exception) {
            Log.d("VK", e.toString())
        }

        initYandexAppMetrica()
        setModeDefault(this)
        initToothpick()
        Lingver.init(this, Language.RU.tag)
    }

    private fun initToothpick() {
        // Opens the scope named APP_SCOPE and installs AppModule bound to this application, so any
        // later lookup of that scope name gets these bindings.
        Toothpick.openScope("APP_SCOPE").installModules(AppModule(this))
    }

    private fun initLogger() {
        Timber.plant(Timber.DebugTree())
    }

    private fun initHttpLogForBrowser() {
        Stetho.initializeWithDefaults(this)
    }

    private fun initYandexAppMetrica() {
        val builder =
            YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_app_metrica_api_key))

        val config = builder.build()
        YandexMetrica.activate(applicationContext, config);

        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }

}
