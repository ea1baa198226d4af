package modules

import org.koin.core.module.Module
import org.koin.dsl.module

/** The app has no use-case classes yet; ModulesProvider lists this module for them. */
object UseCaseModule {
    private val module = module { }

    fun getModule(): Module = module
}
