package modules

import org.koin.core.module.Module
import org.koin.dsl.module

object ApiModule {
    private val module = module { }

    fun getModule(): Module = module
}
