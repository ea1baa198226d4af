/*
 * Registers one lazily created Retrofit with Gson conversion; its base URL is read from Remote
 * Config's competitions_base_url when first resolved, so later config changes do not reach it.
 */
package app.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    private val module = module {
        single {
            Retrofit.Builder()
                .baseUrl(get<FirebaseRemoteConfig>().getString("competitions_base_url"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    fun getModule(): Module = module
}
