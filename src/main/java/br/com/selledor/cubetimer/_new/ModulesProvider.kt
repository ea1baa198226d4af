/*
 * Supplies the full list of Koin modules as a function object, so CubeApp can hand it to a lazy
 * delegate. Each call builds a new list from the seven module getters.
 */
package br.com.selledor.cubetimer._new

import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.ViewModelModules
import modules.ApiModule
import modules.ProviderModule
import modules.UseCaseModule
import modules.ViewModelModule
import org.koin.core.module.Module

object ModulesProvider : () -> List<Module> {
    override fun invoke(): List<Module> = listOf(
        ViewModelModules.getModule(),
        NetworkModule.getModule(),
        ApiModule.getModule(),
        ViewModelModule.getModule(),
        ProviderModule.getModule(),
        UseCaseModule.getModule(),
        RepositoryModule.getModule()
    )
}
