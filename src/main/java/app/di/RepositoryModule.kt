/*
 * Registers the three database helpers and four repositories as singletons, each created on its
 * first request.
 */
package app.di

import app.database.CategoryTable
import app.database.RandomRowTable
import app.database.SolveDatabase
import app.store.CategoryRepository
import app.store.ScramblerRepository
import app.store.TempoRepository
import datasource.ListRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object RepositoryModule {
    private val module = module {
        single { SolveDatabase(androidContext()) }
        single { CategoryTable(androidContext()) }
        single { RandomRowTable(androidContext()) }
        // get() resolves the constructor parameter by type from the graph, so each repository's
        // dependency must be registered there.
        single { TempoRepository(get()) }
        single { CategoryRepository(get()) }
        single { ScramblerRepository(get()) }
        single { ListRepository(get()) }
    }

    fun getModule(): Module = module
}
