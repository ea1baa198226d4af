/*
 * A Koin module of app-wide singletons. Settings, billing and purchase helpers are built from the
 * Android context, and remote config comes from FirebaseRemoteConfig.getInstance.
 */
package modules

import app.scramble.Settings
import billing.BillingManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import purchase.PurchaseHelper

object ProviderModule {
    private val module = module {
        single { Settings(androidContext()) }
        single { FirebaseRemoteConfig.getInstance() }
        single { BillingManager(androidContext()) }
        single { PurchaseHelper(androidContext()) }
    }

    fun getModule(): Module = module
}
