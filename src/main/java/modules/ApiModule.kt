/*
 * A Koin module providing one CompetitionApi, created from the injected Retrofit.
 */
package modules

import br.com.selledor.cubetimer.core.data.network.api.CompetitionApi
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object ApiModule {
    private val module = module {
        single { get<Retrofit>().create(CompetitionApi::class.java) }
    }

    fun getModule(): Module = module
}
