/*
 * Sets up the application process. onCreate plants a Timber tree that sends error-priority logs to
 * Crashlytics, starts Koin with the modules from ModulesProvider, and starts an asynchronous
 * Remote Config fetch. The tree is planted first so that logging from the later steps already
 * reaches it. Koin is stopped again in onTerminate.
 */
package br.com.selledor.cubetimer._new

import android.app.Application
import android.util.Log
import br.com.selledor.cubetimer.core.data.network.exception.NoConnectivityException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import br.com.selledor.cubetimer.R
import timber.log.Timber
import java.util.concurrent.CancellationException

class CubeApp : Application() {

    override fun onCreate() {
        super.onCreate()
        plantCrashTree()
        initKoin()
        initRemoteConfig()
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    private fun initKoin() {
        // The delegate runs ModulesProvider only when it is first read, which happens inside the
        // startKoin block below.
        val appModules by lazy(ModulesProvider)
        startKoin {
            androidContext(this@CubeApp)
            modules(appModules)
        }
    }

    private fun initRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A new fetch reaches the server at most once every 5 seconds; cached values are
            // reused in between.
            minimumFetchIntervalInSeconds = 5
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These XML defaults answer reads until a fetch has been activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { result ->
                if (!result.isSuccessful) {
                    // This is logged at debug priority, so CrashReportingTree drops it.
                    Timber.d(result.exception)
                }
            }
    }

    private fun plantCrashTree() {
        Timber.plant(CrashReportingTree())
    }

    inner class CrashReportingTree : Timber.Tree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE) return
            if (priority == Log.DEBUG) return

            // Cancellations and lost connectivity are skipped even at error priority. INFO and
            // WARN get past these checks but are not reported below.
            if (t is CancellationException) return
            if (t is NoConnectivityException) return

            if (priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("priority", priority)
                    setCustomKey("message", message)
                    setCustomKey("tag", tag ?: "")
                    // When there is no throwable, one is built from the message, so Crashlytics
                    // still gets a stack trace from the logging call.
                    recordException(t ?: Throwable(message))
                }
            }
        }
    }
}
