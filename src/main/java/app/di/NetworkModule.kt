package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModule {
    private val module = module { }

    fun getModule(): Module = module
}
